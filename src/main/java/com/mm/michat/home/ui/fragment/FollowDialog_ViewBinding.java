/*
 * Butter Knife binding for FollowDialog. The constructor finds each view by id, casts it into the
 * activity's field, and wires rb_follow and iv_close to onViewClicked through
 * DebouncingOnClickListener. The two clickable views are kept in fields so that unbind can remove
 * their listeners. unbind nulls every field, then the target, and throws if it runs a second time.
 * A missing id makes the lookup in the constructor throw.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class FollowDialog_ViewBinding<T extends FollowDialog> implements Unbinder {
   protected T target;

   /**
    * Kept separately from the target's field so that unbind can still clear the listener after
    * that field is nulled.
    */
   private View rbFollowView;

   private View ivCloseView;

   public FollowDialog_ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      // Lookup and cast are split because the view is needed both as the typed field and as the
      // listener host.
      View rbFollowView = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
      target.rbFollow = finder.castView(rbFollowView, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
      this.rbFollowView = rbFollowView;
      // DebouncingOnClickListener drops a second click that arrives before the first has finished
      // dispatching, so a double tap does not send two follow requests.
      rbFollowView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
      View ivCloseView = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
      target.ivClose = finder.castView(ivCloseView, R.id.iv_close, "field 'ivClose'", ImageView.class);
      this.ivCloseView = ivCloseView;
      ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
      target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNickname = null;
      target.tvContent = null;
      target.rbFollow = null;
      target.llGuard = null;
      target.ivClose = null;
      target.civFriendhead = null;
      target.rlHeadpho = null;

      // Listeners are removed so these views no longer call into the activity once bindings are
      // cleared.
      rbFollowView.setOnClickListener(null);
      rbFollowView = null;
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;

      // Clearing the target last is what makes a second unbind throw.
      this.target = null;
   }
}

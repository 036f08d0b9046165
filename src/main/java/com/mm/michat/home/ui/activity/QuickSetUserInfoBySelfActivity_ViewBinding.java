/*
 * Binds the views of a QuickSetUserInfoBySelfActivity layout to that activity's fields, and sends
 * clicks on six of them to its onViewClicked method. The constructor looks up each view by id in
 * the given source through the Finder and casts it to the widget type the field expects. For each
 * clickable view it also keeps a private reference, so the listener can be detached later. unbind
 * reverses this: it nulls the activity's eleven view fields, clears the six listeners and drops
 * the target. Because the target is dropped, a second unbind call throws.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;

public class QuickSetUserInfoBySelfActivity_ViewBinding<T extends QuickSetUserInfoBySelfActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view field below holds the same view as one of the target's clickable fields, so unbind
   * can remove its click listener.
   */
  private View view2131231518;

  private View view2131230791;

  private View view2131231457;

  private View view2131231456;

  private View view2131233323;

  private View view2131232598;

  public QuickSetUserInfoBySelfActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text is only used in the error raised when the layout lacks this id, naming
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    view2131231518 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
    target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no private reference is kept for
    // them.
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleannickname, "field 'ivCleannickname' and method 'onViewClicked'");
    target.ivCleannickname = finder.castView(view, R.id.iv_cleannickname, "field 'ivCleannickname'", ImageView.class);
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMemotext = finder.findRequiredViewAsType(source, R.id.et_memotext, "field 'etMemotext'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleanmemotext, "field 'ivCleanmemotext' and method 'onViewClicked'");
    target.ivCleanmemotext = finder.castView(view, R.id.iv_cleanmemotext, "field 'ivCleanmemotext'", ImageView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the price labels are clickable; the switch buttons next to them are bound as plain
    // fields.
    view = finder.findRequiredView(source, R.id.videopricecid, "field 'videopricecid' and method 'onViewClicked'");
    target.videopricecid = finder.castView(view, R.id.videopricecid, "field 'videopricecid'", SuperTextView.class);
    view2131233323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.soundpricecid, "field 'soundpricecid' and method 'onViewClicked'");
    target.soundpricecid = finder.castView(view, R.id.soundpricecid, "field 'soundpricecid'", SuperTextView.class);
    view2131232598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once per binding; the second call finds a null target and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets it release the views.
    target.ivHeadpho = null;
    target.addheadpho = null;
    target.etNickname = null;
    target.ivCleannickname = null;
    target.etMemotext = null;
    target.ivCleanmemotext = null;
    target.videopricecid = null;
    target.sbVideopricecid = null;
    target.soundpricecid = null;
    target.sbSoundpricecid = null;
    target.layoutPrice = null;

    // Clearing the listeners matters because each anonymous listener holds the target, which would
    // stay reachable through the views otherwise.
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131233323.setOnClickListener(null);
    view2131233323 = null;
    view2131232598.setOnClickListener(null);
    view2131232598 = null;

    // Done last, so the guard above only trips after a complete unbind.
    this.target = null;
  }
}

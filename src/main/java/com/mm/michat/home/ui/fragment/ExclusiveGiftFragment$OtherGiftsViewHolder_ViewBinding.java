/*
 * Butter Knife binding for OtherGiftsViewHolder. The constructor looks up each view by id in
 * source and assigns it to the matching holder field, and unbind nulls every field and drops the
 * target. findRequiredViewAsType throws if a view is missing or has the wrong type, so the item
 * layout must hold all eight ids. unbind may run only once.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding<T extends ExclusiveGiftFragment.OtherGiftsViewHolder> implements Unbinder {
   protected T target;

   /**
    * Each string names the field in the error that is raised when that lookup fails.
    */
   public ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;
      target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
      target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
      target.txt1 = finder.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
      target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
      target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
      target.layout1 = finder.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
      target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
      target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
   }

   @Override
   public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of clearing
      // again.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.ivGift = null;
         target.ivNewgift = null;
         target.txt1 = null;
         target.imgHead1 = null;
         target.imgHead2 = null;
         target.layout1 = null;
         target.tvGiftname = null;
         target.rbGiftnum = null;
         this.target = null;
      }
   }
}

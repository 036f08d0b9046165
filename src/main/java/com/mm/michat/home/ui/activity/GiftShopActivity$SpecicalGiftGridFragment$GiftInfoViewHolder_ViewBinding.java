/*
 * Binds the six view fields of a gift-grid view holder and clears them again. The constructor
 * looks up each view by resource id in the given source through the Finder and stores it on the
 * target. `unbind` nulls those fields and the stored target, so it can succeed only once after
 * construction.
 */
package com.mm.michat.home.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinding<T extends GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until `unbind`; null here means the bindings were already cleared.
   */
  protected T target;

  public GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the view is absent or of another type, naming the quoted
    // field in its error, so the layout must contain every one of these ids.
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields below are cleared on the holder captured before
    // `this.target` is reset.
    T target = this.target;
    // A second call to `unbind` lands here and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;
    target.imgHead1 = null;
    target.imgHead2 = null;

    this.target = null;
  }
}

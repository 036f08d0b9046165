/*
 * Looks up each required child of a layout root, stores it in a field on an OtherUserInfoActivityT
 * instance, and sends clicks on fifteen of those views to that instance's onViewClicked method
 * through debouncing listeners. The constructor does all lookups in one pass. It must run after
 * the views exist in the source and before the target reads any bound field. The fifteen clickable
 * views are also held in this object's own numbered fields, and unbind needs that state to detach
 * their listeners. unbind may be called only once: it clears the target's fields, removes the
 * listeners and drops the target, and a second call throws.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

/**
 * The binder is generic over the target type, so it also fits a subclass of
 * OtherUserInfoActivityT. Every field assigned below must be reachable from this package, because
 * it is written directly rather than through a setter.
 */
public class OtherUserInfoActivityT_ViewBinding<T extends OtherUserInfoActivityT> implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it at its end; a null value is the only marker that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each numbered View field holds one view that received a click listener, whether or not the
   * target also stores it. This lets unbind reach views such as tv_share, which the target never
   * keeps.
   */
  private View view2131232408;

  private View view2131231437;

  private View view2131231556;

  private View view2131232662;

  private View view2131232663;

  private View view2131232660;

  private View view2131231873;

  private View view2131230982;

  private View view2131230980;

  private View view2131230983;

  private View view2131230985;

  private View view2131233135;

  private View view2131232858;

  private View view2131231495;

  private View view2131231504;

  /**
   * Views are bound in the order written. target is final so each anonymous listener below can
   * capture it. A missing id or a wrong view class throws partway through, which leaves earlier
   * target fields already set and later ones still unset.
   */
  public OtherUserInfoActivityT_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source. The
    // quoted text only feeds that message: for example, a layout without rl_memosound fails with
    // an error naming field 'rlMemosound' and method 'onViewClicked'.
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    // The same view object is cast to TextView for the target field. The untyped reference is
    // reused for the numbered field and the listener. castView fails if the view found there is
    // not a TextView.
    target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", TextView.class);
    view2131232408 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the reset posted by the previous click. A fast double tap therefore reaches
    // onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this one onViewClicked and passes the clicked view.
        // That argument is the handler's only way to tell the fifteen sources apart.
        target.onViewClicked(v);
      }
    });
    // memosound and root are stored as plain View, so no cast is made and any view class in the
    // layout satisfies them.
    target.memosound = finder.findRequiredView(source, R.id.memosound, "field 'memosound'");
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    // findRequiredViewAsType does the lookup and the cast in one call. It is used wherever the
    // field gets no listener, so no untyped reference has to be kept.
    target.startimg = finder.findRequiredViewAsType(source, R.id.startimg, "field 'startimg'", ImageView.class);
    // Same pattern as rl_memosound: find the view, cast it to ImageView for the field, keep the
    // raw view in a numbered field, then attach the debounced listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Five guard header images and then five guard total labels are bound, with suffixes 1 to 5.
    // The totals appear in descending order, with tv_userlevel between them. The order does not
    // matter because each lookup stands alone; it only decides which missing id is reported first.
    target.iv_guard_header1 = finder.findRequiredViewAsType(source, R.id.iv_guard_header1, "field 'iv_guard_header1'", CircleImageView.class);
    target.iv_guard_header2 = finder.findRequiredViewAsType(source, R.id.iv_guard_header2, "field 'iv_guard_header2'", CircleImageView.class);
    target.iv_guard_header3 = finder.findRequiredViewAsType(source, R.id.iv_guard_header3, "field 'iv_guard_header3'", CircleImageView.class);
    target.iv_guard_header4 = finder.findRequiredViewAsType(source, R.id.iv_guard_header4, "field 'iv_guard_header4'", CircleImageView.class);
    target.iv_guard_header5 = finder.findRequiredViewAsType(source, R.id.iv_guard_header5, "field 'iv_guard_header5'", CircleImageView.class);
    target.tv_guard_total5 = finder.findRequiredViewAsType(source, R.id.tv_guard_total5, "field 'tv_guard_total5'", TextView.class);
    target.tv_guard_total4 = finder.findRequiredViewAsType(source, R.id.tv_guard_total4, "field 'tv_guard_total4'", TextView.class);
    target.tv_guard_total3 = finder.findRequiredViewAsType(source, R.id.tv_guard_total3, "field 'tv_guard_total3'", TextView.class);
    target.tv_guard_total2 = finder.findRequiredViewAsType(source, R.id.tv_guard_total2, "field 'tv_guard_total2'", TextView.class);
    target.tv_userlevel = finder.findRequiredViewAsType(source, R.id.tv_userlevel, "field 'tv_userlevel'", TextView.class);
    target.tv_guard_total1 = finder.findRequiredViewAsType(source, R.id.tv_guard_total1, "field 'tv_guard_total1'", TextView.class);
    target.tv_comment1 = finder.findRequiredViewAsType(source, R.id.tv_comment1, "field 'tv_comment1'", TextView.class);
    target.tv_comment2 = finder.findRequiredViewAsType(source, R.id.tv_comment2, "field 'tv_comment2'", TextView.class);
    target.tv_comment3 = finder.findRequiredViewAsType(source, R.id.tv_comment3, "field 'tv_comment3'", TextView.class);
    target.tv_comment4 = finder.findRequiredViewAsType(source, R.id.tv_comment4, "field 'tv_comment4'", TextView.class);
    // The guard and comment sections each get a title container and a content container, all bound
    // as LinearLayout.
    target.ll_guard_title = finder.findRequiredViewAsType(source, R.id.ll_guard_title, "field 'll_guard_title'", LinearLayout.class);
    target.ll_guard_content = finder.findRequiredViewAsType(source, R.id.ll_guard_content, "field 'll_guard_content'", LinearLayout.class);
    target.ll_comment_content = finder.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'll_comment_content'", LinearLayout.class);
    target.ll_comment_title = finder.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'll_comment_title'", LinearLayout.class);
    target.rl_guard5 = finder.findRequiredViewAsType(source, R.id.rl_guard5, "field 'rl_guard5'", RelativeLayout.class);
    target.rl_level = finder.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
    target.rl_guard4 = finder.findRequiredViewAsType(source, R.id.rl_guard4, "field 'rl_guard4'", RelativeLayout.class);
    target.rl_guard3 = finder.findRequiredViewAsType(source, R.id.rl_guard3, "field 'rl_guard3'", RelativeLayout.class);
    target.rl_guard2 = finder.findRequiredViewAsType(source, R.id.rl_guard2, "field 'rl_guard2'", RelativeLayout.class);
    target.rl_guard1 = finder.findRequiredViewAsType(source, R.id.rl_guard1, "field 'rl_guard1'", RelativeLayout.class);
    // This Toolbar is the support-library class imported above. The layout must use that class and
    // not the platform android.widget.Toolbar, or the cast fails.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // llHeader is typed RelativeLayout despite its prefix. The cast follows the class argument,
    // not the field name.
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.rl_head = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // headbanner must be an MZBannerView from the app's own widget package for the cast to pass.
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // stvMorepho, stvMorethends and stvMoregifts are SuperTextView links, and each is both stored
    // and made clickable. Each is followed by the EasyRecyclerView and the LinearLayout bound
    // alongside it.
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    view2131232662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id spelling easyrectclerview_photo must match the layout exactly; a corrected spelling
    // in only one place would make this lookup throw.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    target.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    view2131232663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    target.layoutTrends = finder.findRequiredViewAsType(source, R.id.layout_trends, "field 'layoutTrends'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.stv_moregifts, "field 'stvMoregifts' and method 'onViewClicked'");
    target.stvMoregifts = finder.castView(view, R.id.stv_moregifts, "field 'stvMoregifts'", SuperTextView.class);
    view2131232660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
    target.layoutGifts = finder.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    // ll_follow is cast to TextView, not LinearLayout, so the layout element with this id must be
    // a TextView or one of its subclasses.
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onViewClicked'");
    target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'", TextView.class);
    view2131231873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The profile labels from tv_zy through tv_income1 get no listeners. Only presence and class
    // are checked here; their text is left to the target.
    target.tv_zy = finder.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
    target.ll_sex_age = finder.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'll_sex_age'", LinearLayout.class);
    target.tv_follow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_start = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_vip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_call_price = finder.findRequiredViewAsType(source, R.id.tv_call_price, "field 'tv_call_price'", TextView.class);
    target.tv_video_price = finder.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
    target.tv_birthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_edu = finder.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_height = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_new_tag1 = finder.findRequiredViewAsType(source, R.id.tv_new_tag1, "field 'tv_new_tag1'", TextView.class);
    target.tv_new_tag2 = finder.findRequiredViewAsType(source, R.id.tv_new_tag2, "field 'tv_new_tag2'", TextView.class);
    target.tv_new_tag3 = finder.findRequiredViewAsType(source, R.id.tv_new_tag3, "field 'tv_new_tag3'", TextView.class);
    target.tv_label = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_married = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tv_married'", TextView.class);
    target.tv_income = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_house = finder.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.tv_blood = finder.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.tv_diff = finder.findRequiredViewAsType(source, R.id.tv_diff, "field 'tv_diff'", TextView.class);
    target.tv_age1 = finder.findRequiredViewAsType(source, R.id.tv_age1, "field 'tv_age1'", TextView.class);
    target.tv_height1 = finder.findRequiredViewAsType(source, R.id.tv_height1, "field 'tv_height1'", TextView.class);
    target.tv_edu1 = finder.findRequiredViewAsType(source, R.id.tv_edu1, "field 'tv_edu1'", TextView.class);
    target.tv_income1 = finder.findRequiredViewAsType(source, R.id.tv_income1, "field 'tv_income1'", TextView.class);
    // The four action images btv_gift, btvChat, btvPhone and btvVideo each get a target field, a
    // numbered field and a debounced listener.
    view = finder.findRequiredView(source, R.id.btv_gift, "field 'btv_gift' and method 'onViewClicked'");
    target.btv_gift = finder.castView(view, R.id.btv_gift, "field 'btv_gift'", ImageView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", ImageView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", ImageView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_price = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // tv_share, tv_comment_more, iv_guard and iv_guard_more are bound for clicks only and no
    // target field receives them. Their numbered fields are the sole references kept, and the
    // quoted text mentions only the method.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131233135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    view2131232858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guard, "method 'onViewClicked'");
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guard_more, "method 'onViewClicked'");
    view2131231504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in three steps: the target's view fields, then each listener and numbered field, then
   * the target reference itself.
   */
  @Override
  public void unbind() {
    // The field is copied into a local so the null check and every assignment below use one value.
    T target = this.target;
    // Example: the first unbind sets this.target to null at its end, so a second call stops here
    // with "Bindings already cleared." before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned on the target is reset to null, so the target no longer
    // keeps those views reachable after unbinding.
    target.rlMemosound = null;
    target.memosound = null;
    target.root = null;
    target.startimg = null;
    target.ivBack = null;
    target.ivMore = null;
    target.iv_guard_header1 = null;
    target.iv_guard_header2 = null;
    target.iv_guard_header3 = null;
    target.iv_guard_header4 = null;
    target.iv_guard_header5 = null;
    target.tv_guard_total5 = null;
    target.tv_guard_total4 = null;
    target.tv_guard_total3 = null;
    target.tv_guard_total2 = null;
    target.tv_userlevel = null;
    target.tv_guard_total1 = null;
    target.tv_comment1 = null;
    target.tv_comment2 = null;
    target.tv_comment3 = null;
    target.tv_comment4 = null;
    target.ll_guard_title = null;
    target.ll_guard_content = null;
    target.ll_comment_content = null;
    target.ll_comment_title = null;
    target.rl_guard5 = null;
    target.rl_level = null;
    target.rl_guard4 = null;
    target.rl_guard3 = null;
    target.rl_guard2 = null;
    target.rl_guard1 = null;
    target.toolbar = null;
    target.llHeader = null;
    target.rl_head = null;
    target.ivHeader = null;
    target.headbanner = null;
    target.rl = null;
    target.layoutPhoto = null;
    target.stvMorepho = null;
    target.easyrectclerviewPhoto = null;
    target.stvMorethends = null;
    target.easyrectclerviewTrends = null;
    target.layoutTrends = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutGifts = null;
    target.llBirthday = null;
    target.ll_follow = null;
    target.tv_zy = null;
    target.ll_sex_age = null;
    target.tv_follow = null;
    target.tv_age = null;
    target.tv_start = null;
    target.iv_sex = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_call_price = null;
    target.tv_video_price = null;
    target.tv_birthday = null;
    target.tv_edu = null;
    target.tv_height = null;
    target.tv_new_tag1 = null;
    target.tv_new_tag2 = null;
    target.tv_new_tag3 = null;
    target.tv_label = null;
    target.tv_sign = null;
    target.tv_married = null;
    target.tv_income = null;
    target.tv_address = null;
    target.tv_house = null;
    target.tv_blood = null;
    target.tv_diff = null;
    target.tv_age1 = null;
    target.tv_height1 = null;
    target.tv_edu1 = null;
    target.tv_income1 = null;
    target.btv_gift = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.ll_price = null;

    // Each anonymous listener captured target, so removing it ends the link from a view back to
    // the target. Nulling the numbered field afterwards means this object holds no views either.
    view2131232408.setOnClickListener(null);
    view2131232408 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131232662.setOnClickListener(null);
    view2131232662 = null;
    view2131232663.setOnClickListener(null);
    view2131232663 = null;
    view2131232660.setOnClickListener(null);
    view2131232660 = null;
    view2131231873.setOnClickListener(null);
    view2131231873 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131233135.setOnClickListener(null);
    view2131233135 = null;
    view2131232858.setOnClickListener(null);
    view2131232858 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
    view2131231504.setOnClickListener(null);
    view2131231504 = null;

    // Cleared last. After this the instance holds no references, and only the guard at the top
    // responds to further calls.
    this.target = null;
  }
}

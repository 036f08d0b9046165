/*
 * Connects a UserInfoDetailActivity to its layout. The constructor finds each required view by id
 * in source through the Finder, casts it to the field's type and stores it on the target. For each
 * clickable view it attaches a debouncing listener that forwards to target.onViewClicked.
 * Clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the views, listeners and target; a second call throws.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

public class UserInfoDetailActivity_ViewBinding<T extends UserInfoDetailActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the view found for R.id.view_audio so unbind can remove its click listener; each
   * view2131… field below does the same for one clickable view.
   */
  private View view2131233329;

  private View view2131231495;

  private View view2131233331;

  private View view2131233333;

  private View view2131233332;

  private View view2131231641;

  private View view2131233384;

  private View view2131233382;

  private View view2131231505;

  private View view2131233351;

  private View view2131231437;

  /**
   * Any missing view or view of the wrong type makes this constructor throw, with the quoted
   * description naming the field or method in the message.
   */
  public UserInfoDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is stored in its own field.
    View view;
    // The lookup and the cast to ImageView happen in one call; a non-ImageView at this id fails
    // here.
    target.ivFloating = finder.findRequiredViewAsType(source, R.id.iv_floating, "field 'ivFloating'", ImageView.class);
    target.tvFloating = finder.findRequiredViewAsType(source, R.id.tv_floating, "field 'tvFloating'", TextView.class);
    // Stored as a plain View, so no cast is checked.
    target.viewFloating = finder.findRequiredView(source, R.id.view_floating, "field 'viewFloating'");
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.viewSexBg = finder.findRequiredViewAsType(source, R.id.view_sex_bg, "field 'viewSexBg'", LinearLayout.class);
    target.tvGrade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.viewGrade = finder.findRequiredViewAsType(source, R.id.view_grade, "field 'viewGrade'", LinearLayout.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivAudioSwitch = finder.findRequiredViewAsType(source, R.id.iv_audio_switch, "field 'ivAudioSwitch'", ImageView.class);
    target.ivAudio = finder.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.tvAudioTime = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    // Looked up once for both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.view_audio, "field 'viewAudio' and method 'onViewClicked'");
    // The cast is checked against the id; the same view object then gets the listener.
    target.viewAudio = finder.castView(view, R.id.view_audio, "field 'viewAudio'", LinearLayout.class);
    view2131233329 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the one handler, which must tell them apart by the clicked
        // view.
        target.onViewClicked(p0);
      }
    });
    // Guard icon: bound to the ivGuard field and forwarded to the shared click handler.
    view = finder.findRequiredView(source, R.id.iv_guard, "field 'ivGuard' and method 'onViewClicked'");
    target.ivGuard = finder.castView(view, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener; these fields are only nulled in unbind.
    target.rvGuard = finder.findRequiredViewAsType(source, R.id.rv_guard, "field 'rvGuard'", RecyclerView.class);
    target.viewGuard = finder.findRequiredViewAsType(source, R.id.view_guard, "field 'viewGuard'", LinearLayout.class);
    target.tvTrendVideoCount = finder.findRequiredViewAsType(source, R.id.tv_trend_video_count, "field 'tvTrendVideoCount'", TextView.class);
    target.rvTrendVideo = finder.findRequiredViewAsType(source, R.id.rv_trend_video, "field 'rvTrendVideo'", RecyclerView.class);
    target.viewTrendVideo = finder.findRequiredViewAsType(source, R.id.view_trend_video, "field 'viewTrendVideo'", LinearLayout.class);
    target.tvTrendCount = finder.findRequiredViewAsType(source, R.id.tv_trend_count, "field 'tvTrendCount'", TextView.class);
    target.rvTrend = finder.findRequiredViewAsType(source, R.id.rv_trend, "field 'rvTrend'", RecyclerView.class);
    target.viewTrend = finder.findRequiredViewAsType(source, R.id.view_trend, "field 'viewTrend'", LinearLayout.class);
    target.tvInfoHeight = finder.findRequiredViewAsType(source, R.id.tv_info_height, "field 'tvInfoHeight'", TextView.class);
    target.tvInfoIncome = finder.findRequiredViewAsType(source, R.id.tv_info_income, "field 'tvInfoIncome'", TextView.class);
    target.tvInfoEducation = finder.findRequiredViewAsType(source, R.id.tv_info_education, "field 'tvInfoEducation'", TextView.class);
    target.tvInfoHouse = finder.findRequiredViewAsType(source, R.id.tv_info_house, "field 'tvInfoHouse'", TextView.class);
    target.tvInfoMarriage = finder.findRequiredViewAsType(source, R.id.tv_info_marriage, "field 'tvInfoMarriage'", TextView.class);
    target.tvInfoAutograph = finder.findRequiredViewAsType(source, R.id.tv_info_autograph, "field 'tvInfoAutograph'", TextView.class);
    target.tvInfoRequirement = finder.findRequiredViewAsType(source, R.id.tv_info_requirement, "field 'tvInfoRequirement'", TextView.class);
    target.tvLabelTitle = finder.findRequiredViewAsType(source, R.id.tv_label_title, "field 'tvLabelTitle'", TextView.class);
    // Kept as a plain View with no type check.
    target.viewLabel = finder.findRequiredView(source, R.id.view_label, "field 'viewLabel'");
    target.flowLabel = finder.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", FlowLayout.class);
    target.rvGift = finder.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.viewGift = finder.findRequiredViewAsType(source, R.id.view_gift, "field 'viewGift'", LinearLayout.class);
    // viewBottomCenter and viewBottomLeft are stored as plain Views, so no cast is done for them.
    view = finder.findRequiredView(source, R.id.view_bottom_center, "field 'viewBottomCenter' and method 'onViewClicked'");
    target.viewBottomCenter = view;
    view2131233331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBottomCenter = finder.findRequiredViewAsType(source, R.id.iv_bottom_center, "field 'ivBottomCenter'", ImageView.class);
    target.tvBottomCenter = finder.findRequiredViewAsType(source, R.id.tv_bottom_center, "field 'tvBottomCenter'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    // Right-hand bottom view: cast to LinearLayout, then given a click listener.
    view = finder.findRequiredView(source, R.id.view_bottom_right, "field 'viewBottomRight' and method 'onViewClicked'");
    target.viewBottomRight = finder.castView(view, R.id.view_bottom_right, "field 'viewBottomRight'", LinearLayout.class);
    view2131233333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_bottom_left, "field 'viewBottomLeft' and method 'onViewClicked'");
    target.viewBottomLeft = view;
    view2131233332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    // Toolbar icon on the right: stored as an ImageView and also clickable.
    view = finder.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivToolbarRight' and method 'onViewClicked'");
    target.ivToolbarRight = finder.castView(view, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Root layout, cast to RelativeLayout; it gets no listener here.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvOnline = finder.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    // The next five views have no target field; the holder field here is their only reference.
    view = finder.findRequiredView(source, R.id.view_trend_video_title, "method 'onViewClicked'");
    view2131233384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header of the trend section; it only forwards clicks.
    view = finder.findRequiredView(source, R.id.view_trend_title, "method 'onViewClicked'");
    view2131233382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second guard icon; clicks reach the same handler as ivGuard.
    view = finder.findRequiredView(source, R.id.iv_guard_right, "method 'onViewClicked'");
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header of the gift section; it only forwards clicks.
    view = finder.findRequiredView(source, R.id.view_gift_title, "method 'onViewClicked'");
    view2131233351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back icon; its clicks go to the shared handler.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs once, when the activity is done with its views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the target was dropped by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor filled on the target, so the activity no longer references
    // its views.
    target.ivFloating = null;
    target.tvFloating = null;
    target.viewFloating = null;
    target.banner = null;
    target.tvName = null;
    target.tvId = null;
    target.tvAddress = null;
    target.ivSex = null;
    target.tvAge = null;
    target.viewSexBg = null;
    target.tvGrade = null;
    target.viewGrade = null;
    target.ivVip = null;
    target.ivAudioSwitch = null;
    target.ivAudio = null;
    target.tvAudioTime = null;
    target.viewAudio = null;
    target.ivGuard = null;
    target.rvGuard = null;
    target.viewGuard = null;
    target.tvTrendVideoCount = null;
    target.rvTrendVideo = null;
    target.viewTrendVideo = null;
    target.tvTrendCount = null;
    target.rvTrend = null;
    target.viewTrend = null;
    target.tvInfoHeight = null;
    target.tvInfoIncome = null;
    target.tvInfoEducation = null;
    target.tvInfoHouse = null;
    target.tvInfoMarriage = null;
    target.tvInfoAutograph = null;
    target.tvInfoRequirement = null;
    target.tvLabelTitle = null;
    target.viewLabel = null;
    target.flowLabel = null;
    target.rvGift = null;
    target.viewGift = null;
    // viewBottomCenter and viewBottomLeft are nulled even though they were stored without a cast.
    target.viewBottomCenter = null;
    target.ivBottomCenter = null;
    target.tvBottomCenter = null;
    target.tvBottomRight = null;
    target.viewBottomRight = null;
    target.viewBottomLeft = null;
    target.viewBottom = null;
    target.ivToolbarRight = null;
    target.root = null;
    target.tvOnline = null;

    // Each listener is detached before the holder field is cleared, so later clicks no longer
    // reach the activity.
    view2131233329.setOnClickListener(null);
    view2131233329 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
    view2131233331.setOnClickListener(null);
    view2131233331 = null;
    view2131233333.setOnClickListener(null);
    view2131233333 = null;
    view2131233332.setOnClickListener(null);
    view2131233332 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131233384.setOnClickListener(null);
    view2131233384 = null;
    view2131233382.setOnClickListener(null);
    view2131233382 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131233351.setOnClickListener(null);
    view2131233351 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;

    // Dropped last, so a later call finds null and throws.
    this.target = null;
  }
}

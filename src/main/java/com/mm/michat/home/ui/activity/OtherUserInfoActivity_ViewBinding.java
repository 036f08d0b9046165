/*
 * Wires the views of an activity's layout into fields of that activity and routes clicks on
 * seventeen of them to the activity's single onViewClicked handler. The constructor does all the
 * work in one pass: each view is looked up by id in the source through the Finder, cast to its
 * field's type and stored on the target. Each clickable view is also kept in a field of this
 * binding, because unbind later needs it to detach the listener. unbind reverses the constructor
 * by clearing the target's fields, detaching every listener and dropping the target. It may be
 * called only once per binding, since the null target is the marker that the bindings are gone.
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
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * The type parameter lets the same binding serve OtherUserInfoActivity or any subclass of it,
 * because only fields and the handler declared there are touched. As an Unbinder, the holder keeps
 * this object and calls unbind when the views must be released.
 */
public class OtherUserInfoActivity_ViewBinding<T extends OtherUserInfoActivity> implements Unbinder {
  /**
   * Set once by the constructor and nulled at the end of unbind; unbind reads it to detect a
   * second call.
   */
  protected T target;

  /**
   * Each view field like this one holds a view that had a click listener attached. unbind uses it
   * to detach that listener, so it must point to the same view the constructor used. There are
   * seventeen such fields, one per clickable view, and each is set exactly once in the
   * constructor.
   */
  private View view2131231437;

  private View view2131231556;

  private View view2131232408;

  private View view2131232662;

  private View view2131232663;

  private View view2131232660;

  private View view2131232661;

  private View view2131231156;

  private View view2131232340;

  private View view2131231157;

  private View view2131231164;

  private View view2131231162;

  private View view2131230984;

  private View view2131230980;

  private View view2131230983;

  private View view2131230985;

  private View view2131230922;

  /**
   * source is the object the Finder searches, for example the activity itself. The target is final
   * so the anonymous listeners below can capture it. Every lookup is "required": when an id is
   * missing from the layout, the Finder throws instead of returning null, and the message includes
   * the quoted description string. Construction stops at the first failure, so no half-bound
   * object is handed back.
   */
  public OtherUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string is used only to build the error message when the lookup fails. It has no
    // effect on which view is found.
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // One local is reused for every clickable view. Each reuse follows the same four steps: find,
    // cast into the target field, store in this binding's field, attach the listener.
    View view;
    // This is a plain find followed by a separate castView. Because the description names both the
    // field and onViewClicked, an error points at whichever of the two needed this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView, so a layout change to another
    // widget type fails here at bind time rather than later at use.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This field is kept apart from target.ivBack so that detaching the listener in unbind still
    // works after the target's fields have been nulled.
    view2131231437 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // released on the main thread. A fast double tap on back therefore reaches the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so the one shared handler has to tell the sources
        // apart, for example by v.getId(). Tapping iv_more runs this same method with v set to the
        // ivMore view.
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
    // From here on, the views are only stored and get no listener. Taps on them do not reach
    // onViewClicked through this binding.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickname'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    target.tv_label = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    // spiteLine is bound as a bare View with no cast, so any widget type in the layout is accepted
    // for this id.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.rl_head = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    // ivHeader and headbanner are bound side by side. Any choice between showing one or the other
    // is made by the activity, not here.
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    // Only the container rl_memosound below is clickable. The icon inside it is bound for display
    // and updates only.
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // A tap anywhere inside this RelativeLayout reaches onViewClicked with v being the container,
    // not the ivMemosound icon.
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    view2131232408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lady-price, lady-param and man-param groups are all bound unconditionally. Every one of
    // their ids must exist in the layout, even if the activity hides some of them at runtime.
    target.llLadyPrice = finder.findRequiredViewAsType(source, R.id.ll_lady_price, "field 'llLadyPrice'", LinearLayout.class);
    target.tvSoundprice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundprice'", TextView.class);
    target.tvVideoprice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
    target.tvLadycharm = finder.findRequiredViewAsType(source, R.id.tv_ladycharm, "field 'tvLadycharm'", TextView.class);
    target.rlLadycharm = finder.findRequiredViewAsType(source, R.id.rl_ladycharm, "field 'rlLadycharm'", RelativeLayout.class);
    target.tvLadyresponseRate = finder.findRequiredViewAsType(source, R.id.tv_ladyresponseRate, "field 'tvLadyresponseRate'", TextView.class);
    target.rlLadyresponseRate = finder.findRequiredViewAsType(source, R.id.rl_ladyresponseRate, "field 'rlLadyresponseRate'", RelativeLayout.class);
    target.tvLadyassess = finder.findRequiredViewAsType(source, R.id.tv_ladyassess, "field 'tvLadyassess'", TextView.class);
    target.rlLadyassess = finder.findRequiredViewAsType(source, R.id.rl_ladyassess, "field 'rlLadyassess'", RelativeLayout.class);
    target.llLadyParams = finder.findRequiredViewAsType(source, R.id.ll_lady_params, "field 'llLadyParams'", LinearLayout.class);
    target.tvMancharm = finder.findRequiredViewAsType(source, R.id.tv_mancharm, "field 'tvMancharm'", TextView.class);
    target.tv_user_id = finder.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    // These five RoundButtons are bound as fields only and get no click listener.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbWc = finder.findRequiredViewAsType(source, R.id.rb_Wc, "field 'rbWc'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.layoutLabelinfo = finder.findRequiredViewAsType(source, R.id.layout_labelinfo, "field 'layoutLabelinfo'", LinearLayout.class);
    // otherLabelinfo is a FlowLayout. Any label children are added by the activity after binding.
    target.otherLabelinfo = finder.findRequiredViewAsType(source, R.id.otherlabelinfo, "field 'otherLabelinfo'", FlowLayout.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.startimg = finder.findRequiredViewAsType(source, R.id.startimg, "field 'startimg'", ImageView.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // This is the first of four "more" SuperTextViews. Each one is clickable and sits next to the
    // EasyRecyclerView bound right after it: photos here, then trends, gifts and honors.
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    view2131232662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list views are only bound, and their adapters are not set here. They hold no adapter
    // until the activity installs one.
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
    // The order of lookups follows the layout sections, not the order of the listener fields. This
    // one is stored into view2131232660 even though it comes after the one stored into
    // view2131232663.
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
    view = finder.findRequiredView(source, R.id.stv_morehonors, "field 'stvMorehonors' and method 'onViewClicked'");
    target.stvMorehonors = finder.castView(view, R.id.stv_morehonors, "field 'stvMorehonors'", SuperTextView.class);
    view2131232661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    target.layoutHonors = finder.findRequiredViewAsType(source, R.id.layout_honors, "field 'layoutHonors'", LinearLayout.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_connection = finder.findRequiredViewAsType(source, R.id.tv_connection, "field 'tv_connection'", TextView.class);
    target.tv_age1 = finder.findRequiredViewAsType(source, R.id.tv_age1, "field 'tv_age1'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tag1 = finder.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = finder.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = finder.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    // tv_tag5 and tv_tag6 are bound before tv_tag4, which appears further down. The order of
    // binding has no effect, since each lookup is independent.
    target.tv_tag5 = finder.findRequiredViewAsType(source, R.id.tv_tag5, "field 'tv_tag5'", TextView.class);
    target.tv_tag6 = finder.findRequiredViewAsType(source, R.id.tv_tag6, "field 'tv_tag6'", TextView.class);
    target.tv_vip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_svip = finder.findRequiredViewAsType(source, R.id.tv_svip, "field 'tv_svip'", TextView.class);
    target.tv_tag4 = finder.findRequiredViewAsType(source, R.id.tv_tag4, "field 'tv_tag4'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    target.ll_label = finder.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
    // Each text view in the profile section has a matching LinearLayout container. The activity
    // can hide the whole row through the container.
    target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
    target.llCanxxoo = finder.findRequiredViewAsType(source, R.id.ll_canxxoo, "field 'llCanxxoo'", LinearLayout.class);
    target.linearLayout3 = finder.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.ll_sex_age = finder.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'll_sex_age'", LinearLayout.class);
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    target.rlOtherfriend = finder.findRequiredViewAsType(source, R.id.rl_otherfriend, "field 'rlOtherfriend'", RelativeLayout.class);
    target.rlOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.rl_otherfriendtitle, "field 'rlOtherfriendtitle'", RelativeLayout.class);
    // This is the first of four DrawableCenterButtons that share the one handler. The others are
    // dcb_lady_followuser, dcb_relieveRelation and dcb_myselfstate.
    view = finder.findRequiredView(source, R.id.dcb_kicking, "field 'dcbKicking' and method 'onViewClicked'");
    target.dcbKicking = finder.castView(view, R.id.dcb_kicking, "field 'dcbKicking'", DrawableCenterButton.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The friend's avatar in the rl_otherfriend block is clickable. The avatar rivFriendhead bound
    // further down is not, so tapping it does nothing through this binding.
    view = finder.findRequiredView(source, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead' and method 'onViewClicked'");
    target.rivOtherfriendhead = finder.castView(view, R.id.riv_otherfriendhead, "field 'rivOtherfriendhead'", CircleImageView.class);
    view2131232340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.tv_otherfriendtitle, "field 'tvOtherfriendtitle'", TextView.class);
    target.tvOtherfriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_otherfriendtitlenext, "field 'tvOtherfriendtitlenext'", TextView.class);
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
    target.dcbLadyFollowuser = finder.castView(view, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rivFriendhead and rivMyselfheadpho below are plain fields with no listener, unlike
    // rivOtherfriendhead above.
    target.rivFriendhead = finder.findRequiredViewAsType(source, R.id.riv_friendhead, "field 'rivFriendhead'", CircleImageView.class);
    target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.tv_selftitle, "field 'tvSelftitle'", TextView.class);
    target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.tv_friendtitlenext, "field 'tvFriendtitlenext'", TextView.class);
    target.rlMyself = finder.findRequiredViewAsType(source, R.id.rl_myself, "field 'rlMyself'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation' and method 'onViewClicked'");
    target.dcbRelieveRelation = finder.castView(view, R.id.dcb_relieveRelation, "field 'dcbRelieveRelation'", DrawableCenterButton.class);
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dcb_myselfstate, "field 'dcbMyselfstate' and method 'onViewClicked'");
    target.dcbMyselfstate = finder.castView(view, R.id.dcb_myselfstate, "field 'dcbMyselfstate'", DrawableCenterButton.class);
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
    // These are the four bottom tabs: say hello, chat, phone and video. A tap on btv_chat, for
    // example, calls target.onViewClicked with v being that BottomTabView.
    view = finder.findRequiredView(source, R.id.btv_sayhellow, "field 'btvSayhellow' and method 'onViewClicked'");
    target.btvSayhellow = finder.castView(view, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_chat, "field 'btvChat' and method 'onViewClicked'");
    target.btvChat = finder.castView(view, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_phone, "field 'btvPhone' and method 'onViewClicked'");
    target.btvPhone = finder.castView(view, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_video, "field 'btvVideo' and method 'onViewClicked'");
    target.btvVideo = finder.castView(view, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the seventeenth and last clickable view. The count of listener fields, of
    // setOnClickListener calls here and of detach calls in unbind must all stay equal when a view
    // is added or removed.
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onViewClicked'");
    target.btn_follow = finder.castView(view, R.id.btn_follow, "field 'btn_follow'", RoundButton.class);
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this returns, the target's fields are null, so any later access to them in the activity
   * fails with a NullPointerException.
   */
  @Override
  public void unbind() {
    // The field is read into a local so the method keeps a reference to the activity while it
    // clears its fields, even though this.target is nulled only at the end.
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException. It does not
    // silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the views and their layout be collected while the activity
    // object itself is still referenced. The list has to match the assignments in the constructor
    // one for one, or a view stays referenced.
    target.llContent = null;
    target.content = null;
    target.ivBack = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tvNickname = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.tv_label = null;
    target.spiteLine = null;
    target.rbLadyverify = null;
    target.osvContent = null;
    target.llHeader = null;
    target.rl_head = null;
    target.ivHeader = null;
    target.headbanner = null;
    target.commonTabLayout = null;
    target.ivMemosound = null;
    target.rlMemosound = null;
    target.llLadyPrice = null;
    target.tvSoundprice = null;
    target.tvVideoprice = null;
    target.tvLadycharm = null;
    target.rlLadycharm = null;
    target.tvLadyresponseRate = null;
    target.rlLadyresponseRate = null;
    target.tvLadyassess = null;
    target.rlLadyassess = null;
    target.llLadyParams = null;
    target.tvMancharm = null;
    target.tv_user_id = null;
    target.rlMancharm = null;
    target.tvManplute = null;
    target.rlManplute = null;
    target.llManParams = null;
    target.llUserparams = null;
    target.rbLadyAge = null;
    target.rbManAge = null;
    target.rbWc = null;
    target.rbHeigh = null;
    target.rbID = null;
    target.layoutLabelinfo = null;
    target.otherLabelinfo = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.iv_sex = null;
    target.startimg = null;
    target.layoutPhoto = null;
    target.stvMorepho = null;
    target.easyrectclerviewPhoto = null;
    target.stvMorethends = null;
    target.easyrectclerviewTrends = null;
    target.layoutTrends = null;
    target.stvMoregifts = null;
    target.easyrectclerviewGift = null;
    target.layoutGifts = null;
    target.stvMorehonors = null;
    target.easyrectclerviewHonors = null;
    target.layoutHonors = null;
    target.tvMemotext = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvInterest = null;
    target.llInterest = null;
    target.tvCity = null;
    target.tv_age = null;
    target.tv_sign = null;
    target.tv_connection = null;
    target.tv_age1 = null;
    target.llCity = null;
    target.tvWork = null;
    target.tv_tag = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.tv_tag5 = null;
    target.tv_tag6 = null;
    target.tv_vip = null;
    target.tv_svip = null;
    target.tv_tag4 = null;
    target.llWork = null;
    target.tvMarried = null;
    target.llMarried = null;
    target.ll_label = null;
    target.tvCanxxoo = null;
    target.llCanxxoo = null;
    target.linearLayout3 = null;
    target.ll_sex_age = null;
    target.rlLadyFriendly = null;
    target.rlOtherfriend = null;
    target.rlOtherfriendtitle = null;
    target.dcbKicking = null;
    target.rivOtherfriendhead = null;
    target.tvOtherfriendtitle = null;
    target.tvOtherfriendtitlenext = null;
    target.rlFriend = null;
    target.rlMyselftitle = null;
    target.dcbLadyFollowuser = null;
    target.rivFriendhead = null;
    target.tvSelftitle = null;
    target.tvFriendtitlenext = null;
    target.rlMyself = null;
    target.dcbRelieveRelation = null;
    target.dcbMyselfstate = null;
    target.rivMyselfheadpho = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.btn_follow = null;

    // The listeners are detached through this binding's own fields, because the matching target
    // fields were nulled just above. Passing null removes the listener, which also drops the
    // listener's captured reference to the target.
    view2131231437.setOnClickListener(null);
    // Nulling the stored view after detaching releases this binding's last reference to it. Each
    // of the seventeen pairs below follows the same two steps.
    view2131231437 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131232408.setOnClickListener(null);
    view2131232408 = null;
    view2131232662.setOnClickListener(null);
    view2131232662 = null;
    view2131232663.setOnClickListener(null);
    view2131232663 = null;
    view2131232660.setOnClickListener(null);
    view2131232660 = null;
    view2131232661.setOnClickListener(null);
    view2131232661 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131232340.setOnClickListener(null);
    view2131232340 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    // If any of these fields were null, which can only happen if the constructor did not finish,
    // this call would throw before the binding is fully cleared.
    view2131230922.setOnClickListener(null);
    view2131230922 = null;

    // Done last, so an exception thrown anywhere above leaves target set and the guard does not
    // mark the bindings as cleared.
    this.target = null;
  }
}

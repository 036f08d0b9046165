/*
 * Wires a MyselfUserInfoActivity instance to its layout. The constructor looks up every required
 * view from the given source through the ButterKnife Finder, casts it to the field's declared type
 * and stores it on the target. It also attaches a debouncing click listener to thirteen of those
 * views, and each listener forwards the click to target.onViewClicked. The binding keeps its own
 * references to those thirteen views and to the target, which unbind later uses to null every
 * bound field, detach the listeners and clear the target. The constructor must run before the
 * activity touches any bound field, and unbind may run only once after it.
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
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Implements Unbinder so the owner can release the bindings through unbind. The type parameter
 * lets one binding serve any subclass of MyselfUserInfoActivity, since only fields and
 * onViewClicked reachable through that type are touched.
 */
public class MyselfUserInfoActivity_ViewBinding<T extends MyselfUserInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; unbind treats a null value here
   * as a second call.
   */
  protected T target;

  /**
   * Each of these thirteen fields keeps one view that was given a click listener in the
   * constructor. Holding them here lets unbind still reach each view after the matching field on
   * the target has already been nulled.
   */
  private View view2131231437;

  private View view2131231556;

  private View view2131232408;

  private View view2131232662;

  private View view2131231425;

  private View view2131232663;

  private View view2131231426;

  private View view2131232660;

  private View view2131232661;

  private View view2131231162;

  private View view2131232200;

  private View view2131231157;

  private View view2131231164;

  /**
   * Looks up each view in turn from source via finder. If a view is missing or has the wrong
   * class, the Finder throws and names the field from the description string, so the layout must
   * contain every id listed here. The target parameter is final because the anonymous listeners
   * capture it directly rather than reading this.target.
   */
  public MyselfUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is fetched as a plain View first so
    // that one instance can be cast into the target field, saved in a private field and given a
    // listener.
    View view;
    // Non-clickable fields take the one-step findRequiredViewAsType path, which finds and casts
    // together; no listener or private reference is kept for them.
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // The description names both the field and onViewClicked, so an error about this id reports
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView; the same View object is then saved below
    // for unbinding.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231437 = view;
    // The DebouncingOnClickListener filters repeated clicks before calling doClick, so a quick
    // repeat may never reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so the View passed in, for example its id,
        // is the only thing that tells them apart.
        target.onViewClicked(v);
      }
    });
    // Same four steps as ivBack: find, cast into the field, remember in a private field, then
    // attach a forwarding listener. Every clickable view below repeats this pattern.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
    target.tvFriendtitle = finder.findRequiredViewAsType(source, R.id.tvfriendtitle, "field 'tvFriendtitle'", TextView.class);
    target.tvFriend = finder.findRequiredViewAsType(source, R.id.tvfriend, "field 'tvFriend'", TextView.class);
    // spiteLine is bound with findRequiredView alone, so it stays a plain View with no cast check.
    target.spiteLine = finder.findRequiredView(source, R.id.spite_line, "field 'spiteLine'");
    // The four BottomTabView fields get no listener from this class, so their clicks do not reach
    // onViewClicked through this binding.
    target.btvSayhellow = finder.findRequiredViewAsType(source, R.id.btv_sayhellow, "field 'btvSayhellow'", BottomTabView.class);
    target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    target.btvPhone = finder.findRequiredViewAsType(source, R.id.btv_phone, "field 'btvPhone'", BottomTabView.class);
    target.btvVideo = finder.findRequiredViewAsType(source, R.id.btv_video, "field 'btvVideo'", BottomTabView.class);
    target.lvBottom = finder.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ivMemosound = finder.findRequiredViewAsType(source, R.id.iv_memosound, "field 'ivMemosound'", ImageView.class);
    // Only rl_memosound gets a listener; iv_memosound, bound just above, has none of its own here.
    view = finder.findRequiredView(source, R.id.rl_memosound, "field 'rlMemosound' and method 'onViewClicked'");
    target.rlMemosound = finder.castView(view, R.id.rl_memosound, "field 'rlMemosound'", RelativeLayout.class);
    view2131232408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the lady and the man groups of views are required lookups, so the layout must hold
    // every id of both sets.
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
    target.rlMancharm = finder.findRequiredViewAsType(source, R.id.rl_mancharm, "field 'rlMancharm'", RelativeLayout.class);
    target.tvManplute = finder.findRequiredViewAsType(source, R.id.tv_manplute, "field 'tvManplute'", TextView.class);
    target.rlManplute = finder.findRequiredViewAsType(source, R.id.rl_manplute, "field 'rlManplute'", RelativeLayout.class);
    target.llManParams = finder.findRequiredViewAsType(source, R.id.ll_man_params, "field 'llManParams'", LinearLayout.class);
    target.llUserparams = finder.findRequiredViewAsType(source, R.id.ll_userparams, "field 'llUserparams'", LinearLayout.class);
    // These five RoundButton fields get no listener; rbEditUserinfo further down is the only
    // RoundButton with one.
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manage, "field 'rbManAge'", RoundButton.class);
    target.rbWc = finder.findRequiredViewAsType(source, R.id.rb_Wc, "field 'rbWc'", RoundButton.class);
    target.rbHeigh = finder.findRequiredViewAsType(source, R.id.rb_heigh, "field 'rbHeigh'", RoundButton.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.rb_ID, "field 'rbID'", RoundButton.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_bluecarmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_goldcarmen, "field 'ivGoldcarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purplecarmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_redcarmen, "field 'ivRedCarmen'", ImageView.class);
    target.layoutPhoto = finder.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    // stv_morepho, stv_morethends, stv_moregifts and stv_morehonors each get a listener. The
    // EasyRecyclerView bound next to each of them gets none from this class.
    view = finder.findRequiredView(source, R.id.stv_morepho, "field 'stvMorepho' and method 'onViewClicked'");
    target.stvMorepho = finder.castView(view, R.id.stv_morepho, "field 'stvMorepho'", SuperTextView.class);
    view2131232662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.tvPhotohint = finder.findRequiredViewAsType(source, R.id.tv_photohint, "field 'tvPhotohint'", TextView.class);
    // ivAddphoto and ivAddtrends follow the same clickable pattern, and their clicks also land in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_addphoto, "field 'ivAddphoto' and method 'onViewClicked'");
    target.ivAddphoto = finder.castView(view, R.id.iv_addphoto, "field 'ivAddphoto'", ImageView.class);
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_morethends, "field 'stvMorethends' and method 'onViewClicked'");
    target.stvMorethends = finder.castView(view, R.id.stv_morethends, "field 'stvMorethends'", SuperTextView.class);
    view2131232663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addtrends, "field 'ivAddtrends' and method 'onViewClicked'");
    target.ivAddtrends = finder.castView(view, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easyrectclerviewTrends = finder.findRequiredViewAsType(source, R.id.easyrectclerview_trends, "field 'easyrectclerviewTrends'", EasyRecyclerView.class);
    target.tvTrendhint = finder.findRequiredViewAsType(source, R.id.tv_trendhint, "field 'tvTrendhint'", TextView.class);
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
    // The text and container pairs from here through llCanxxoo are plain bindings, with each row's
    // container and text view held as separate fields.
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = finder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.tvInterest = finder.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvWork = finder.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.llWork = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvMarried = finder.findRequiredViewAsType(source, R.id.tv_married, "field 'tvMarried'", TextView.class);
    target.llMarried = finder.findRequiredViewAsType(source, R.id.ll_married, "field 'llMarried'", LinearLayout.class);
    target.tvCanxxoo = finder.findRequiredViewAsType(source, R.id.tv_canxxoo, "field 'tvCanxxoo'", TextView.class);
    target.llCanxxoo = finder.findRequiredViewAsType(source, R.id.ll_canxxoo, "field 'llCanxxoo'", LinearLayout.class);
    // rbEditUserinfo is cast to RoundButton, so the layout view with this id must be that class or
    // a subclass of it.
    view = finder.findRequiredView(source, R.id.rb_editUserinfo, "field 'rbEditUserinfo' and method 'onViewClicked'");
    target.rbEditUserinfo = finder.castView(view, R.id.rb_editUserinfo, "field 'rbEditUserinfo'", RoundButton.class);
    view2131232200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLadyFriendly = finder.findRequiredViewAsType(source, R.id.rl_lady_friendly, "field 'rlLadyFriendly'", RelativeLayout.class);
    target.rlFriend = finder.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.rlMyselftitle = finder.findRequiredViewAsType(source, R.id.rl_myselftitle, "field 'rlMyselftitle'", RelativeLayout.class);
    // dcbLadyFollowuser, dcbRelieveRelation and dcbMyselfstate are cast to DrawableCenterButton,
    // and all three share the one onViewClicked handler.
    view = finder.findRequiredView(source, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser' and method 'onViewClicked'");
    target.dcbLadyFollowuser = finder.castView(view, R.id.dcb_lady_followuser, "field 'dcbLadyFollowuser'", DrawableCenterButton.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Last lookup; once the constructor returns, each field that unbind nulls has been set.
    target.rivMyselfheadpho = finder.findRequiredViewAsType(source, R.id.riv_myselfheadpho, "field 'rivMyselfheadpho'", CircleImageView.class);
  }

  /**
   * Releases the bindings in three stages: it nulls every view field on the activity, then
   * detaches and drops the thirteen clickable views, then clears target so that a repeat call
   * fails.
   */
  @Override
  public void unbind() {
    // Copies the field to a local so the null check and all the assignments below use one
    // reference.
    T target = this.target;
    // A second call lands here because the last statement of a completed unbind nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first. This does not affect the next stage, because the
    // private fields still hold the clickable views.
    target.llContent = null;
    target.content = null;
    target.ivBack = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tvNickname = null;
    target.tvFriendtitle = null;
    target.tvFriend = null;
    target.spiteLine = null;
    target.btvSayhellow = null;
    target.btvChat = null;
    target.btvPhone = null;
    target.btvVideo = null;
    target.lvBottom = null;
    target.osvContent = null;
    target.llHeader = null;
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
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.ivPurplecarmen = null;
    target.ivRedCarmen = null;
    target.layoutPhoto = null;
    target.stvMorepho = null;
    target.easyrectclerviewPhoto = null;
    target.tvPhotohint = null;
    target.ivAddphoto = null;
    target.stvMorethends = null;
    target.ivAddtrends = null;
    target.easyrectclerviewTrends = null;
    target.tvTrendhint = null;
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
    target.llCity = null;
    target.tvWork = null;
    target.llWork = null;
    target.tvMarried = null;
    target.llMarried = null;
    target.tvCanxxoo = null;
    target.llCanxxoo = null;
    target.rbEditUserinfo = null;
    target.rlLadyFriendly = null;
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

    // Clearing the listener drops the view's link to the anonymous listener, which holds the
    // activity through the captured target parameter. Nulling only the fields would leave that
    // link in place.
    view2131231437.setOnClickListener(null);
    // Nulled right after its listener is removed, so this binding no longer holds the view either.
    view2131231437 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131232408.setOnClickListener(null);
    view2131232408 = null;
    view2131232662.setOnClickListener(null);
    view2131232662 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131232663.setOnClickListener(null);
    view2131232663 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131232660.setOnClickListener(null);
    view2131232660 = null;
    view2131232661.setOnClickListener(null);
    view2131232661 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131232200.setOnClickListener(null);
    view2131232200 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;

    // Done last, so the guard above sees null on any later call; the constructor is the only place
    // that sets it.
    this.target = null;
  }
}

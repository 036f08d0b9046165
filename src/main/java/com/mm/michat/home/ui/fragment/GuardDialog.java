/*
 * Shows a centered dialog that describes one guard relationship and offers the actions the server
 * enabled for it. The GuardDetailInfo given at construction drives bindView. Each entry of its
 * link list reveals and labels one of five buttons, and the send_gift and give_up entries also
 * store their url in sendGifType and giveUpType for later clicks. The text fields are rendered as
 * HTML or hidden when empty, and the avatar is loaded with Glide. onViewClicked, wired to the
 * views by GuardDialog_ViewBinding, either opens the gift shop with the stored ids and url or
 * sends a guard relation request through UserService, and every branch dismisses the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.service.UserService;

/**
 * 发礼物 邀请送礼 放弃 隐藏亲密度 解除亲密度
 */

public class GuardDialog extends BaseCenterDialog {

    /**
     * View fields are package-private and assigned by GuardDialog_ViewBinding. They are null
     * before binding and after unbind, so touch them only between bindView and onDestroyView.
     */
    ImageView ivClose;
    AlxUrlTextView tvGuardtitlename;
    AlxUrlTextView tvGuardfriendly;
    AlxUrlTextView tvGuardrelation;
    AlxUrlTextView tvGuardnexttitle;
    RoundButton rbGuardsendgift;
    RoundButton rbGuardinvitegift;
    RoundButton rbGuardhidefriendly;
    RoundButton rbGuardgiveup;
    RoundButton rbGuardrelievefriendly;
    LinearLayout llGuard;
    CircleImageView civFriendhead;

    /**
     * Defaults to an empty object, so the no-argument constructor leaves bindView with no links
     * and empty fields. The other constructors replace it, and a null passed there fails in
     * bindView.
     */
    GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
    /**
     * Holds the url of the send_gift link, filled by bindView and passed to the gift shop; it
     * stays empty if no such link arrives.
     */
    String sendGifType = "";
    /**
     * Holds the url of the give_up link, filled by bindView and sent as the extra argument of the
     * give_up request.
     */
    String giveUpType = "";
    /**
     * Id of the user this guard concerns, sent with every relation request and to the gift shop.
     */
    String userid = "";
    /**
     * timetype and fromuserid are only forwarded to the gift shop; fromuserid stays empty unless
     * the four-argument constructor is used.
     */
    String timetype="";
    String fromuserid="";

    Unbinder unbinder;

    /**
     * Used by onViewClicked for the invite, hide, give up and relieve requests.
     */
    UserService userService = new UserService();
    GiftsService giftsService = new GiftsService();


    /**
     * Leaves every field at its default, so bindView reveals no buttons from links and hides each
     * empty text view.
     */
    public GuardDialog() {
    }

    /**
     * @param guardDetailInfo 守护明细
     * @param userid          这个守护的用户的ID
     * @param timetype        守护类型
     */
    public GuardDialog(GuardDetailInfo guardDetailInfo, String userid, String timetype) {
        this.guardDetailInfo = guardDetailInfo;
        this.userid = userid;
        this.timetype = timetype;
    }

    public GuardDialog(GuardDetailInfo guardDetailInfo, String userid, String timetype,String fromuserid) {
        this.guardDetailInfo = guardDetailInfo;
        this.userid = userid;
        this.timetype = timetype;
        this.fromuserid = fromuserid;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_guard;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);

        // A null link list skips the loop and unknown button_type values are ignored. If a type
        // appears twice, the later entry's name and url win: links [{send_gift, "Send", u1},
        // {send_gift, "Gift", u2}] leave the button labelled "Gift" and sendGifType equal to u2.
        if (guardDetailInfo.link != null) {
            for (GuardDetailInfo.Link link : guardDetailInfo.link) {
                // Buttons are only made visible here, never hidden, so a button with no link keeps
                // whatever visibility the layout gives it.
                if ("send_gift".equals(link.button_type)) {
                    rbGuardsendgift.setVisibility(View.VISIBLE);
                    rbGuardsendgift.setText(link.button_name);
                    sendGifType = link.url;
                }
                // invite_gift, hide_friendly and relieve_friendly keep no url; their clicks send
                // only the action name.
                if ("invite_gift".equals(link.button_type)) {
                    rbGuardinvitegift.setVisibility(View.VISIBLE);
                    rbGuardinvitegift.setText(link.button_name);
                }
                if ("give_up".equals(link.button_type)) {
                    rbGuardgiveup.setVisibility(View.VISIBLE);
                    rbGuardgiveup.setText(link.button_name);
                    giveUpType = link.url;
                }
                if ("hide_friendly".equals(link.button_type)) {
                    rbGuardhidefriendly.setVisibility(View.VISIBLE);
                    rbGuardhidefriendly.setText(link.button_name);
                }
                if ("relieve_friendly".equals(link.button_type)) {
                    rbGuardrelievefriendly.setVisibility(View.VISIBLE);
                    rbGuardrelievefriendly.setText(link.button_name);
                }
            }
        }

        // Each text is treated as HTML markup; an empty value hides its view with GONE so it takes
        // no space.
        if (!StringUtil.isEmpty(guardDetailInfo.friendly)) {
            tvGuardfriendly.setText(Html.fromHtml(guardDetailInfo.friendly));
        } else {
            tvGuardfriendly.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(guardDetailInfo.relation)) {
            tvGuardrelation.setText(Html.fromHtml(guardDetailInfo.relation));
        } else {
            tvGuardrelation.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(guardDetailInfo.nexttitle)) {
            tvGuardnexttitle.setText(Html.fromHtml(guardDetailInfo.nexttitle));
        } else {
            tvGuardnexttitle.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(guardDetailInfo.names)) {
            tvGuardtitlename.setText(Html.fromHtml(guardDetailInfo.names));
        } else {
            tvGuardtitlename.setVisibility(View.GONE);
        }

        // With an empty img no request is made and the view keeps its layout image, while a failed
        // load shows head_default. DiskCacheStrategy.ALL caches both the source and the resized
        // image on disk.
        if (!StringUtil.isEmpty(guardDetailInfo.img)) {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(civFriendhead.getContext(),guardDetailInfo.img,options,civFriendhead);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class. bindView binds again on the view it receives
        // and replaces unbinder, so onDestroyView releases the most recent binding.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view fields and click listeners; calling it a second time on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Called for the close icon and the five action buttons, dispatching on the view id. Each
     * branch dismisses right after starting its work, so request callbacks run after the dialog is
     * gone and only show toasts or log.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_guardsendgift:
                // If getContext returns null, the application context is used for navigation
                // instead.
                Context context = getContext();
                if(context==null){
                    context = MiChatApplication.getContext();
                }
                // Opens the gift shop in store mode with the stored userid, send_gift url,
                // timetype and fromuserid.
                HomeIntentManager.navtoGiftShopActivity(context, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP,userid,sendGifType,timetype,fromuserid);
                dismiss();
                break;
            case R.id.rb_guardinvitegift:
                // For invite_gift, hide_friendly and give_up, success shows the returned text as a
                // toast and failure is only logged.
                userService.handleGuardRelation(userid, "invite_gift", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        KLog.d("error"+errno+"message"+msg);
                    }
                });
                dismiss();
                break;
            case R.id.rb_guardhidefriendly:
                userService.handleGuardRelation(userid, "hide_friendly", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        KLog.d("error"+errno+"message"+msg);
                    }
                });
                dismiss();
                break;
            case R.id.rb_guardgiveup:
                // Only give_up uses the four-argument overload, adding the url stored from its
                // link.
                userService.handleGuardRelation(userid, "give_up",giveUpType, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        KLog.d("error"+errno+"message"+msg);
                    }
                });
                dismiss();
                break;
            case R.id.rb_guardrelievefriendly:
                userService.handleGuardRelation(userid, "relieve_friendly", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int errno,String msg) {
                        KLog.d("error"+errno+"message"+msg);
                        // Error 502 shows a fixed toast and hands msg to
                        // PaseJsonData.parseWebViewTag, with the application context when
                        // getContext is null; any other error shows msg itself.
                        if (errno == 502) {
                            ToastUtil.showShortToastCenter("约币余额不足");
                            if (getContext() != null) {
                                com.mm.michat.common.base.PaseJsonData.parseWebViewTag(msg, getContext());
                            } else {
                                com.mm.michat.common.base.PaseJsonData.parseWebViewTag(msg, MiChatApplication.getContext());
                            }
                        } else {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    }
                });
                dismiss();
                break;
        }
    }
}

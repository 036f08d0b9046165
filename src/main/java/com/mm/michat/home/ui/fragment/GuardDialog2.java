/*
 * Shows a centered dialog with two avatars, a nickname, tips text and up to two buttons, built
 * from a FriendInfo and strings given at construction. bindView fills or hides each view: text
 * comes from friendInfo and ladynickname, button labels come from friendly_link_one and
 * friendly_link_two, and avatars are loaded with Glide. GuardDialog2_ViewBinding wires both
 * buttons to onViewClicked. There the first button opens the gift shop in guard mode for userid
 * and the second only closes the dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.utils.manager.HomeIntentManager;

public class GuardDialog2 extends BaseCenterDialog {

    LinearLayout llGuard;
    AlxUrlTextView tvName;
    AlxUrlTextView tvFriendtips;
    RoundButton rbSendgift;
    RoundButton rbGiveup;
    CircleImageView civFriendhead;
    CircleImageView civOtherfriendhead;

    Unbinder unbinder;
    String userid = "";
    String ladyHeadpho="";
    String ladynickname="";
    /**
     * Empty default, so the no-argument constructor binds without nulls; a null friendInfo given
     * to the other constructor fails in bindView.
     */
    FriendInfo friendInfo =  new FriendInfo();

    public GuardDialog2() {
    }

    /**
     * Argument order differs from field order: the avatar url comes second and userid third.
     */
    public GuardDialog2(FriendInfo friendInfo, String ladyHeadpho, String userid,String ladynickname) {
        this.friendInfo = friendInfo;
        this.userid = userid;
        this.ladyHeadpho=ladyHeadpho;
        this.ladynickname=ladynickname;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_guard2;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        // Tips are rendered as HTML. Every view here is set VISIBLE or GONE explicitly, so the
        // layout's initial visibility does not decide what shows.
        if (!StringUtil.isEmpty(friendInfo.friendly_tips)) {
            tvFriendtips.setText(Html.fromHtml(friendInfo.friendly_tips));
            tvFriendtips.setVisibility(View.VISIBLE);
        } else {
            tvFriendtips.setVisibility(View.GONE);
        }
        // The nickname is set as plain text, not HTML.
        if (!StringUtil.isEmpty(ladynickname)) {
            tvName.setText(ladynickname);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // The label is the link text itself; an empty value hides the button so it cannot be
        // clicked.
        if (!StringUtil.isEmpty(friendInfo.friendly_link_one)) {
            rbSendgift.setText(friendInfo.friendly_link_one);
            rbSendgift.setVisibility(View.VISIBLE);
        } else {
            rbSendgift.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(friendInfo.friendly_link_two)) {
            rbGiveup.setText(friendInfo.friendly_link_two);
            rbGiveup.setVisibility(View.VISIBLE);
        } else {
            rbGiveup.setVisibility(View.GONE);
        }

        // The left avatar comes from ladyHeadpho and the right one from
        // friendInfo.othersmallheadpho. Each is loaded only when non-empty and shows head_default
        // on error.
        if(!StringUtil.isEmpty(ladyHeadpho)){
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(civFriendhead.getContext(),ladyHeadpho,options,civFriendhead);
        }

        if(!StringUtil.isEmpty(friendInfo.othersmallheadpho)){
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default);
            GlideUtils.loadImageViewOptions(civOtherfriendhead.getContext(),friendInfo.othersmallheadpho,options,civOtherfriendhead);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here and again in bindView replaces unbinder, and onDestroyView releases the
        // latest one.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_sendgift:
                // Uses guard mode with empty url, timetype and fromuserid, unlike the store mode
                // GuardDialog uses; getContext is passed as returned.
                HomeIntentManager.navtoGiftShopActivity(getContext(), AppConstants.GIFTMODE_TYPE_GUARD, AppConstants.IMMODE_TYPE_GIFT_SHOP,userid,"","","");
                dismiss();
                break;
            // Giving up sends no request; it only closes the dialog.
            case R.id.rb_giveup:
                dismiss();
                break;
        }
    }
}

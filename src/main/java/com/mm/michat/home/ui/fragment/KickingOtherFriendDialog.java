/*
 * Center dialog that, when it has an OtherUserInfoReqParam, fills a text view with an HTML
 * sentence built from the friend's kickingvalue, otherfriendtitle and the user's nickname, and
 * offers three clickable views. The binding class routes clicks to onViewClicked, which opens the
 * gift shop for userid, opens the chat screen with infoReqparam, or just closes; every branch
 * dismisses the dialog. The view fields are filled by ButterKnife, and onDestroyView releases that
 * binding.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;

public class KickingOtherFriendDialog extends BaseCenterDialog {

    RoundButton rbSend;
    RoundButton rbGotomichat;
    ImageView ivClose;
    TextView tvFrienddetail;

    String userid;
    OtherUserInfoReqParam infoReqparam;
    Context mContext;
    String friendly = "";
    String friendlytitle = "";
    String nickname = "";
    Unbinder unbinder;

    public KickingOtherFriendDialog() {
        super();
    }

    /**
     * Only this constructor sets the data fields. With the no-argument one, userid, infoReqparam
     * and mContext stay null, so bindView leaves the text unset.
     */
    public KickingOtherFriendDialog(String userid, OtherUserInfoReqParam infoReqparam, Context mContext) {
        this.userid = userid;
        this.infoReqparam = infoReqparam;
        this.mContext = mContext;
    }

    @Override
    public void bindView(View view) {
        // Binds the view fields first so tvFrienddetail is assigned before the text is written
        // below.
        unbinder = ButterKnife.bind(this, view);
        if (infoReqparam != null) {
            // Expects friendInfo to be non-null whenever infoReqparam is. The numeric kickingvalue
            // is turned into text so it can be spliced into the HTML.
            friendly = String.valueOf(infoReqparam.friendInfo.kickingvalue);
            friendlytitle = infoReqparam.friendInfo.otherfriendtitle;
            nickname = infoReqparam.nickname;
            // Html.fromHtml renders each font tag, so the missing value, the nickname and the
            // relation title show in the highlight color inside the plain surrounding text.
            String s = "您还差“<font color='#ffce21'>" + friendly + "</font>”亲密度，就能与" + "“<font color='#ffce21'>" + nickname + "</font>”成为" + "“<font color='#ffce21'>" + friendlytitle + "</font>”" + "关系；" + "赠送礼物快速涨亲密度，并成功抢得席位";
            tvFrienddetail.setText(Html.fromHtml(s));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners through the binding's unbind, which throws if
        // that binding was already released.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_kickingotherfriend;
    }

    /**
     * Called by the debounced listeners set up in the binding class. Each handled id starts its
     * navigation before dismissing the dialog; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_send:
                HomeIntentManager.navtoGiftShopActivity(mContext, AppConstants.GIFTMODE_TYPE_GUARD, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                this.dismiss();
                break;
            case R.id.rb_gotomichat:
                // The cast requires mContext to be an Activity. infoReqparam is passed on so the
                // chat screen receives the same user data.
                ChatIntentManager.navToMiChatActivity(((Activity) mContext), infoReqparam);
                this.dismiss();
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }
}

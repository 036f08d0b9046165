/*
 * Collects static helpers that each build an explicit Intent for one screen or dialog, fill it
 * with extras, and start it. Most take the caller's Context. The dialog helpers start from
 * MiChatApplication.getContext() instead and add FLAG_ACTIVITY_NEW_TASK, which Android requires
 * when an activity is launched from a non-Activity context. Two helpers start for a result with
 * request code 1006, and one resolves a user number over the network before opening the profile
 * screen. No instance state is kept; the only shared state touched is the static bitmap field of
 * CommonSystemNewUserRegisterDialog and the missed-call list in CallConfig.
 */
package com.mm.michat.home.utils.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.ui.activity.CallDialog;
import com.mm.michat.chat.ui.activity.SeeLocationActivity;
import com.mm.michat.common.activity.CommonPermissionDialog;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.common.activity.CommonSystemNewUserRegisterDialog;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.activity.AccusationUserActivity;
import com.mm.michat.home.ui.activity.CustomTipsDialog;
import com.mm.michat.home.ui.activity.FastActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.MissCallActivity;
import com.mm.michat.home.ui.activity.OtherUserCommentActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity2;
import com.mm.michat.home.ui.activity.OtherUserGuardActivity;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.activity.TailorGiftCompileActivity;
import com.mm.michat.home.ui.activity.UserInfoDetailActivity;
import com.mm.michat.home.ui.activity.UserInfoDialog;
import com.mm.michat.home.ui.activity.XqVideoActivity;
import com.mm.michat.home.ui.activity.YaoqingDialog;
import com.mm.michat.home.ui.fragment.CommentDialog;
import com.mm.michat.home.ui.fragment.FollowDialog;
import com.mm.michat.liveroom.ui.activity.BlindDateActivity;
import com.mm.michat.login.ui.activity.LoginFastActivity;
import com.mm.michat.login.ui.activity.LoginPwdActivity;
import com.mm.michat.login.ui.activity.LoginRegisterActivity;
import com.mm.michat.login.ui.activity.LoginResetPwdActivity;
import com.mm.michat.login.ui.activity.ResetPwdActivity;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;
import com.mm.michat.personal.ui.activity.SayHiTipActivity;
import com.mm.michat.personal.ui.activity.TrendActivity;
import com.mm.michat.personal.ui.activity.XqListActivity;
import com.mm.michat.personal.ui.activity.ZhuxiaoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity intent跳转
 */
public class HomeIntentManager {
    /**
     * The position value travels as an int extra under "location". No FLAG_ACTIVITY_NEW_TASK is
     * added, so this launch relies on context being an Activity.
     */
    public static void navToHomeActivity(Context context, int location) {
        KLog.d("tlol>>>navToHomeActivity");
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("location", location);
        // putExtras merges the bundle's entries into the intent's extras, so merging this empty
        // bundle keeps the "location" extra set above.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Targets the same screen as navToHomeActivity but carries a boolean under "type" instead of a
     * location, so the two helpers hand different extras to one screen.
     */
    public static void navFirstToHomeActivity(Context context,boolean type) {
        KLog.d("tlol>>>navToHomeActivity");
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void navToLoginActivity(Context context,String hasbindmode,String sex) {
        Intent intent = new Intent(context, LoginFastActivity.class);
        // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK alone, which lets this
        // be called from a Service or application context as well as from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Both values are stored as strings exactly as given, and a null argument becomes a null
        // extra.
        intent.putExtra("hasbindmode",hasbindmode);
        intent.putExtra("sex",sex);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navToRegisterActivity(Context context) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        Bundle bundle = new Bundle();
        // The attached bundle is empty, so the register screen, like the reset screen below,
        // starts with no extras.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void navToLoginPwdActivity(Context context) {
        context.startActivity(new Intent(context, LoginPwdActivity.class));
    }

    public static void navToLoginResetPwdActivity(Context context) {
        context.startActivity(new Intent(context, LoginResetPwdActivity.class));
    }

    public static void navToResetActivity(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void navToFastActivity(Context context, List<FastModel> fastInfo,String title,String subtitle,int more) {
        Intent intent = new Intent(context, FastActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires fastInfo to be an ArrayList at runtime, and any other List
        // implementation throws ClassCastException here. The FastModel elements are written as
        // Parcelables under "fastinfo".
        bundle.putParcelableArrayList("fastinfo", (ArrayList<? extends Parcelable>) fastInfo);
        // more is an int while title and subtitle are strings, so the receiver must read each one
        // with the matching Bundle getter.
        bundle.putInt("more",more);
        bundle.putString("title",title);
        bundle.putString("subtitle",subtitle);
        intent.putExtras(bundle);
        // addFlags keeps any existing flags and adds NEW_TASK, so a non-Activity context can also
        // launch this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void navtoGiftShopActivity(Context context, String mode, String immode, String userid,String type,String timetype,String fromuserid) {
        Intent intent = new Intent(context, GiftShopActivity.class);
        Bundle bundle = new Bundle();
        // All six arguments go in as strings, under keys that match their parameter names in lower
        // case, and null values are kept as null entries.
        bundle.putString("mode", mode);
        bundle.putString("immode", immode);
        bundle.putString("userid", userid);
        bundle.putString("type",type);
        bundle.putString("timetype",timetype);
        bundle.putString("fromuserid",fromuserid);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void navToXqActivity(Activity context, String roomId,String roomname,String userId,boolean iszhubo) {
        Intent intent = new Intent(context, XqVideoActivity.class);
        // These keys are camel-case ("roomId", "isZhuBo", "roomName", "userId") and
        // case-sensitive, unlike the lower-case keys most other helpers here use.
        intent.putExtra("roomId", roomId);
        intent.putExtra("isZhuBo", iszhubo);
        intent.putExtra("roomName",roomname);
        intent.putExtra("userId",userId);
        // startActivityForResult is an Activity method, which is why this helper takes an
        // Activity. The calling Activity receives the outcome in onActivityResult under request
        // code 1006. navToBlindDateActivity uses the same code, so the caller cannot tell the two
        // apart by request code alone.
        context.startActivityForResult(intent, 1006);
    }

    public static void navToBlindDateActivity(Activity context, String roomId,String roomname,String userId,boolean iszhubo) {
        Intent intent = new Intent(context, BlindDateActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isZhuBo", iszhubo);
        intent.putExtra("roomName",roomname);
        intent.putExtra("userId",userId);
        // Uses the same extras and request code as navToXqActivity; only the target screen
        // differs.
        context.startActivityForResult(intent, 1006);
    }

    public static void  navToXqListActivity(Context context,int mZhuboUsernum,int iszhubo) {
        Intent intent = new Intent(context, XqListActivity.class);
        context.startActivity(intent);
    }

    public static void navToSeeLocationActivity(Context context,String location,int isSelf) {
        Intent intent = new Intent(context, SeeLocationActivity.class);
        intent.putExtra("location", location);
        // isSelf is an int extra, so the receiver must read it with getIntExtra rather than as a
        // boolean.
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    public static void navToOtherUserInfoActivity(String mNumStr, Context mContext, OtherUserInfoReqParam param) {
        // A non-empty user number takes priority, and param is consulted only when mNumStr is null
        // or empty. For example, mNumStr "" with param.userid "123" skips the network and opens
        // the detail screen with id "123".
        if (!TextUtils.isEmpty(mNumStr)) {
            OtherUserInfoReqParam reqParams = new OtherUserInfoReqParam();
            // All four header flags are set to "Y" on a fresh request object rather than on param,
            // so a param passed in together with a number is not sent by this method.
            reqParams.usernum = mNumStr;
            reqParams.getgiftheader = "Y";
            reqParams.gethonorheader = "Y";
            reqParams.getphotoheader = "Y";
            reqParams.gettrendheader = "Y";
            // The lookup is asynchronous. This method returns at once, and the screen opens or a
            // toast appears only when the callback fires; mContext is held by the callback until
            // then.
            new UserService().getUserinfoByUserNum(reqParams, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam userInfoReqParam) {
                    // The user id comes from the server reply, while the caller's number is passed
                    // back as "name" and "judge" is set to true. The param branch below sets
                    // neither of these extras.
                    Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
                    intent.putExtra("id", userInfoReqParam.userid);
                    intent.putExtra("name", mNumStr);
                    intent.putExtra("judge", true);
                    mContext.startActivity(intent);
                }


                @Override
                public void onFail(int errorCode, String msg) {
                    // errorCode -1 is treated as a network failure and shown with the localized
                    // net_fail string. Any other code shows the server message through
                    // StringUtil.show.
                    if (errorCode == -1) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_fail));
                    }else {
                        ToastUtil.showShortToastCenter(StringUtil.show(msg));
                    }
                }
            });
        }
        else if (param != null && !TextUtils.isEmpty(param.userid)) {
            Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
            intent.putExtra("id", param.userid);
            mContext.startActivity(intent);
        }
        else {
            // Reached when there is neither a number nor a param with a non-empty userid.
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.base_no_user));
        }
    }

    public static void navToOtherUserInfoActivity(Context mContext, String id) {
        // Opens the detail screen directly with an id the caller already knows, without the lookup
        // and without the "name" and "judge" extras.
        Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    public static void navToOtherUserInfoPhoto(Context mContext, String id) {
        Intent intent = new Intent(mContext, OtherUserPhotoActivity.class);
        // The photo, guard, comment and trend screens all receive the id under "userid", not the
        // "id" key that the detail screen gets.
        intent.putExtra("userid", id);
        mContext.startActivity(intent);
    }

    public static void navToOtherUserInfoGuard(Context mContext, String id) {
        Intent intent = new Intent(mContext, OtherUserGuardActivity.class);
        intent.putExtra("userid", id);
        mContext.startActivity(intent);
    }

    public static void navToOtherUserInfoComment(Context mContext, String id) {
        Intent intent = new Intent(mContext, OtherUserCommentActivity.class);
        intent.putExtra("userid", id);
        mContext.startActivity(intent);
    }



    public static void navToOtherUserInfoGifts(Context mContext, String id,String type) {

        Intent intent = null;

        // type must be "0" or "1": "0" opens OtherUserGiftsActivity and "1" opens
        // OtherUserGiftsActivity2, and the intent is created only in those two branches. Calling
        // equals on type also requires it to be non-null.
        if (type.equals("0")){
            intent = new Intent(mContext, OtherUserGiftsActivity.class);

        }else if (type.equals("1")){
            intent = new Intent(mContext, OtherUserGiftsActivity2.class);

        }

        intent.putExtra("userid", id);
        mContext.startActivity(intent);
    }


    public static void navToOtherUserInfoHonors(Context mContext, String id, List<OtherUserInfoHonors> honorses) {
        Intent intent = new Intent(mContext, OtherUserHonorsActivity.class);
        Bundle bundle = new Bundle();
        // As in navToFastActivity, honorses must be an ArrayList at runtime for this cast. The
        // list goes under "honorslist" next to the "userid" string.
        bundle.putParcelableArrayList("honorslist", (ArrayList<? extends Parcelable>) honorses);
        bundle.putString("userid", id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public static void navToOtherUserInfoThends(Context mContext, String id) {
        Intent intent = new Intent(mContext, TrendActivity.class);
        intent.putExtra("userid", id);
        mContext.startActivity(intent);
    }


    public static void navToAccusationUser(Context mContext, String userid) {
        Intent intent = new Intent(mContext, AccusationUserActivity.class);
        intent.putExtra("userid", userid);
        mContext.startActivity(intent);
    }

    public static void navToRandSendUser(Context mContext, RandSendUserBean randSendUserBean) {
        Intent intent = new Intent(mContext, RandSendUserActivity.class);
        Bundle bundle = new Bundle();
        // The key is the constant RandSendUserActivity.RANDSENDUSERLIST, so sender and receiver
        // share one key definition. The bean is stored as a single Parcelable.
        bundle.putParcelable(RandSendUserActivity.RANDSENDUSERLIST, randSendUserBean);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    public static void navToCommonPermissionActivity(String content, String permissionType, String title) {
        // Starts from the application context, so callers need no Context of their own. That is
        // why NEW_TASK is added below, and the same pattern repeats in the dialog helpers that
        // follow.
        Intent intent = new Intent(MiChatApplication.getContext(), CommonPermissionDialog.class);
        // The extras are written in a different order from the signature: content is the first
        // parameter but is stored under "hintContent", while title goes under "hintTitle".
        intent.putExtra("hintTitle", title);
        intent.putExtra("hintContent", content);
        intent.putExtra("permissionType", permissionType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);

    }

    public static void navToCommonActivity(String hintTitle) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonSystemDialog.class);
        // The key comes from CommonSystemDialog.intentKey, so the dialog and this helper agree on
        // it without a literal string.
        intent.putExtra(CommonSystemDialog.intentKey, hintTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);

    }


    public static void navToCommonNewRegisterActivity(String hintTitle, Bitmap mBitmap) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommonSystemNewUserRegisterDialog.class);
        intent.putExtra(CommonSystemNewUserRegisterDialog.intentKey, hintTitle);
        // The bitmap is handed over through a static field on the dialog class instead of the
        // intent. It is assigned before startActivity, and each call overwrites the value left by
        // the previous one.
        CommonSystemNewUserRegisterDialog.bitmap=mBitmap;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);

    }

    public static void navToFollowActivity(String userid) {
        Intent intent = new Intent(MiChatApplication.getContext(), FollowDialog.class);
        intent.putExtra("userid", userid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToCommentActivity(String userid,String callId) {
        Intent intent = new Intent(MiChatApplication.getContext(), CommentDialog.class);
        intent.putExtra("userid", userid);
        // The key here is "CallId" with a capital C, while navToCallActivity uses "callId"; extra
        // keys are case-sensitive.
        intent.putExtra("CallId", callId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToCallActivity(int callId, String userid, String userInfo,int callType) {
        Intent intent = new Intent(MiChatApplication.getContext(), CallDialog.class);
        intent.putExtra("userid", userid);
        // callId is an int here, unlike the String call id given to navToCommentActivity, so
        // CallDialog must read it, and callType, with getIntExtra.
        intent.putExtra("callId", callId);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("callType",callType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToCustomTips(String type,String title,String content,String image,String url) {
        Intent intent = new Intent(MiChatApplication.getContext(), CustomTipsDialog.class);

        // All five values, including image and url, are forwarded as plain strings with no check
        // for null or empty.
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("image", image);
        intent.putExtra("url", url);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToYaoqingXqActivity(  String userid, String roomName, String roomId,String isUpMic) {
        Intent intent = new Intent(MiChatApplication.getContext(), YaoqingDialog.class);

        intent.putExtra("userid", userid);
        intent.putExtra("roomName", roomName);
        intent.putExtra("roomId", roomId);
        // isUpMic is forwarded as a String rather than a boolean, so the receiver must read it
        // with getStringExtra.
        intent.putExtra("isUpMic", isUpMic);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void navToUserInfoDialogActivity( Context mContext,String userid) {
        // The intent is built with mContext but started through the application context, which is
        // why NEW_TASK is added. mContext only supplies the package for the explicit component.
        Intent intent = new Intent(mContext, UserInfoDialog.class);

        intent.putExtra("userid", userid);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);

    }

    /**
     * 跳转到关于界面
     * @param mContext
     */
    public static void navtoAboutActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext,AboutActivity.class));
    }

    /**
     * 跳转到系统推荐打招呼语界面
     * @param mContext
     */
    public static void navtoSayHiTipsActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SayHiTipActivity.class));
    }

    /**
     * 跳转到注销界面
     * @param mContext
     */
    public static void navtoZhuxiaoActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ZhuxiaoActivity.class));
    }

    /**
     * 跳转到清理空间
     * @param mContext
     */
    public static void navtoCleanAppSpaceActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CleanAppCacheActivity.class));
    }

    public static void navtoMissCallActivity() {
        // Any exception thrown while checking the list or starting the screen is caught and
        // printed, so a failure here never reaches the caller.
        try {
            // Opens only when CallConfig holds at least one missed-call record; a null or empty
            // list makes the call a no-op.
            if (CallConfig.missCallRecordBeanList != null && CallConfig.missCallRecordBeanList.size() > 0) {
                Intent intent = new Intent(MiChatApplication.getContext(), MissCallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到个人定制礼物界面
     * @param mContext
     */
    public static void navtoTailorGiftActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, PersonalTailorGiftActivity.class));
    }

    public static void navtoTailorGiftCompileActivity(Context mContext, int tailorGift, int giftPrice, int giftId, String giftName, String giftUrl,String giftMode) {
        Intent intent = new Intent(mContext,TailorGiftCompileActivity.class);
        Bundle bundle = new Bundle();
        // The three int values are stored with putInt and must be read with getInt. The gift mode
        // goes under "giftmode" in lower case, although the parameter is named giftMode.
        bundle.putInt("tailorGift",tailorGift);
        bundle.putInt("giftPrice",giftPrice);
        bundle.putInt("giftId",giftId);
        bundle.putString("giftName",giftName);
        bundle.putString("giftUrl",giftUrl);
        bundle.putString("giftmode",giftMode);
        intent.putExtras(bundle);
        // No flags are added, so this launch relies on mContext being an Activity.
        mContext.startActivity(intent);
    }

}

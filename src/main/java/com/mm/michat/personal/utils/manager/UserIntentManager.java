/*
 * Static helpers that open the app's screens. Each builds an Intent, attaches the arguments the
 * target screen reads as extras under fixed string keys, and starts it from the given Context.
 * Most name the target screen class directly. The internal-link router instead turns a URI into
 * one of four things: an implicit action, a QQ chat link, the web screen, or, when no activity
 * matches, a call to a tag parser. Face verification first checks for a bound phone number, then
 * asks the server for the current state before choosing a screen. The class has no fields, so no
 * state is kept between calls.
 */
package com.mm.michat.personal.utils.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.CheckValidUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.activity.BaseVideoActivity;
import com.mm.michat.common.activity.FaceAuthActivity;
import com.mm.michat.common.activity.FaceAuthResultActivity;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.common.activity.WebActivity2;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.ui.activity.LikeActivity;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;
import com.mm.michat.home.ui.activity.VideoListActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.BindPhoneActivity;
import com.mm.michat.login.ui.activity.SetSexActivity;
import com.mm.michat.personal.entity.FaceAuthStateBean;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.activity.AddTrendActivity;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.HeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivityT;
import com.mm.michat.personal.ui.activity.MyAccessActivityTT;
import com.mm.michat.personal.ui.activity.MyAccessActivityTTT;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PersonalActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;
import com.mm.michat.personal.ui.activity.SetVideoActivity;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.VipCenterActivity;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;
import com.mm.michat.personal.ui.activity.VipPayActivity;
import com.mm.michat.personal.ui.widget.SetFaceHintDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserIntentManager {

    /**
     * 主tab页面
     *
     * @param context
     */
    public static void navToPersonalActivit(Context context) {
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    /**
     * Also used by navToFaceAuthActivity when the session has no usable phone number.
     */
    public static void navToBindPhoneActivit(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }
    /**
     * 我的崇拜页面
     *
     * @param context
     */
    public static void navToAccessActivit(Context context) {
        Intent intent = new Intent(context, MyAccessActivity.class);
        context.startActivity(intent);
    }
    /**
     * 我的动心页面
     *
     * @param context
     */
    public static void navToLikeActivit(Context context) {
        Intent intent = new Intent(context, LikeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的崇拜页面我的粉丝
     *
     * @param context
     */
    public static void navToAccessActivitT(Context context) {
        Intent intent = new Intent(context, MyAccessActivityT.class);
        context.startActivity(intent);
    }

    /**
     * 我的崇拜页面我的可聊
     *
     * @param context
     */
    public static void navToAccessActivitTT(Context context) {
        Intent intent = new Intent(context, MyAccessActivityTT.class);
        context.startActivity(intent);
    }

    /**
     * 我的崇拜页面拉黑用户
     *
     * @param context
     */
    public static void navToAccessActivitTTT(Context context) {
        Intent intent = new Intent(context, MyAccessActivityTTT.class);
        context.startActivity(intent);
    }


    /**
     * 意见反馈页面
     *
     * @param context
     */
    public static void navToFeedBackActivit(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
    public static void navToDenialList(Context context) {
        Intent intent = new Intent(context, DenialListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 完善个人信息页面
     */
    public static void navToSetUserInfo(Context context, boolean needReturn) {
        Intent intent = new Intent(context, SetUserInfoActivity.class);
        Bundle bundle = new Bundle();
        // needReturn is passed under the "needreturn" key, the same key the quick setup and label
        // selection launchers below use.
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 完善个人信息页面
     */
    public static void navToQuickSetUserInfo(Context context, boolean needReturn) {
        // Opens the sex selection screen with the same "needreturn" extra as the full profile form
        // above.
        Intent intent = new Intent(context, SetSexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needreturn", needReturn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /*选取相关的标签*/
    public static void navToLabelSelect(Context context, boolean needReturn, String text) {
        Intent intent = new Intent(context, SetUserLikeLabelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needreturn", needReturn);
        // The label text travels under "likelabeltext"; a null text is stored as a null string
        // extra.
        bundle.putString("likelabeltext", text);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 打开会员界面
     */
    public static void navToVipCenter(Context context, int type) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        Bundle bundle = new Bundle();
        // type is passed through unchanged; navToVipActivity below is this same call with type
        // fixed at 0.
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void navSetUserPrice(Context context) {
        Intent intent = new Intent(context, SetUserPriceActivity.class);
        Bundle bundle = new Bundle();
        // Always sends type 0 to the price screen.
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 设置
     */
    public static void navToSystemSetting(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity2.class);
        context.startActivity(intent);
    }
    /**
     * 设置
     */
    public static void navToSystemSetting1(Context context) {
        // Despite the shared settings description, this launches the video settings screen.
        Intent intent = new Intent(context, SetVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的照片
     */
    public static void navToMyPhotoActivity(Context context) {
        Intent intent = new Intent(context, MyPhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开图片预览
     *
     * @param context
     * @param photos      那个用户的图片
     * @param currentItem 当前选择位置的图片
     */
    public static void navToTrendPhoPrevierActivity(Context context, List<TrendsModel.PicturesBean> photos, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, TrendsPhoPreViewActivity.class);
        Bundle bundle = new Bundle();
        // photos is cast to Serializable, so the caller must pass a serializable List
        // implementation such as ArrayList or the cast throws ClassCastException.
        bundle.putSerializable("TRENDSPHOTO_INFO",
                (Serializable) photos);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开图片预览
     *
     * @param context
     * @param photos      那个用户的图片
     * @param currentItem 当前选择位置的图片
     */
    public static void navToPhotoPreviewActivity2(Context context, String updateuserid, List<PhotoModel> photos, int currentItem, boolean isSelf) {
        Intent intent = new Intent(context, PhotoPreViewActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_INFO",
                (Serializable) photos);
        bundle.putInt("CURRENT_ITEM", currentItem);
        bundle.putBoolean("IS_SELF", isSelf);
        // The owner's id goes under "userid", beside the same CURRENT_ITEM and IS_SELF keys the
        // trend preview uses.
        bundle.putString("userid", updateuserid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开用户头像预览
     *
     * @param mContext
     * @param mUserHeadphoUrls
     * @param currentItem
     */
    public static void navToHeadphoPreviewActivity(Context mContext, List<String> mUserHeadphoUrls
            , int currentItem) {
        // A null or empty list returns without opening anything, so the preview never starts with
        // no image to show.
        if (mUserHeadphoUrls == null || mUserHeadphoUrls.size() == 0) return;
        Intent mIntent = new Intent(mContext, HeadPhoPreviewActivity.class);
        // The list is cast to ArrayList, so passing another List implementation throws
        // ClassCastException.
        mIntent.putStringArrayListExtra("userHeadphoUrl", (ArrayList<String>) mUserHeadphoUrls);
        mIntent.putExtra("currentItem", currentItem);
        mContext.startActivity(mIntent);

    }

    /**
     * 打开用户头像预览
     *
     * @param mContext
     * @param mUserHeadphoUrl
     */
    public static void navToSingleHeadphoPreviewActivity(Context mContext, String mUserHeadphoUrl) {
        Intent mIntent = new Intent(mContext, SingleHeadPhoPreviewActivity.class);
        // Single image variant: the URL is one String under the same "userHeadphoUrl" key that the
        // gallery version fills with a list.
        mIntent.putExtra("userHeadphoUrl", mUserHeadphoUrl);
        mContext.startActivity(mIntent);

    }

    /**
     * 打开视频播放
     */
    public static void navToVideoPlayerActivity(Context context, String vurl, String vcover, String userId, String userSex, String userIcon, String nickName,String pulltimes) {
        Intent intent = new Intent(context, VideoPlayer3.class);
        intent.putExtra("url", vurl);
        intent.putExtra("cover", vcover);
        intent.putExtra("userId",userId);
        intent.putExtra("userSex",userSex);
        intent.putExtra("userIcon",userIcon);
        intent.putExtra("nickname",nickName);
        // pulltimes is sent under the key "plutevalue", not a key matching its name, so the player
        // must read that key.
        intent.putExtra("plutevalue",pulltimes);
        context.startActivity(intent);
    }

    /**
     * 打开视频列表
     * @param context
     * @param list       列表数据
     * @param position   当前现实的位置
     * @param judge     是不是自己的视频
     */
    public static void navToVideoList(Context context,List<TrendsModel> list,int position,boolean judge){
        // The player gets only items whose isvideo equals "1", so the clicked index is translated
        // into the filtered list. Example: list [photo, video, video] with position 2 keeps two
        // videos and gives jumpPosition 1. If position points at a non-video item or lies outside
        // the list, jumpPosition stays 0 and the first video is shown. Null items are skipped.
        // list itself must be non-null, since size() is called on it.
        int jumpPosition = 0;
        ArrayList<TrendsModel> trendsModels = new ArrayList<>();
        for (int i = 0; i <list.size(); i++) {
            TrendsModel trendsModel = list.get(i);
            if (null!=trendsModel && StringUtil.equals(trendsModel.isvideo,"1")){
                trendsModels.add(trendsModel);
                if (position == i){
                    jumpPosition = trendsModels.size()-1;
                }
            }
        }

        Intent intent = new Intent(context, VideoListActivity.class);
        // This compiles only because TrendsModel is Parcelable, which putParcelableArrayListExtra
        // requires of its elements.
        intent.putParcelableArrayListExtra("data", trendsModels);
        intent.putExtra("position",jumpPosition);
        intent.putExtra("judge",judge);
        context.startActivity(intent);
    }

    /**
     * Defaults judge to true, treating the list as the user's own videos.
     */
    public static void navToVideoList(Context context,List<TrendsModel> list,int position){
        navToVideoList(context,list,position,true);
    }

    public static void navToVideoPlayerActivity(Context context, String vurl, String vcover) {

    }


    /**
     * 打开视频播放 视频URL 封面
     */
    public static void navBaseVideoActivity(Context context, String videoId, String videoUrl) {
        Intent intent = new Intent(context, BaseVideoActivity.class);
        intent.putExtra("url", videoId);
        // The "cover" extra is added only when videoUrl is non-empty, so the player finds it
        // absent rather than blank.
        if (!TextUtils.isEmpty(videoUrl)) {
            intent.putExtra("cover", videoUrl);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到内部activity
     */

    public static void navToIntermalActivity(Context context, boolean isOriginalNavigate, String URI, String title, String righttitle, String righturl) {
        // The living-check link is handled before anything else, whatever isOriginalNavigate is,
        // and goes through the phone and state checks in navToFaceAuthActivity.
        if (StringUtil.equals(URI, "in://livingcheck")) {//真人认证
            navToFaceAuthActivity(context);
        } else {
            if (isOriginalNavigate) {
                Intent i = new Intent();
                // The session is initialised before the user id is read; a null id is sent as an
                // empty string so the target always gets a non-null "userid".
                UserSession.initSession();
                String userId = UserSession.getUserid();
                i.putExtra("userid", userId == null ? "" : userId);
                i.putExtra("title", title);
                // This is an implicit intent. Its action comes from CheckValidUtil.getNavUrl(URI),
                // so whichever activity declares that action receives it.
                i.setAction(CheckValidUtil.getNavUrl(URI));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // When no activity matches, startActivity throws ActivityNotFoundException and
                    // the URI is handed to PaseJsonData.parseWebViewTag instead of crashing.
                    PaseJsonData.parseWebViewTag(URI, context);
                }
            } else {// 其余的全部跳转到webview
                // URI is dereferenced here, so it must be non-null on this path. QQ chat links
                // open the QQ app when its package is installed; otherwise only a toast is shown.
                if (URI.startsWith("mqqwpa://")){
                    if (AppUtil.isInstallApp(context,"com.tencent.mobileqq"))
                        navToQQ(context,URI);
                    else Toast.makeText(context, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent();
                    KLog.d("tlol>>>getPackageName="+MiChatApplication.getContext().getPackageName());
                    // The action is built from the running package name plus a fixed suffix, so
                    // its value differs between package names.
                    i.setAction(MiChatApplication.getContext().getPackageName() + ".intent.action.webActivity2");
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", URI);
                    bundle.putString("title", title);
                    i.putExtra("righttitle", righttitle);
                    i.putExtra("righturl", righturl);
                    // putExtras merges the bundle into the extras already set, so URI and title
                    // end up alongside righttitle and righturl.
                    i.putExtras(bundle);
                    KLog.d("tlol>>>点击跳转uri="+URI);
                    KLog.d("tlol>>>点击跳转righturl="+righturl);
                    try {
                        context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Same fallback as the original-navigation branch: if nothing handles the
                        // web action, the URI goes to the tag parser.
                        PaseJsonData.parseWebViewTag(URI, context);
                    }
                }
            }
        }
    }

    /**
     *发布动态
     * @param isVideo
     * @param context
     */
    public static void navToAddTrendsActivity(boolean isVideo, Context context) {
        Intent intent = new Intent(context, AddTrendActivity.class);
        intent.putExtra("isVideo", isVideo);
        context.startActivity(intent);
    }

    /**
     * 打开待付款订单详情页面
     *
     * @param mOrderId
     */
    public static void navToPayOrderInfoActivity(String mOrderId, int fromType, String orderid, Context mContext) {
        Intent intent = new Intent(mContext, PayMoneyActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 打开余额充值页面
     */
    public static void navToPayMoneyActivity(
            Context mContext) {
        Intent intent = new Intent(mContext, PayMoneyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // also opened from the application context (a gift dialog that has closed)
        mContext.startActivity(intent);
    }

    /**
     * 打开VIP中心
     */
    public static void navToVipActivity(Context mContext) {
        // Equivalent to navToVipCenter(mContext, 0).
        Intent intent = new Intent(mContext, VipCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    /**
     * 选择VIP充值价格区间
     */
    public static void navToChooseVipTimeActivity(VipProductsBean emap, Context mContext) {
        Intent intent = new Intent(mContext, VipChooseTimeActivity.class);
        Bundle bundle = new Bundle();
        // The product is sent as a Parcelable under the key constant declared by
        // VipChooseTimeActivity, so writer and reader share one key.
        bundle.putParcelable(VipChooseTimeActivity.VIPPRODUCTS, emap);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    /**
     * 打开Vip支付页面
     */
    public static void navToVipPayActivity(VipProductsBean vipProductsBean, VipPricesBean emap, Context mContext) {
        Intent intent = new Intent(mContext, VipPayActivity.class);
        Bundle bundle = new Bundle();
        // Both the chosen product and the chosen price are sent, each under a key constant from
        // VipPayActivity.
        bundle.putParcelable(VipPayActivity.VIP_PRODUCTS, vipProductsBean);
        bundle.putParcelable(VipPayActivity.VIP_PRICES, emap);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    public static void navToWebViewActivity(String righttitle, String title, String URI, Context context, String righturl) {
        // Unlike the router above, this names WebActivity2 directly and does not catch a failed
        // start.
        Intent i = new Intent(context, WebActivity2.class);
        i.putExtra("URI", URI);
        i.putExtra("title", title);
        i.putExtra("righttitle", righttitle);
        i.putExtra("righturl", righturl);
        context.startActivity(i);
    }


    /**
     * 真人认证页面
     *
     * @param context
     */
    public static void navToFaceAuthActivity(final Context context) {
        // A bound phone number is required. An empty mobile, or one only one character long, gets
        // a toast and the phone binding screen instead.
        if (!StringUtil.isEmpty(UserSession.getMobile()) && UserSession.getMobile().length() > 1) {
            UserService userService = new UserService();
            // The state is queried asynchronously. The callback keeps context and uses it to start
            // screens or show the dialog when the reply arrives.
            userService.queryFaceAuthState(new ReqCallback<FaceAuthStateBean>() {
                @Override
                public void onSuccess(FaceAuthStateBean result) {
                    // A null result opens nothing.
                    if (result != null) {
                        // Statuses 1 and 3 open the result screen with that status. Status 2 shows
                        // the failure toast and then falls through to default, so it also shows
                        // the hint dialog. Every other status shows only the dialog.
                        switch (result.getStatus()) {
                            case 1:
                            case 3:
                                navToFaceAuthResultActivity(context, result.getStatus());
                                break;
                            case 2://认证失败，提示后重新认证
                                ToastUtil.showShortToastCenter("真人认证审核失败，现在请重新认证");
                            default:
                                SetFaceHintDialog dialog = new SetFaceHintDialog(context) {
                                    @Override
                                    public void onClik() {
                                        // The face capture screen opens only when the dialog's
                                        // onClik fires, not when the dialog is shown.
                                        Intent intent = new Intent(context, FaceAuthActivity.class);
                                        context.startActivity(intent);
                                    }
                                };
                                dialog.show();
                                break;
                        }
                    }
                }

                @Override
                public void onFail(int reason, String err_msg) {
                    // A failed request shows the returned message as a long toast and opens
                    // nothing.
                    ToastUtil.showLongToastCenter(err_msg);
                }
            });

        } else {
            ToastUtil.showShortToastCenter("请先绑定手机号码");
            navToBindPhoneActivit(context);

        }
    }

    /**
     * qq链接
     * @param context
     * @param uri
     */
    public static void  navToQQ(Context context,String uri){
            // The router calls this only after checking that QQ is installed. The start is not
            // wrapped in a try, so a link nothing can handle throws ActivityNotFoundException.
            Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            context.startActivity(chatIntent);
    }
    /**
     * 真人认证跳转页面
     *
     * @param context
     */
    public static void navToFaceAuthResultActivity(Context context, int status) {
        Intent intent = new Intent(context, FaceAuthResultActivity.class);
        // The numeric status goes under "data"; navToFaceAuthActivity passes only 1 or 3 here.
        intent.putExtra("data", status);
        context.startActivity(intent);
    }
}

package com.mm.michat.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.TintContextWrapper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.ClipboardManagerUtils;
import com.mm.michat.base.utils.EncodeUtil;
import com.mm.michat.base.utils.IntentUtil;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.util.manager.CallIntentManager;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.ShareContent;
import com.mm.michat.common.share.impl.QZoneShare;
import com.mm.michat.common.share.impl.QqShare;
import com.mm.michat.common.share.impl.WechatShare;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.IShareCallBack;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.activity.CertificationNameActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.personal.ui.widget.QRDialog;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members; every method works on the context passed in plus the three static share
 * fields below.
 */
public class PaseJsonData {

    static QZoneShare qzoneShare;
    static QqShare qqShare;
    static WechatShare wechatShare;

    /**
     * Dispatches an in-app link (mqqwpa://, in://, goto://, web://, interface://).
     * Returns true only for in://settings and in://setmyinfo.
     */
    public static Boolean parseWebViewTag(String uri, Context m_context) {
        String currUri = uri;
        String connectionfailed = m_context.getResources().getString(R.string.connectionfailed);
        String copy1 = m_context.getResources().getString(R.string.copy1);
        // An empty link does nothing and reports false, the same result as an unmatched link.
        if (StringUtil.isEmpty(uri)||m_context==null) return false;
     // The link is handed on only when the package named here is installed; otherwise a short
     // toast with the no_qq string is shown instead.
     if (uri.startsWith("mqqwpa://")) {
            if (AppUtil.isInstallApp(m_context, "com.tencent.mobileqq")) {
                UserIntentManager.navToQQ(m_context, uri);
            } else {
                Toast.makeText(m_context, m_context.getResources().getString(R.string.no_qq), Toast.LENGTH_SHORT).show();
            }
        } else if (uri.startsWith("in://")) {
            String data = "";
            if (uri.contains("?")) {
                currUri = uri.substring(0, uri.indexOf("?"));
                data = uri.substring(uri.indexOf("?") + 1, uri.length());
            }
            // Both fast links share one parser; the last argument is 1 for fastpay and 0 for
            // fastvip and is passed through unchanged to the fast-pay screen.
            if ( currUri.equals("in://fastpay")) {
                paseFastInfo(m_context,data,1);
            } else if(currUri.equals("in://fastvip")) {
                paseFastInfo(m_context,data,0);
            } else if(currUri.equals("in://detail_info")) {
                Intent intent = new Intent(m_context, SetUserInfoActivity.class);
                // The needreturn extra is set to true so SetUserInfoActivity is opened in its
                // needreturn mode.
                intent.putExtra("needreturn", true);
                m_context.startActivity(intent);
            } else if (currUri.equals("in://home") || currUri.equals("in://main")) {
                HomeIntentManager.navToHomeActivity(m_context, 0);
            } else if (currUri.equals("in://trendlist")) {
                HomeIntentManager.navToHomeActivity(m_context, 1);
            } else if (currUri.equals("in://ranklist")) {
                HomeIntentManager.navToHomeActivity(m_context, 2);
            } else if (currUri.equals("in://message")) {
                HomeIntentManager.navToHomeActivity(m_context, 3);
            } else if (currUri.equals("in://myself")) {
                HomeIntentManager.navToHomeActivity(m_context, 4);
            } else if (currUri.equals("in://homelocation")) {
                // The tab comes from the query: "location=2" leaves "2" and opens tab 2; a query
                // without "location=" keeps "0", so tab 0 is opened.
                String location = "0";
                if (data.contains("location=")) {
                    location = data.replace("location=", "");
                }
                HomeIntentManager.navToHomeActivity(m_context, StringUtil.parseInteger(location, 0));
            } else if (currUri.equals("in://livingcheck")) {
                UserIntentManager.navToFaceAuthActivity(m_context);
            } else if (currUri.equals("in://sendmsg")) {
                // Opens a chat with the user named in the query, using the locally stored profile
                // when there is one and asking the server for it otherwise.
                try {
                    String userid = "";
                    if (data.contains("userid=")) {
                        userid = data.replace("userid=", "");
                    }
                    // replace removes every "userid=" in the query but keeps any other pairs, so
                    // "userid=5&x=1" looks up the id "5&x=1".
                    OtherUserInfoReqParam optionsUser = OtherUserInfoDB.getOtherUserInfo(userid);
                    if (optionsUser != null) {
                        // A TintContextWrapper is unwrapped to the Activity it wraps; a context
                        // that is neither wrapper nor Activity opens no chat.
                        if (m_context instanceof TintContextWrapper) {
                            ChatIntentManager.navToMiChatActivity((Activity) ((ContextWrapper) m_context).getBaseContext(), optionsUser);
                        } else if (m_context instanceof Activity) {
                            ChatIntentManager.navToMiChatActivity((Activity) m_context, optionsUser);
                        }
                    } else {
                        // No local profile: only the user id is set on the request, and the chat
                        // opens from the server's reply in onSuccess.
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = userid;
                        new UserService().getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                            @Override
                            public void onSuccess(OtherUserInfoReqParam response) {
                                if (m_context instanceof TintContextWrapper) {
                                    ChatIntentManager.navToMiChatActivity((Activity) ((ContextWrapper) m_context).getBaseContext(), response);
                                } else if (m_context instanceof Activity) {
                                    ChatIntentManager.navToMiChatActivity((Activity) m_context, response);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errString) {
                                // The message text was read from resources when the method
                                // started, so the callback needs no Resources lookup of its own.
                                ToastUtil.showShortToastCenter(connectionfailed);
                                KLog.d(errString);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception in the lookup or navigation is logged and dropped, and the
                    // method still returns false.
                    KLog.e();
                }
            } else if (currUri.equals("in://mytrends")) {
                // Opens the trends list of the signed-in user, taken from UserSession instead of
                // the query.
                HomeIntentManager.navToOtherUserInfoThends(m_context, UserSession.getUserid());
            } else if (currUri.equals("in://usertrend")) {
                // The rest of the query after removing "userid=" is used as the user id, e.g.
                // "userid=42" gives "42".
                HomeIntentManager.navToOtherUserInfoThends(m_context, data.replace("userid=", ""));
            } else if (currUri.equals("in://myphotos")) {
                UserIntentManager.navToMyPhotoActivity(m_context);
            } else if (currUri.equals("in://about")) {
                HomeIntentManager.navtoAboutActivity(m_context);
            } else if (currUri.equals("in://Feedback")) {
                UserIntentManager.navToFeedBackActivit(m_context);
            } else if (currUri.equals("in://visitorrecord")) {
                UserIntentManager.navToAccessActivit(m_context);
            } else if (currUri.equals("in://chatters")) {
                UserIntentManager.navToAccessActivitT(m_context);
            } else if (currUri.equals("in://focus_user")) {
                UserIntentManager.navToAccessActivitTT(m_context);
            } else if (currUri.equals("in://fans")) {
                UserIntentManager.navToAccessActivitTTT(m_context);
            } else if (currUri.equals("in://buyvip")) {
                UserIntentManager.navToVipActivity(m_context);
            } else if (currUri.equals("in://vip_pay")) {
                UserIntentManager.navToVipCenter(m_context, 0);
            }else if (currUri.equals("in://set_price")) {
                UserIntentManager.navSetUserPrice(m_context);
            } else if (currUri.equals("in://addtrend")) {
                // The video mode is chosen only when the whole query is exactly "type=video"; any
                // other query, including an empty one, passes false.
                UserIntentManager.navToAddTrendsActivity(StringUtil.equals(data, "type=video"), m_context);
            } else if (currUri.equals("in://addphoto")) {
                UserIntentManager.navToMyPhotoActivity(m_context);
            } else if (currUri.equals("in://sendgift")) {
                // Opens the gift shop in store mode aimed at the user id from the query; the three
                // trailing empty strings are passed as given.
                String userId = data.replace("userid=", "");
                HomeIntentManager.navtoGiftShopActivity(m_context, AppConstants.GIFTMODE_TYPE_STORE,
                        AppConstants.IMMODE_TYPE_GIFT_SHOP, userId, "", "", "");
            } else if (currUri.equals("in://settings")) {
                // One of only two branches that return true to the caller; the navigation runs
                // before returning.
                UserIntentManager.navToSystemSetting(m_context);
                return true;
            } else if (currUri.equals("in://payment")) {
                UserIntentManager.navToPayMoneyActivity(m_context);
            } else if (currUri.equals("in://money_pay")) {
                UserIntentManager.navToPayMoneyActivity(m_context);
            } else if (currUri.equals("in://sharelink")) {
                // The app pair is glued onto the raw query before URL decoding; the decoded text
                // is then split on '&' to find the channel and the url.
                String app = "app=" + MiChatApplication.getContext().getPackageName();

                String ssharetext = EncodeUtil.urlDecode(data + app);
                KLog.d("tlol>>>sharetext=" + ssharetext);
                String[] infos = ssharetext.split("&");
                String channels = "";
                String imgurl = "";
                for (String string : infos) {
                    // Keys are matched by prefix, so the pair must start with "chunnels" and the
                    // value is what is left after removing "chunnels=".
                    if (string.startsWith("chunnels")) {
                        channels = string.replace("chunnels=", "");
                    }
                    if (string.startsWith("url")) {
                        imgurl = string.replace("url=", "");
                    }
                }
                // A "linkqrcode" channel shows a QRDialog built from the url value; its save
                // listener is empty, so saving triggers no extra action here.
                if (channels.equals("linkqrcode")) {
                    QRDialog qrDialog = new QRDialog(m_context, new QRDialog.OnSaveListener() {
                        @Override
                        public void onClick(Dialog dialog) {

                        }
                    }, imgurl);
                    qrDialog.show();
                }
                // A "linkcopy" channel puts the url value on the clipboard and confirms with a
                // success toast; any other channel does nothing.
                if (channels.equals("linkcopy")) {
                    ClipboardManagerUtils.copy(m_context, imgurl);
                    ToastUtil.showShortToastCenterWithImg(copy1, R.drawable.toast_success);
                }
            } else if (currUri.equals("in://share")) {
                ShareInfo shareInfo = new ShareInfo();
                // The query is URL-decoded before splitting, so encoded '&' characters inside
                // values also become separators.
                String sharetext = EncodeUtil.urlDecode(data);
                String[] infos = sharetext.split("&");
                String channels = "";
                KLog.d("tlol>>>sharetext=" + sharetext);
                // Pairs are read in order and the app id checks use the channel seen so far, so
                // appids and appkey are only picked up when the chunnels pair comes before them.
                for (String string : infos) {
                    KLog.d("tlol>>>info=" + string);
                    if (string.startsWith("chunnels")) {
                        channels = string.replace("chunnels=", "");
                    }
                    if (channels.startsWith("wxgroup")||channels.startsWith("wxfriend")) {
                        if (string.startsWith("appids")) {
                            shareInfo.wx_shareappid = string.replace("appids=", "");
                        }
                        if (string.startsWith("appkey")) {
                            shareInfo.wx_shareapp_key = string.replace("appkey=", "");
                        }
                        // The share object is rebuilt on every pair once a matching channel is
                        // known, so the one left after the loop carries whatever appids value had
                        // been read by then.
                        wechatShare = new WechatShare(toActivity(m_context),  shareInfo.wx_shareappid);
                    }
                    if (channels.startsWith("qqgroup") ||channels.startsWith("qqzone")) {
                        if (string.startsWith("appids")) {
                            shareInfo.qq_shareappid = string.replace("appids=", "");
                        }
                        if (string.startsWith("appkey")) {
                            shareInfo.qq_shareapp_key = string.replace("appkey=", "");
                        }
                        // Both objects for the qq channels are created together from the same app
                        // id, each holding the activity through a WeakReference.
                        qqShare = new QqShare(new WeakReference<Activity>(toActivity(m_context)),  shareInfo.qq_shareappid);
                        qzoneShare = new QZoneShare(new WeakReference<Activity>(toActivity(m_context)),  shareInfo.qq_shareappid);
                    }

                    if (string.startsWith("title")) {
                        shareInfo.title = string.replace("title=", "");
                    }
                    if (string.startsWith("body")) {
                        shareInfo.body = string.replace("body=", "");
                    }
                    if (string.startsWith("img")) {
                        shareInfo.imgurl = string.replace("img=", "");
                    }
                    if (string.startsWith("url")) {
                        shareInfo.url = string.replace("url=", "");
                    }
                }

                // When both q-share objects are set this branch wins and the wechat branch below
                // is skipped, even if wechatShare is also set.
                if (qqShare != null &&qzoneShare != null) {
                    //初始化信息
                    final ShareContent shareConent = new ShareContent();
                    shareConent.content = shareInfo.body;
                    shareConent.title = shareInfo.title;
                    shareConent.url = shareInfo.url;
                    shareConent.imageUrl = shareInfo.imgurl;
                    if (channels.startsWith("qqgroup")) {
                        // A final local copy is captured because the static field is set to null
                        // right after share() returns, while the callbacks may run later and still
                        // need to release it.
                        final QqShare qqShareRef = qqShare;
                        qqShare.share(shareConent, new IShareCallBack() {
                            @Override
                            public void onCancel() {
                                KLog.d("shouldOverrideUrlLoading>>>qqgroup>>onCancel");
                                qqShareRef.releaseResource();
                            }

                            @Override
                            public void onComplete(Object o) {
                                KLog.d("shouldOverrideUrlLoading>>>qqgroup>>onComplete");
                                qqShareRef.releaseResource();
                            }

                            @Override
                            public void onError(Exception e) {
                                KLog.d("shouldOverrideUrlLoading>>>qqgroup>>onError");
                                qqShareRef.releaseResource();
                            }
                        });
                        // Clearing the field means the next share link must rebuild the object;
                        // qzoneShare keeps its value unless the qqzone branch also runs.
                        qqShare = null;
                    }
                    if (channels.startsWith("qqzone")) {
                        final QZoneShare qzoneShareRef = qzoneShare;
                        qzoneShare.share(shareConent, new IShareCallBack() {
                            @Override
                            public void onCancel() {
                                KLog.d("shouldOverrideUrlLoading>>>qqaone>>onCancel");
                                qzoneShareRef.releaseResource();
                            }

                            @Override
                            public void onComplete(Object o) {
                                KLog.d("shouldOverrideUrlLoading>>>qqaone>>onComplete");
                                qzoneShareRef.releaseResource();
                            }

                            @Override
                            public void onError(Exception e) {
                                KLog.d("shouldOverrideUrlLoading>>>qqaone>>onError");
                                qzoneShareRef.releaseResource();
                            }
                        });
                        qzoneShare = null;
                    }
                } else if (wechatShare != null) {
                    // Wechat content is sent as a web page; "wxgroup" uses ShareType.WECHAT and
                    // "wxfriend" uses ShareType.WECHAT_FRIENDS.
                    if (channels.startsWith("wxgroup")) {

                        final ShareContent shareConent = new ShareContent();
                        shareConent.content = shareInfo.body;
                        shareConent.title = shareInfo.title;
                        shareConent.url = shareInfo.url;
                        shareConent.imageUrl = shareInfo.imgurl;
                        shareConent.contentType = ContentType.WEBPAG;
                        shareConent.shareType = ShareType.WECHAT;
                        wechatShare.share(shareConent, new IShareCallBack() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onComplete(Object o) {
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
                        wechatShare = null;
                    }
                    if(channels.startsWith("wxfriend")) {
                        final ShareContent shareConent = new ShareContent();
                        shareConent.content = shareInfo.body;
                        shareConent.title = shareInfo.title;
                        shareConent.url = shareInfo.url;
                        shareConent.imageUrl = shareInfo.imgurl;
                        shareConent.contentType = ContentType.WEBPAG;
                        shareConent.shareType = ShareType.WECHAT_FRIENDS;
                        // Unlike the wxgroup share, this one reports cancel, completion and error
                        // to the user with a toast as well as a log line.
                        wechatShare.share(shareConent, new IShareCallBack() {
                            @Override
                            public void onCancel() {
                                KLog.d("shouldOverrideUrlLoading>>>wxgroup>>>onCancel");
                                ToastUtil.showShortToastCenter("onCancel -->");
                            }

                            @Override
                            public void onComplete(Object o) {
                                KLog.d("shouldOverrideUrlLoading>>>wxgroup>>>onComplete");
                                ToastUtil.showShortToastCenter("onComplete -->" + o.toString());
                            }

                            @Override
                            public void onError(Exception e) {
                                KLog.d("shouldOverrideUrlLoading>>>wxgroup>>>onError");
                                ToastUtil.showShortToastCenter("onError -->" + e.toString());
                            }
                        });
                    }
                    // wechatShare is cleared after this branch whatever channel matched, including
                    // when neither wechat channel matched.
                    wechatShare = null;
                }
            }  else if (currUri.equals("in://video")) {
                // Asks the server whether a video call to this user is allowed; the "Y" argument
                // is what differs from the voice branch below, which passes "N".
                String userid = data.replace("userid=", "");
                new UserService().getBeforCallCheck(UserSession.getUserid(), userid, "message", "Y", false, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(response);

                        if ( callCheck != null) {
                            // The stored profile JSON is passed to the call screen when one
                            // exists, otherwise an empty string; the maximum call time comes from
                            // the server's check.
                            String userInfo = OtherUserInfoDB.queryOtherUserInfo(userid) == null ? "" : OtherUserInfoDB.queryOtherUserInfo(userid).json;
                            CallIntentManager.makeCallVideo(m_context, userid, userInfo, callCheck.getMaxCallTime(),"web",false);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errString) {
                        // A refused call carries a CallCheck in the error text: without a button
                        // name only its content is toasted, with one the returned link is
                        // dispatched again through parseWebViewTag.
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(errString);
                        if (callCheck != null) {
                            if (callCheck.getbuttonname()==null) {
                                ToastUtil.showLongToastCenter(toActivity(m_context),callCheck.getContent());
                            } else {
                                parseWebViewTag(callCheck.getGotourle(),m_context);
                            }
                        }
                    }
                });
            } else if (currUri.equals("in://voice")) {
                String userid = data.replace("userid=", "");
                // Same flow as the video branch but starting an audio call; the server reply is
                // also logged on success.
                new UserService().getBeforCallCheck(UserSession.getUserid(), userid, "message", "N", false, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        KLog.i("PASEJSONDATA", " remote getBeforCallCheck data = " + response);
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(response);

                        if (callCheck != null) {
                            String userInfo = OtherUserInfoDB.queryOtherUserInfo(userid) == null ? "" : OtherUserInfoDB.queryOtherUserInfo(userid).json;
                            CallIntentManager.makeCallAudio(m_context, userid, userInfo, callCheck.getMaxCallTime(),"web");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errString) {
                        KLog.d(errString);
                        CallCheck callCheck = JsonParse.jsonParseCallCheck(errString);
                        if (callCheck != null) {
                            if (callCheck.getbuttonname()==null) {
                                ToastUtil.showLongToastCenter(toActivity(m_context), callCheck.getContent());
                            } else {
                                parseWebViewTag(callCheck.getGotourle(),m_context);
                            }

                        }
                    }
                });
            } else if (currUri.equals("in://userinfo")) {
                // The whole query minus "userid=" is taken as the id of the profile to open.
                String userId = data.replace("userid=", "");
                HomeIntentManager.navToOtherUserInfoActivity(m_context, userId);
            }else if ( currUri.equals("in://setmyinfo")) {
                UserIntentManager .navToSetUserInfo(m_context,true);
                return true;
            }else if ( currUri.equals("in://certification_name")) {
                Intent intent= new Intent(m_context, CertificationNameActivity.class);
                m_context.startActivity(intent);
            }else if(currUri.equals("in://power")){
                String type = data.replace("type=","");
                // Each known type opens one system settings screen through IntentUtil; an unknown
                // or empty type matches no case and does nothing.
                switch (type){
                    case "notice":// 通知管理权限
                        IntentUtil.notificationManagerSettingIntent(m_context);
                        break;
                    case  "sound":  // 录屏、录音权限
                        IntentUtil.recordingSettingIntent(m_context);
                        break;
                    case  "window":  // window浮窗权限配置
                        IntentUtil.floatWindowSettingIntent(m_context);
                        break;
                    case  "camera":  // 摄像头权限
                        IntentUtil.recordingSettingIntent(m_context);
                        break;
                    case  "start":  // 自启动
                        IntentUtil.selfStartManagerSettingIntent(m_context);
                        break;
                }
            }

        } else if (uri.startsWith("goto://")) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(uri.replace("goto://", ""));
            intent.setData(content_url);
            try {
                // Any exception from starting the activity, such as no app handling the URI, is
                // swallowed and the method returns false.
                m_context.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (uri.startsWith("web://")) {
            Intent intent = new Intent();
            // The action string is built from the running package name, so the web screen is
            // resolved by action rather than by class.
            intent.setAction(MiChatApplication.getContext().getPackageName() + ".intent.action.webActivity2");
            Bundle bundle = new Bundle();
            // The full link, prefix included, is passed under the key "URI" for the web screen to
            // read.
            bundle.putString("URI", uri);
            intent.putExtras(bundle);
            KLog.d("tlol>>>点击跳转uri=" + uri);
            try {
                m_context.startActivity(intent);
            } catch (Exception e) {
            }
        }else if (uri.startsWith("interface://")) {
            // The text after the prefix names a server interface; on success a returned url is
            // dispatched again, otherwise a returned toast is shown, and failures are ignored.
            String interfacename = uri.replace("interface://", "");
            new UserService().interfaceVisit(interfacename, new ReqCallback<InterfaceVisitBean>() {
                @Override
                public void onSuccess(InterfaceVisitBean result) {
                    if (result!=null){
                        if (!StringUtil.isEmpty(result.url)) {
                            parseWebViewTag(result.url,m_context);
                        }else if (!StringUtil.isEmpty(result.toast)) {
                            ToastUtil.showShortToastCenter(result.toast);
                        }
                    }

                }

                @Override
                public void onFail(int errCode, String errString) {
                }
            });
        }
        return false;
    }

    /**
     * Unwraps a TintContextWrapper to its base context; any other context is cast directly, which
     * throws ClassCastException when it is not an Activity.
     */
    private static Activity toActivity(Context context) {
        if (context instanceof TintContextWrapper) {
            return (Activity) ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Reads a fast-pay query such as "title=T&mtitle=M&pay_modes=wxpay&data=<encoded JSON array>",
     * sets PAYMODOS and opens the fast-pay screen with the parsed list; nothing happens for an
     * empty query.
     */
    private static void paseFastInfo(Context m_context, String data, int type) {
        String mtitle = "";
        String title = "";
        List<FastModel> payinfo = new ArrayList<>();
        if (!StringUtil.isEmpty(data)) {
            KLog.d("tlol>>>paymodos="+data);
            String[] infos = data.split("&");
            Map<String, String> datamap = new HashMap<>();
            for (int i = 0; i < infos.length; i++) {
                // Pairs without '=' are skipped, and a key that appears twice keeps its last value
                // because the map put overwrites it.
                if (infos[i].indexOf("=") < 0) continue;
                // Each pair is cut at its first '=', so "title=a=b" stores key "title" with value
                // "a=b".
                datamap.put(infos[i].substring(0,infos[i].indexOf("=")),infos[i].substring(infos[i].indexOf("=")+1,infos[i].length()));
            }

            if (datamap.containsKey("data")) {
                // Only the data value is URL-decoded, after the query was split, so encoded '&' or
                // '=' inside the JSON do not break the pairs; title and mtitle are used as read.
                data = EncodeUtil.urlDecode(datamap.get("data"));
            } else {
                data = "";
            }
            if (datamap.containsKey("title")) {
                title = datamap.get("title");
            } else {
               title = "";
            }

            if (datamap.containsKey("pay_modes")) {
                String paymodos = datamap.get("pay_modes");
                // bit 1: wxpay, bit 2: alipay
                MiChatApplication.PAYMODOS=0;
                KLog.d("tlol>>>paymodos=modos>"+paymodos);
                if (paymodos.contains("wxpay")) {
                    MiChatApplication.PAYMODOS++;
                }
                if (paymodos.contains("alipay")) {
                    MiChatApplication.PAYMODOS += 2;
                }
            }
            KLog.d("tlol>>>MiChatApplication.PAYMODOS="+MiChatApplication.PAYMODOS);
            if (datamap.containsKey("mtitle")) {
                mtitle = datamap.get("mtitle");
            } else {
                mtitle = "";
            }

            // No navigation happens without a data value, even when titles are present.
            if (!StringUtil.isEmpty(data)) {
                try {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(data);
                    if (el != null) {
                        // getAsJsonArray throws when the decoded data is not a JSON array; the
                        // exception is caught below, the stack trace printed and no screen opened.
                        payinfo = gson.fromJson(el.getAsJsonArray(), new TypeToken<List<FastModel>>() {
                        }.getType());
                        // The screen is opened inside the try, so a parse failure skips it while a
                        // parsed list, even an empty one, still opens it.
                        HomeIntentManager.navToFastActivity(m_context, payinfo, title,mtitle,type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

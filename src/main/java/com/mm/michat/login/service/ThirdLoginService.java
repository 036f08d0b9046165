/*
 * Wraps the WeChat OAuth endpoints and the app's own third-party login call behind asynchronous
 * ReqCallback results. The four WeChat methods send GET requests to WX_API and report transport
 * errors as onFail(-2, message). They pass every body to parseResult, which turns a nonzero
 * errcode into onFail and otherwise maps the JSON onto the requested entity class. thirdLogin
 * gathers device identifiers, falling back to a stored or newly generated udid when the device
 * yields none, and posts them with the profile data to the app server. It decodes a successful
 * reply into ThirdPartyInfo. The /sns/auth check and getWxUserinfo both take the openid and access
 * token as parameters.
 */
package com.mm.michat.login.service;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DeviceUtil;
import com.mm.michat.base.utils.EncodeUtil;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.PhoneUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.UserApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.login.entity.ThirdPartyInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.qcloud.sdk.TLSConfiguration;

import okhttp3.Call;

/**
 * Relies on BaseHttpService for addCommonParams, parseResponseResult and the gson instance, which
 * only thirdLogin uses.
 */
public class ThirdLoginService extends BaseHttpService {
    /** WeChat's open API; MiChatApplication points it at the michat.server setting. */
    public static String WX_API = "https://api.weixin.qq.com";

    /**
     * 获得微信的access_token
     */
    public void getWxAccessToken(final String code, final ReqCallback<WxOpenInfo> reqCallback) {
        // Exchanges a one-time authorization code for tokens, using the app id and secret from
        // TLSConfiguration; grant_type must be authorization_code for this endpoint.
        MichatOkHttpUtils.get().url(WX_API + "/sns/oauth2/access_token")
                .addParams("appid", TLSConfiguration.WX_APP_ID)
                .addParams("secret", TLSConfiguration.WX_APP_SECRET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // Transport failures surface as -2, which keeps them apart from parseResult's -3
                // for unreadable bodies and from WeChat's own errcode values.
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response, WxOpenInfo.class, reqCallback);
            }
        });
    }

    public void getWxAccessToken(final String code,String appid,String appsec , final ReqCallback<WxOpenInfo> reqCallback) {
        // Same exchange as the overload above, but with a caller-supplied app id and secret, so a
        // code issued under another WeChat app id can be redeemed.
        MichatOkHttpUtils.get().url(WX_API + "/sns/oauth2/access_token")
                .addParams("appid", appid)
                .addParams("secret", appsec)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response, WxOpenInfo.class, reqCallback);
            }
        });
    }

    /**
     * 刷新/续期 access_token 使用
     */
    public void getWxRefreshToken(String refreshToken, final ReqCallback<WxOpenInfo> reqCallback) {
        // Renews the tokens from a refresh token; unlike the code exchange, this request sends
        // only the app id and no secret.
        MichatOkHttpUtils.get().url(WX_API + "/sns/oauth2/refresh_token")
                .addParams("appid", TLSConfiguration.WX_APP_ID)
                .addParams("grant_type", "refresh_token")
                .addParams("refresh_token", refreshToken)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response, WxOpenInfo.class, reqCallback);
            }
        });
    }

    /**
     * 检查access_token是否过期
     */
    public void getWxRefreshToken(String openId, String accessToken, final ReqCallback<WxOpenInfo> reqCallback) {
        // Despite the method name, this calls /sns/auth to check whether accessToken is still
        // valid for openId. Success only means errcode was absent or 0, and the WxOpenInfo given
        // to onSuccess is mapped from whatever body /sns/auth returns.
        MichatOkHttpUtils.get().url(WX_API + "/sns/auth")
                .addParams("openid", openId)
                .addParams("access_token", accessToken)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response, WxOpenInfo.class, reqCallback);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getWxUserinfo(String openId, String accessToken, final ReqCallback<WxUserInfo> reqCallback) {
        // lang=zh_CN asks WeChat for localized profile text in simplified Chinese.
        MichatOkHttpUtils.get().url(WX_API + "/sns/userinfo")
                .addParams("openid", openId)
                .addParams("lang", "zh_CN")
                .addParams("access_token", accessToken)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response, WxUserInfo.class, reqCallback);
            }
        });
    }

    /**
     * Shared body handler for the WeChat calls: WeChat reports errors inside the response body, so
     * the errcode field decides the outcome, and an absent errcode counts as 0. Example:
     * {"errcode":5,"errmsg":"x"} gives onFail(5, "x"), while {"openid":"a"} has no errcode and is
     * mapped onto resClass. Raw types let one method serve both the WxOpenInfo and the WxUserInfo
     * callbacks.
     */
    private void parseResult(String serverResult, Class resClass, ReqCallback reqCallback) {
        // A null or empty body is treated as bad data (-3) rather than success, since there is
        // nothing to map.
        if (TextUtils.isEmpty(serverResult)) {
            reqCallback.onFail(-3, "数据错误");
            return;
        }
        try {
            JsonParser parser = new JsonParser();
            // parse throws on invalid JSON, and getAsJsonObject throws for an array or primitive;
            // both cases land in the catch below as -3.
            JsonObject jsonObject = parser.parse(serverResult).getAsJsonObject();
            int errcode = 0;
            String errmsg = "";
            if (jsonObject.has("errcode")) {
                errcode = jsonObject.get("errcode").getAsInt();
            }
            if (jsonObject.has("errmsg")) {
                errmsg = jsonObject.get("errmsg").getAsString();
            }
            // Only a nonzero errcode is a failure; errmsg stays empty if the body has no errmsg
            // field.
            if (errcode != 0) {
                reqCallback.onFail(errcode, errmsg);
                return;
            }
            // The already-parsed tree is mapped directly, so the body is not parsed twice; fields
            // missing from the JSON keep Gson's defaults.
            Object result = new Gson().fromJson(jsonObject, resClass);
            reqCallback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or mapping exception, including a non-numeric errcode, collapses into the
            // same -3 failure, so callers cannot tell which step failed.
            reqCallback.onFail(-3, "数据错误");
        }
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(String thirdTpye, String sex, String area, String headpho, String token, String openid, String nikeName, String pwd, String inviteNum, final ReqCallback<ThirdPartyInfo> reqCallback) {

        // Device details are Base64-encoded and sent as userinfo; an empty result is replaced by
        // "" so the form field always has a value.
        String userinfo_data = EncodeUtil.base64Encode2String(DeviceUtil.getDeviceInfo().getBytes());
        if (StringUtil.isEmpty(userinfo_data)) {
            userinfo_data = "";
        }
        String udid = DeviceUtil.getAndroidID();
        String imei = PhoneUtil.getIMEI();
        String mac = DeviceUtil.getMacAddress();
        String imsi = PhoneUtil.getIMSI();
        // Fallback identity: only when the identifiers all come back empty does the method look
        // for a udid kept earlier. It checks a file on external storage first, then the
        // systemsetting preferences.
        if (StringUtil.isEmpty(udid) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei) && StringUtil.isEmpty(imsi) && StringUtil.isEmpty(udid)) {
            SPUtil sp = new SPUtil("systemsetting");
            String udidtxt = FileUtil.readFileBySD();
            // A value in the file wins, and the preferences are not consulted in that case.
            if (!StringUtil.isEmpty(udidtxt)) {
                udid = udidtxt;
            } else {
                if (StringUtil.isEmpty(sp.getString("UDID"))) {
                    // With no stored id anywhere, a new one is built from a fixed prefix plus 12
                    // random characters. It is written to both the file and the preferences, so
                    // later logins on this device reuse it.
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil.getStringRandom(12);
                    FileUtil.writeFileToSD(udid);
                    SPUtil sp2 = new SPUtil("systemsetting");
                    sp2.put("UDID", udid);
                } else {
                    udid = sp.getString("UDID");
                }
            }
        }
        KLog.d("tlol>>>login>nikename=" + nikeName);
        KLog.d("tlol>>>login>thirdTpye=" + thirdTpye);
        KLog.d("tlol>>>login>thirdTpye=" + thirdTpye);
        KLog.d("tlol>>>login>headpho=" + headpho);
        KLog.d("tlol>>>login>openid=" + openid);
        // addCommonParams adds the shared request fields before the login-specific ones, and
        // UserApi builds the target URL for the current MiChatApplication.HOST.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().USER_BY_THIRD(MiChatApplication.HOST))
                .addParams("userinfo", userinfo_data)
                .addParams("type", thirdTpye)
                .addParams("sex", sex)
                .addParams("area", area)
                .addParams("headpho", headpho)
                .addParams("nickname", nikeName)
                .addParams("token", token)
                .addParams("openid", openid)
                .addParams("udid", udid)
                .addParams("imei", imei)
                .addParams("mac", mac)
                .addParams("imsi", imsi)
                .addParams("pwd", pwd)
                .addParams("invite_num", inviteNum)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Log.d("tlol>>>LoginFastActivity", "exception=" + e.toString());
                // Network failures here report -1, unlike the -2 used by the WeChat calls.
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Log.d("tlol>>>LoginFastActivity", "response=" + response);
                // The reply goes through BaseHttpService's envelope parser, and only a successful
                // result is mapped onto ThirdPartyInfo.
                ResponseResult result = parseResponseResult(response);
                try {
                    if (result.isSuccess()) {
                        ThirdPartyInfo openInfo = gson.fromJson(result.getJsonResp(), ThirdPartyInfo.class);
                        reqCallback.onSuccess(openInfo);
                        return;
                    }
                } catch (Exception e) {
                    // A mapping failure is only printed; control then falls through to the branch
                    // below, so the caller receives onFail with the result's errno.
                    e.printStackTrace();
                }
                // Errno 612 passes the envelope's data JSON as the message instead of its text
                // content, so the caller gets the structured details for that case.
                if (result.getErrno() == 612) {
                    reqCallback.onFail(result.getErrno(), result.getJsonData().toString());
                } else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

}

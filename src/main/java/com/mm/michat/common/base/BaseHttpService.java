/*
 * Builds the shared parts of the app's HTTP calls and turns JSON replies into ResponseResult
 * objects. Subclasses pass a PostFormBuilder through addFirstParams or addCommonParams. The first
 * sets only a User-Agent header, the second sets three X-API headers built from the stored
 * session, and both set the URL. appendParams adds query parameters to a URL, and the static
 * parseResponseResult reads the errno/content/data envelope, reporting text it cannot parse
 * through postHttpError.
 */
package com.mm.michat.common.base;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.http.builder.PostFormBuilder;
import com.mm.michat.login.entity.UserSession;

import java.util.Map;

public abstract class BaseHttpService {

    protected Gson gson = new Gson();


    /**
     * 获取保存在本地的最新登陆用户id
     */
    protected String getUserId() {
        // When the stored id is empty, this returns "" rather than the stored value.
        if (!StringUtil.isEmpty(UserSession.getUserid())) {
            return UserSession.getUserid();
        }

        return "";
    }

    /**
     * 获得用户本地的密码
     */
    protected String getPassword() {
        return UserSession.getPassword();
    }

    /**
     * 第一次请求添加header
     */
    protected PostFormBuilder addFirstParams(PostFormBuilder builder, String url) {
        // Unlike addCommonParams, this sets only the User-Agent header, with no token or user id.
        builder.addHeader("User-Agent", getUserAgent());
        builder.url(url);
        return builder;
    }

    /**
     * 添加请求的通用header: UA、token、用户id
     */
    protected PostFormBuilder addCommonParams(PostFormBuilder builder, String url) {
        builder.addHeader("X-API-UA",getUserAgent());
        // A null password or id is sent as an empty header value, so all three headers are always
        // present.
        builder.addHeader("X-API-TOKEN",getPassword() == null ? "" : getPassword());
        builder.addHeader("X-API-UNIQUEID",getUserId() == null ? "" : getUserId());
        KLog.d("ylol>>api X-API-UA = "+getUserAgent());
        KLog.d("ylol>>api X-API-UNIQUEID = "+getUserId());
        builder.url(url);
        return builder;
    }

    /**
     * Joins device and app fields into one string, with width before height. For example, SDK 28
     * on a 1080x1920 screen gives "Sys/android OS/28 Model/… SCR/1080x1920 Ca/…".
     */
    public static String getUserAgent() {
        return "Sys/"
                + "android"
                + " OS/"
                + android.os.Build.VERSION.SDK
                + " Model/"
                + AppUtil.getSystemInfo()
                + " Ver/"
                + AppUtil.getAppVersionName(MiChatApplication.getContext())
                + " PKG/"
                + AppUtil.getAppPackageName(MiChatApplication.getContext())
                + " SCR/"
                + DimenUtil.getScreenWidth(MiChatApplication.getContext())
                + "x"
                + DimenUtil.getScreenHeight(MiChatApplication.getContext())
                + " Ca/"
                + AppUtil.getChannelName();
    }

    /**
     * 添加请求的版本号
     */
    protected String getVersion() {
        return "";
    }

    /**
     * 在url尾部添加参数
     *
     * @param url
     * @param params
     */
    protected String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }

        return builder.build().toString();

    }

    /**
     * 解析接口返回结果
     *
     * @param result
     */
    public static ResponseResult parseResponseResult(String result) {
        // Because of these defaults, a JSON object with no errno field is still marked
        // ERRNO_BAD_FORMAT with that message, although its data and body are stored. Null or empty
        // input skips all parsing and returns the ResponseResult as constructed.
        int errno = ResponseResult.ERRNO_BAD_FORMAT;
        String content = ResponseResult.getErrorMsg(errno);
        ResponseResult responseResult = new ResponseResult();
        if (!TextUtils.isEmpty(result)) {
            try {
                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(result);
                if (jsonElement != null && jsonElement.isJsonObject()) {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    // A field of the wrong type is logged and its default kept, instead of failing
                    // the whole parse.
                    if (jsonObject.has("errno")) {
                        try {
                            errno = jsonObject.get("errno").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.has("content")) {
                        try {
                            content = jsonObject.get("content").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.has("data")) {
                        responseResult.setJsonData(jsonObject.get("data"));
                    }
                    responseResult.setErrno(errno);
                    responseResult.setContent(content);
                    responseResult.setJsonResp(jsonObject);
                } else {
                    responseResult.setErrno(ResponseResult.ERRNO_BAD_FORMAT);
                    responseResult.setContent(content);
                    responseResult.setJsonResp(null);
                }
            } catch (Exception e) {
                // Text that the parser rejects becomes ERRNO_PARSE_FAILED. The raw text is
                // reported with the placeholder URL "noknow", because the request URL is not
                // available here.
                e.printStackTrace();
                responseResult.setErrno(ResponseResult.ERRNO_PARSE_FAILED);
                responseResult.setContent(ResponseResult.getErrorMsg(ResponseResult.ERRNO_PARSE_FAILED));
                responseResult.setJsonResp(null);
                postHttpError("noknow", result);
            }

        }
        return responseResult;
    }

    public static void postHttpError (String url, String result){
        UmengUtil.postHttpError(url,result);
    }

}

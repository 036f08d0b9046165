/*
 * Wraps the app's settings-related server calls: system parameters, account cancellation and
 * logout, discovery and message page parameters, install reporting, the personal centre, upgrade
 * checks, customer-service info, a new-user gift and greeting ("say hi") texts. Each request
 * method builds a POST with addCommonParams on MichatOkHttpUtils.post(), using a URL from
 * SettingApi resolved against MiChatApplication.HOST. It adds call-specific fields and executes
 * asynchronously through a StringCallback. The callback then reports to the caller's ReqCallback
 * through onSuccess or onFail; most transport errors arrive as code -1 with the exception text.
 * The system-parameter and personal-centre responses are also cached raw in the
 * "michat_systemsetting" preferences. The five greeting methods share one endpoint and are told
 * apart only by their "type" field.
 */
package com.mm.michat.personal.service;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.DeviceUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.PhoneUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.entity.SayHiBean;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.api.SettingApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.home.entity.CustomTips;
import com.mm.michat.home.entity.CustomerParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalListBean;
import com.mm.michat.personal.entity.SayHiMessage;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.entity.Upgrade;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Inherits addCommonParams, parseResponseResult, gson, getUserId and postHttpError from
 * BaseHttpService. Every request here relies on them, so their behaviour decides the shared
 * request fields and how a body is judged a success.
 */
public class SettingService extends BaseHttpService {

    private static final String TAG = SettingService.class.getSimpleName();

    /**
     * Fetches system parameters. isFirst is sent as "Y" or "N", the app's version name as version.
     * userid is sent as an empty string when there is no user, so the field is never omitted.
     */
    public void getSysParam(boolean isFirst,ReqCallback<SysParamBean> callback) {
        // addCommonParams runs first so the shared fields are attached before the call-specific
        // ones added below.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_PARAM(MiChatApplication.HOST))
                .addParams("isfirst", isFirst==true?"Y":"N")
                .addParams("version", AppUtil.getAppVersionName(MiChatApplication.getContext()))
                .addParams("userid",getUserId()==null?"":getUserId())
                .build()
                .execute(new StringCallback() {
                    // Transport failures such as timeouts or no connection land here instead of in
                    // onResponse.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("GET_SYS_PARAM-exception="+e.toString());
                        // -1 marks a local or network failure, as opposed to an errno sent by the
                        // server.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        // Unlike most methods below, this one guards against parseResponseResult
                        // returning null before calling isSuccess.
                        ResponseResult responseResult = parseResponseResult(s);
                        if (responseResult==null || !responseResult.isSuccess()) {
                            // When parsing gave null, the caller gets an empty message; otherwise
                            // it gets the server's content text.
                            callback.onFail(-1, responseResult == null ? "" : responseResult.getContent());
                        } else {
                            //保存首次请求的数据
                            SPUtil spUtil = new SPUtil("michat_systemsetting");
                            // The raw body is stored under the GET_SYS_PARAM key before parsing,
                            // so the cached copy is the exact server text and can be re-parsed
                            // later the same way.
                            spUtil.put(HttpApi.Setting.GET_SYS_PARAM,s);

                            // The bean is built from the whole response string s, not from the
                            // already parsed responseResult.
                            SysParamBean sysParamBean = SysParamBean.paseSysPamData(s);
                            callback.onSuccess(sysParamBean);
                        }
                    }


                });
    }


    /**
     * 分段打印长日志，避免被 Logcat 截断
     */
    public static void i(String tag, String msg) {
        // The chunk size is 2001 minus the tag length, so a longer tag leaves less room per line.
        // Example: the tag "tlol>>>getMyPam>response=" used below is 25 characters, giving max
        // 1976. The tag must stay shorter than 2001 characters so that max is positive and each
        // pass shortens msg.
        int max = 2001 - tag.length();

        // A 5000-character message with max 1976 loops twice, printing 1976 characters each time
        // and leaving 1048. That remainder is printed by the final call, so three log lines
        // result.
        while (msg.length() > max) {
            String msgCutOff = msg.substring(0, max);
            msg = msg.substring(max);
            Log.i(tag, msgCutOff);
        }
        // Always prints the remainder, which is the whole message when it was already within max.
        Log.i(tag, msg);
    }


    /**
     * 注销
     * @param callback
     */
    public void  cancellation(ReqCallback<String>callback){
        // Account cancellation sends source "destroy" and the user number from UserSession. On
        // success the caller receives the raw body string.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().CANCELLATION(MiChatApplication.HOST))
                .addParams("source", "destroy")
                .addParams("username",UserSession.getUserNumber())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);
                        // The result of parseResponseResult is used without a null check here.
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(s);
                        } else {
                            // Server-side refusals pass the server's errno and content through
                            // unchanged, so callers can show the server's message.
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 获取发现首页参数
     */
    public void getHallParam(final ReqCallback<List<SysParamBean.MenuBean>> callback){
        // No extra fields are sent; the discovery page menu comes back under the "menu" key of the
        // response JSON.
        addCommonParams(MichatOkHttpUtils.post(),SettingApi.getInstance().GET_HALL_PARAM(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("response="+s);
                            ResponseResult responseResult = parseResponseResult(s);
                            // Only a success response is searched for "menu"; a failed one goes
                            // straight to onFail.
                            if(responseResult.isSuccess()){
                                List<SysParamBean.MenuBean> menuBeans = new ArrayList<>();
                                JsonObject jsonResp = responseResult.getJsonResp();
                                // getJsonResp() is the parsed top-level object. A missing "menu"
                                // key makes get return null, and getAsJsonArray then throws inside
                                // the callback.
                                JsonArray jsonData = jsonResp.get("menu").getAsJsonArray();
                                // A TypeToken is needed because a plain class literal cannot carry
                                // the List element type, so Gson would otherwise not build
                                // MenuBean objects. The empty list created above is replaced by
                                // this result.
                                menuBeans  = gson.fromJson(jsonData,new TypeToken<List<SysParamBean.MenuBean>>(){}.getType());
                                callback.onSuccess(menuBeans);

                            }else{
                                callback.onFail(responseResult.getErrno(),responseResult.getContent());
                            }
                    }
                });
    }
    /**
     * 获取消息页面的参数
     */
    public void getMessageParam(ReqCallback<String> callback){
        // The message page parameters are handed back as the raw response string, leaving parsing
        // to the caller.
        addCommonParams(MichatOkHttpUtils.post(),SettingApi.getInstance().GET_MESSAGE_PARAM(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("response="+s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if(responseResult.isSuccess()){
                            callback.onSuccess(s);
                        }else{
                            callback.onFail(responseResult.getErrno(),responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Reports an install event with the caller's op2 value, the Android ID as udid and the IMEI.
     * On success the caller gets the raw body.
     */
    public void  postInstall(String op2, ReqCallback<String>callback){
        addCommonParams(MichatOkHttpUtils.post(),SettingApi.getInstance().POST_INSTALL(MiChatApplication.HOST))
                .addParams("op2",op2)
                .addParams("udid", DeviceUtil.getAndroidID())
                .addParams("imei",PhoneUtil.getIMEI())
                .build()
                .execute(new StringCallback() {
                    // Same error mapping as the other calls: -1 plus the exception text.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        callback.onFail(-1,e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("response="+s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if(responseResult.isSuccess()){
                            callback.onSuccess(s);
                        }else{
                            callback.onFail(responseResult.getErrno(),responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * 上报升级提示的展示
     */
    public void showupLevel(){
        // Reports that the upgrade prompt was shown, with up_level "is_show" and the current user
        // id passed through StringUtil.show. It takes no callback, so callers cannot learn the
        // outcome.
        addCommonParams(MichatOkHttpUtils.post(),SettingApi.getInstance().SHOWUP_LEVEL(MiChatApplication.HOST))
                .addParams("up_level","is_show")
                .addParams("userid", StringUtil.show(UserSession.getUserid()))
                .build()
                .execute(new StringCallback() {
                    // Errors are only logged; the report is not retried and nothing is surfaced to
                    // the UI.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("ylol>>>showupLevel exception="+e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("ylol>>>showupLevel onResponse="+s);
                    }
                });

    }

    /**
     *   获取个人中心信息
     */
    public void getMyPam(final ReqCallback<PersonalListBean> callback){
        // The personal centre response is checked, cached and parsed into a PersonalListBean.
        addCommonParams(MichatOkHttpUtils.post(),SettingApi.getInstance().GET_MYPAM(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        // An unresolvable host gets its own code 105, separate from the generic
                        // -1. Callers can use it to tell a name-lookup failure apart from other
                        // network errors.
                        if (e instanceof UnknownHostException) {
                            callback.onFail(105,e.toString());
                        }else{
                            callback.onFail(-1,e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("tlol>>>getMyPam>response="+s);
                        // The body can be long, so it is also logged in chunks through i() to
                        // avoid Logcat cutting it off.
                        i("tlol>>>getMyPam>response=",s);
                        ResponseResult responseResult = parseResponseResult(s);
                        // A success flag alone is not enough: a response with no data object is
                        // also treated as a failure and reported with the server's errno.
                        if(!responseResult.isSuccess()||responseResult.getJsonData()==null){
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                        else{
                            // Cached in the same preferences file as the system parameters, under
                            // the GET_MYPAM key. This happens only after the data check passed.
                            SPUtil spUtil = new SPUtil("michat_systemsetting");
                            spUtil.put(HttpApi.Setting.GET_MYPAM, s);

                            PersonalListBean personalListBean = PersonalListBean.parseJsonData(s);
                            // The cache write already happened, so a body that fails to parse here
                            // is still stored.
                            if (personalListBean!=null) {
                                callback.onSuccess(personalListBean);
                            }else{
                                // A parse failure is reported with -1 and the localized generic
                                // data-error string rather than a server message.
                                callback.onFail(-1,  MiChatApplication.getContext().getString(R.string.base_http_data_error));
                            }



                        }
                    }
                });
    }
    /**
     * 检查更新
     */
    public void upGradeInfo(final ReqCallback<Upgrade> callback){
        // Checks for an app upgrade and maps the response into an Upgrade.
        addCommonParams(MichatOkHttpUtils.post(),SettingApi.getInstance().UPGRADE_INFO(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception="+e.toString());
                        KLog.d("ylol>>>update exception="+e);
                        callback.onFail(-1,e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("ylol>>>update response="+s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if(responseResult.isSuccess()){
                            // The Upgrade is mapped from the object returned by getJsonResp(), so
                            // its fields must match that object's keys.
                            Upgrade upgrade = gson.fromJson(responseResult.getJsonResp().getAsJsonObject(), Upgrade.class);
                            callback.onSuccess(upgrade);
                        }else{
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                })  ;
    }


    /**
     * 查询配置客服信息link
     */

    public void getCoutomTips(String prompt,final ReqCallback<CustomTips> callback) {
        //参数上传，服务器返回信息
        KLog.d("tlol>>>prompt=" + prompt);
        // Sends type "getprompt" plus the caller's prompt value to fetch customer-service tip
        // content.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_CUSTOM_TIPS_INFO(MiChatApplication.HOST))
                .addParams("type", "getprompt")
                .addParams("prompt", prompt)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>update exception=" + e);
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>update response=" + s);
                        // Parsed straight into CustomTips with GsonUtil instead of through
                        // parseResponseResult, so errno comes from the CustomTips object itself.
                        CustomTips customTips = GsonUtil.fromJson(s, CustomTips.class);

                        // Navigation only happens for errno 0 with a data object present. It opens
                        // the custom tips screen with the type, title, content, image and url from
                        // that data.
                        if (customTips != null && customTips.getErrno() == 0) {
                            if (customTips.getData() != null) {
                                HomeIntentManager.navToCustomTips(customTips.getData().getType()
                                        , customTips.getData().getTitle()
                                        , customTips.getData().getConent()
                                        , customTips.getData().getImage()
                                        , customTips.getData().getUrl());
                            }
                        }
                        // onSuccess is reached whether or not errno was 0 and even when customTips
                        // is null, so callers must check the object themselves.
                        callback.onSuccess(customTips);
                    }
                });
    }

    /**
     * 退出登录
     */

    public void loginOutIn( ReqCallback<String>callback) {

        // Logout sends only the common fields; on success the caller receives the raw body.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().OUT_IN(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(s);
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 获取 介绍页客服信息
     */
    public void getMenuParam( final ReqCallback<CustomerParam.KefuBean> callback) {
        // Fetches the customer-service (kefu) settings for the introduction page.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_MENU_PARAM(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);

                        // Requires both a success flag and a data object. The return keeps the
                        // code below from reading a missing data object.
                        if(!responseResult.isSuccess() || responseResult.getJsonData() == null){
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }

                        // CustomerParam is mapped from the data object only, not the top-level
                        // JSON.
                        CustomerParam customerParam = gson.fromJson(responseResult.getJsonData(), CustomerParam.class);
                        if(customerParam != null && customerParam.getKefu() !=null){
                            callback.onSuccess(customerParam.getKefu());
                        }else{
                            // A missing kefu section is reported with -1 and a literal error text,
                            // not the string resource used elsewhere.
                            callback.onFail(-1,"数据错误");
                        }

                    }
                });
    }

    /**
     * 新人礼券
     */

    public void getNewPeopleGift(ReqCallback<String> callback) {
        // Requests the new-user gift with act "getRegPrize".
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().getNewPeopleGift(MiChatApplication.HOST))
                .addParams("act", "getRegPrize")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);

                        if(!responseResult.isSuccess() ){
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }

                       // On success the body is discarded and an empty string is delivered, so the
                       // callback only signals that the call succeeded.
                       callback.onSuccess("");


                    }
                });

    }


     /*
     * 增加新打招呼的语
     * */

    public void addSayHiMessage(String text,ReqCallback<String> callback) {
        // Saves a new greeting text with type "savetext". Like the other greeting methods, it
        // posts to the addSayHi URL, and only the type field selects the operation.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().addSayHi(MiChatApplication.HOST))
                .addParams("type", "savetext")
                .addParams("text", text)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);

                        if(!responseResult.isSuccess() ){
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }

                        // Success carries an empty string; the caller does not get the saved entry
                        // back.
                        callback.onSuccess("");


                    }
                });

    }



    /*
     * 删除打招呼的语
     * */

    public void deleteSayHiMessage(String ids,ReqCallback<String> callback) {
        // These logs print the operation and ids before the request is sent.
        KLog.d("tlol>>>type=deltext");
        KLog.d("tlol>>>ids="+ids);

        // The ids string is sent exactly as given, so its format is set by the caller and the
        // server, not here.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().addSayHi(MiChatApplication.HOST))
                .addParams("type", "deltext")
                .addParams("ids", ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);

                        if(!responseResult.isSuccess() ){
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }

                        callback.onSuccess("");


                    }
                });

    }





    /*
     * 设置默认打招呼的内容
     * */

    public void setSayHiMessage(String id,ReqCallback<String> callback) {
        // Marks one greeting as the default with type "default".
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().addSayHi(MiChatApplication.HOST))
                .addParams("type", "default")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // Inside the callbacks, the long id parameter is the request id and hides the
                    // method's String id argument.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);

                        if(!responseResult.isSuccess() ){
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }

                        callback.onSuccess("");


                    }
                });

    }






    /*
     * 获取打招呼页面
     * */

    public void SayHiMessage(String userId,ReqCallback<String> callback) {
        // Loads the greeting page for a given user with type "greetings".
        KLog.d("tlol>>>userid="+userId);
        KLog.d("tlol>>>type=greetings");

        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().addSayHi(MiChatApplication.HOST))
                .addParams("type", "greetings")
                .addParams("userid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        // Parsed directly into SayHiBean; a null result means the body could not
                        // be mapped.
                        SayHiBean sayHiBean =  GsonUtil.fromJson(s,SayHiBean.class);
                        if(sayHiBean == null){
                           callback.onFail(-1,MiChatApplication.getContext().getString(R.string.base_http_data_error));
                            // Unparsable bodies are also reported through postHttpError with the
                            // endpoint URL and the raw body, after the caller has already been
                            // told of the failure.
                            postHttpError(SettingApi.getInstance().addSayHi(MiChatApplication.HOST),s);
                        }else {
                            // A non-zero errno counts as a server-side failure, and its errno and
                            // content go to the caller.
                            if (sayHiBean.getErrno() != 0) {
                                callback.onFail(sayHiBean.getErrno(), sayHiBean.getContent());
                                return;
                            }
                            // Only the text field of the bean reaches the caller.
                            callback.onSuccess(sayHiBean.getText());

                        }
                    }
                });

    }

    /*
     * 打招呼打招呼页面
     * */

    public void getSayHiMessage(final ReqCallback<SayHiMessage> callback) {
        // Lists the saved greeting texts with type "textList".
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().addSayHi(MiChatApplication.HOST))
                .addParams("type", "textList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>response="+s);
                        ResponseResult responseResult = parseResponseResult(s);
                        // The same body is parsed twice: ResponseResult decides success, and
                        // SayHiMessage is mapped from the whole body by the inherited gson.
                        SayHiMessage sayHiMessage = gson.fromJson(s,SayHiMessage.class);
                        if(responseResult.isSuccess()){
                            // The SayHiMessage object is delivered only when parseResponseResult
                            // marks the body as successful; otherwise the server's errno and
                            // content go to onFail.
                            callback.onSuccess(sayHiMessage);
                        }
                        else{
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }
}

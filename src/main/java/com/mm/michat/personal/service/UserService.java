/*
 * Wraps the app's HTTP endpoints for accounts, profiles, photos, trends, comments, call checks and
 * guard relations behind one shared service object. Each public method builds a POST form and
 * executes it asynchronously. The form is started with addCommonParams, or with addFirstParams for
 * the registration and device-lookup requests, then request fields are chained on. The
 * StringCallback turns the reply into a ResponseResult via parseResponseResult, or parses it with
 * Gson straight into an entity, and routes the outcome to the caller's ReqCallback as onSuccess or
 * onFail(errno, message). Several methods also copy results into local state: shared preferences,
 * UserSession, OtherUserInfoDB, ConversionDB and saved MyUserInfoForSelfModel rows.
 */
package com.mm.michat.personal.service;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.entity.CommonBean;
import com.mm.michat.base.entity.UserInfoBean;
import com.mm.michat.base.utils.DeviceUtil;
import com.mm.michat.base.utils.EncodeUtil;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.PhoneUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.util.manager.CallVideoUtils;
import com.mm.michat.common.api.CallApi;
import com.mm.michat.common.api.FriendApi;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.api.PhotoApi;
import com.mm.michat.common.api.TrendsApi;
import com.mm.michat.common.api.UserApi;
import com.mm.michat.common.api.UserConfigApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.builder.PostFormBuilder;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.AutoMessage;
import com.mm.michat.home.entity.CommentBean;
import com.mm.michat.home.entity.DynamicCommentBean;
import com.mm.michat.home.entity.DynamicTopicBean;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.GuardBean;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.entity.Nickname;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.PriceSettingBean;
import com.mm.michat.home.entity.SessionListBean;
import com.mm.michat.home.entity.ZixAd;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.ConversionDB;
import com.mm.michat.personal.entity.AccessListInfo;
import com.mm.michat.personal.entity.AccessListReqParam;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.AddTrendCallbackBean;
import com.mm.michat.personal.entity.EquipmentInfo;
import com.mm.michat.personal.entity.FaceAuthStateBean;
import com.mm.michat.personal.entity.FastBindPhoneBean;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.MyUserInfoForSelfModel;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 用户信息相关 service
 */
public class UserService extends BaseHttpService{
    /**
     * Log tag built from the class's simple name. Only the android.util.Log calls in the two login
     * methods use it; the KLog calls elsewhere write their own prefixes instead.
     */
    private static final String TAG = UserService.class.getSimpleName();
    /**
     * Holds the instance handed out by getInstance. It is public, static and not final, so other
     * code can read it directly, and a value assigned to it here is what getInstance returns from
     * then on.
     */
    public static UserService userService =null;
    /**
     * Creates the service on the first call and returns that same object on every later call while
     * the field stays non-null. Callers normally go through this method and do not construct the
     * class themselves.
     */
    public static UserService getInstance(){
        if(userService ==null ){
            userService = new UserService();
        }
        return userService;
    }

    /**
     * Requests an SMS verification code for the given mobile number. The reply is handed to
     * onSuccess as the raw string with no errno check, so the caller must parse it to learn
     * whether the server accepted the request. A transport failure reports -1 with a fixed Chinese
     * message instead of the exception text.
     */
    public void getSmsCode(String phone, final ReqCallback<String> reqCallback){

        // This is the pattern every request in the class follows. addCommonParams receives a fresh
        // post builder and the endpoint URL resolved against MiChatApplication.HOST, and returns
        // the PostFormBuilder so request fields can be chained before build() and the asynchronous
        // execute().
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SMS_CODE(MiChatApplication.HOST))
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // The exception is dropped here. The caller only learns that the code
                        // fetch failed, not whether the cause was the network or a timeout.
                        reqCallback.onFail(-1,"短信验证码获取失败");

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        // Reaching onResponse only means an HTTP reply arrived. A server-side
                        // refusal, for example a number rate-limited by the server, still arrives
                        // here as success carrying the raw body.
                        reqCallback.onSuccess(json);
                    }
                });

    }

    /**
     * Asks for the identity face-verification state, sending type=identity. The whole body is
     * parsed with GsonUtil into FaceAuthStateBean, and the bean goes to onSuccess as parsed. Its
     * own errno or status fields are not checked at this layer, so the caller reads them from the
     * bean.
     */
    public void queryFaceAuthState(final ReqCallback<FaceAuthStateBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().queryFaceAuthState(MiChatApplication.HOST))
                .addParams("type", "identity")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1,"请求失败");
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        FaceAuthStateBean faceAuthStateBean = GsonUtil.fromJson(s,FaceAuthStateBean.class);
                        // A null bean is treated as an unparseable reply and reported as a generic
                        // request failure with code -1. Any non-null bean counts as success, even
                        // if the server reported an error inside it.
                        if(faceAuthStateBean != null){
                            reqCallback.onSuccess(faceAuthStateBean);
                        }else{
                            reqCallback.onFail(-1,"请求失败");
                        }
                    }
                });
    }

    /**
     * Queries the guard endpoint with act=getRoseNum and parses the whole reply as
     * SessionListBean. Two checks run in order: Gson must produce a bean, and then the envelope
     * errno must indicate success. Only when both pass does the caller get the bean; otherwise it
     * gets the server errno and content, or a localized data-error message.
     */
    public void getUserSessionList(final ReqCallback<SessionListBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().GET_USER_GUARD(MiChatApplication.HOST))
                .addParams("act", "getRoseNum")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("tlol>>>guard>exception=" + e.toString());
                reqCallback.onFail( -1,e.toString());
            }
            @Override
            public void onResponse(String s, long id) {
                KLog.w("tlol>>>guard>response=" + s);
                // The bean is built from the full body before the envelope is inspected, so an
                // empty body, for which Gson returns null, is told apart from a well-formed error
                // reply.
                SessionListBean sessionListBean = gson.fromJson(s, SessionListBean.class);
                if (null != sessionListBean) {
                    ResponseResult responseResult = parseResponseResult(s);
                    if (responseResult.isSuccess()) {
                        reqCallback.onSuccess(sessionListBean);
                    } else {
                        reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } else {
                    // Uses the app's localized data-error string rather than server text, because
                    // there was no parseable reply to take a message from.
                    reqCallback.onFail(-1, MiChatApplication.getContext().getResources().getString(R.string.base_http_data_error));
                }
            }
        });
    }

    /**
     * Binds a mobile number to the current account using the SMS code from getSmsCode, and tags
     * the request source as Android. On success the full JSON reply is passed back so the caller
     * can read any returned fields. On failure the envelope's errno and content message are
     * forwarded.
     */
    public void bindPhone(String phone, String code, final ReqCallback<String> reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_BIND_PHONE(MiChatApplication.HOST))
                .addParams("mobile", phone)
                .addParams("code",code)
                .addParams("source", "Android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.e("tlol>>>s=" + json);
                        // parseResponseResult reads the common reply envelope. Its isSuccess,
                        // getErrno and getContent drive the branch below, the same way as in most
                        // methods of this class.
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess()){
                            reqCallback.onSuccess(json);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }
    /**
     * 用户主页的留言
     */
    public void getUserComment(final String userId, final ReqCallback<CommentBean> reqCallback) {
        // Fetches the comments shown on a user's home page with act=getlist for the given userid.
        // The reply is parsed as a whole into CommentBean before the envelope is checked, so on
        // success the caller receives a bean built from the entire body, not only its data node.
        KLog.d("tlol>>>guard>userId=" + userId);
        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().GET_USER_COMMENT(MiChatApplication.HOST))
                .addParams("act", "getlist")
                .addParams("userid", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("tlol>>>guard>exception=" + e.toString());
                reqCallback.onFail( -1,e.toString());
            }
            @Override
            public void onResponse(String s, long id) {
                KLog.w("tlol>>>guard>response=" + s);
                // Parsing runs even when the envelope later reports failure. In that case the bean
                // is simply dropped and only errno and content reach onFail.
                CommentBean commentBean = gson.fromJson(s, CommentBean.class);
                ResponseResult responseResult = parseResponseResult(s);
                if (responseResult.isSuccess()) {
                    reqCallback.onSuccess(commentBean);
                } else {
                    reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }



    /**
     * 用户主页的守护
     */
    public void getUserGuard(final String userId, final ReqCallback<GuardBean> reqCallback) {
        // Same flow as getUserComment, but against the guard endpoint with act=ranking. The full
        // reply is returned as a GuardBean when errno indicates success. The same endpoint also
        // serves getUserSessionList; the act value is what tells the server which data to return.
        KLog.d("tlol>>>guard>userId=" + userId);
        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().GET_USER_GUARD(MiChatApplication.HOST))
                .addParams("act", "ranking")
                .addParams("userid", userId)
                .build().execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, long id) {
                                         KLog.w("tlol>>>guard>exception=" + e.toString());
                                         reqCallback.onFail(-1, e.toString());
                                     }

                                     @Override
                                     public void onResponse(String s, long id) {
                                         KLog.w("tlol>>>guard>response=" + s);
                                         GuardBean guardBean = gson.fromJson(s, GuardBean.class);
                                         ResponseResult responseResult = parseResponseResult(s);
                                         if (responseResult.isSuccess()) {
                                             reqCallback.onSuccess(guardBean);
                                         } else {
                                             reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                                         }
                                     }
                                 }
                );
    }

    /**
     * Submits identity verification using three image references the caller has already obtained.
     * Index 0 is sent as the head image, index 1 as the front and index 2 as the back of the
     * document. A list shorter than three fails at once with code -1 and no request. Success
     * yields an empty AddTrendCallbackBean, because the reply body is not parsed into it.
     */
    public void addComeProfile(List<String> imgs, final ReqCallback<AddTrendCallbackBean> reqCallback) {
        for(String s : imgs){
            KLog.d("ylol>>> addComeProfile  s =  "+s);
        }
        // Worked case: a list of two paths stops here with onFail(-1, ...). A list of four sends
        // entries 0, 1 and 2 and ignores the fourth, since only fixed indices are read below.
        if(imgs == null || imgs.size() < 3){
            reqCallback.onFail(-1, "认证失败");
            return;
        }

        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().USER_IDENTITY(MiChatApplication.HOST))
                .addParams("headimg", imgs.get(0))
                .addParams("front_img", imgs.get(1))
                .addParams("back_img", imgs.get(2))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("tlol>>>exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }
                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("tlol>>>response=" + s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if(responseResult.isSuccess() ){
                            // The success object is newly constructed and carries only its default
                            // field values. Callers can use it only as a completion signal, not as
                            // a source of reply data.
                            AddTrendCallbackBean addTrendCallbackBean = new AddTrendCallbackBean();
                            reqCallback.onSuccess(addTrendCallbackBean);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }


    /**
     * Real-name verification: sends the true name, the ID card number and an image reference under
     * the key image. On success the caller gets a fixed Chinese confirmation string rather than
     * the server content. On failure it gets the envelope errno and content.
     */
    public void certificationName(String true_name, String card_number, String path, final ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().CERTIFICATION_NAME(MiChatApplication.HOST))
                .addParams("true_name", true_name)
                .addParams("card_number", card_number)
                .addParams("image", path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("tlol>>>certificationName exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }
                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d("tlol>>>certificationName onResponse=" + s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if(responseResult!=null && responseResult.isSuccess()){
                            reqCallback.onSuccess("实名认证成功");
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }

    //签到
    public void qiandao(final ReqCallback<ZixAd> reqCallback) {
        // Check-in request against the info-data endpoint, sending only the common parameters.
        // Success is decided twice. The envelope errno must pass first, then the body re-parsed as
        // ZixAd must report errno 0. If the inner check fails, ZixAd's own errno and content are
        // reported instead of the envelope's.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().GET_INFODATA(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("tlol>>>qiandao=exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("tlol>>>qiandao=response=" + s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            // The whole body is parsed again as ZixAd so the caller receives the
                            // entity with all its fields. The envelope result is used only as the
                            // first gate.
                            ZixAd zixAd = gson.fromJson(s, ZixAd.class);
                            if (zixAd.getErrno() == 0) {
                                reqCallback.onSuccess(zixAd);
                            } else {
                                reqCallback.onFail(zixAd.getErrno(), zixAd.getContent());
                            }
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //自动发消息
    public void getMessageList(final ReqCallback<AutoMessage> reqCallback) {
        // Fetches auto-send message data with only the common parameters, using the same two-step
        // check as qiandao. The envelope must succeed, then the body parsed as AutoMessage must
        // carry errno 0 before onSuccess receives it.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().GET_AUTOMESSAGE(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("tlol>>>getMessageList=exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("tlol>>>autoSendMessage_list=response=" + s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if (responseResult.isSuccess()) {
                            AutoMessage autoMessage = gson.fromJson(s, AutoMessage.class);
                            if (autoMessage.getErrno() == 0) {
                                reqCallback.onSuccess(autoMessage);
                            } else {
                                reqCallback.onFail(autoMessage.getErrno(), autoMessage.getContent());
                            }
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //自动发消息（指定女用户）
    public void getMessageList1( String girlid,final ReqCallback<AutoMessage>reqCallback ) {
        // Calls the auto-message endpoint again, this time with type=sendmsg and the target
        // girlid. A transport error reaches onFail(-1). A reply, whatever its content, is only
        // written to the log.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().GET_AUTOMESSAGE(MiChatApplication.HOST))
                .addParams("type", "sendmsg")
                .addParams("girlid", girlid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("tlol>>>getMessageList=exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("tlol>>>getMessageList=response=" + s);
                    }
                });
    }

    /**手机用户注册接口*/
    public void phoneRegister(String phone, String password, String code,
                             final ReqCallback<String> reqCallback){

        // Registers by mobile number, password and SMS code. The device's Android ID is sent as
        // udid and sex is sent as the fixed value "1". The raw reply goes to onSuccess with no
        // errno check, so the caller must parse it to know whether registration succeeded.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST))
                .addParams("udid", DeviceUtil.getAndroidID())//设备唯一标识
                .addParams("mobile", phone)//电话号码
                .addParams("pwd", password)//密码
                .addParams("sex", "1")
                .addParams("zone","86")//86为中国
                .addParams("code", code)//验证码
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1,e.toString());
                    }
                    @Override
                    public void onResponse(String json, long id) {
                        reqCallback.onSuccess(json);
                    }
                });

    }

    /**修改密码接口*/
    public void phoneResetPwd(String phone, String password, String code,
                              final ReqCallback<String> reqCallback){

        // Resets the password for a mobile number using an SMS code. As with phoneRegister, the
        // raw reply is returned on any HTTP response, so an invalid code shows up only inside the
        // JSON the caller receives.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_RESETPWD(MiChatApplication.HOST))
                .addParams("mobile", phone)//电话号码
                .addParams("pwd", password)//密码
                .addParams("zone","86")//86为中国
                .addParams("code", code)//验证码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1,e.toString());
                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.e("tlol>>>s=" + json);
                        reqCallback.onSuccess(json);
                    }
                });

    }

    /**构建注册用的个人信息（设备标识、性别、密码、邀请码）*/
    public PersonalInfo buildRegisterPersonalInfo(String sex, String pwd, String invitationcode) {

        // Gathers the device identifiers (Android ID as udid, IMEI, IMSI and MAC address) together
        // with the chosen sex, password and invitation code into a new PersonalInfo. The
        // registration methods below treat empty identifiers as missing and substitute a stored or
        // generated udid when all of them are empty.
        PersonalInfo personalInfo = new PersonalInfo();

        personalInfo.udid = DeviceUtil.getAndroidID();
        personalInfo.imei = PhoneUtil.getIMEI();
        personalInfo.imsi = PhoneUtil.getIMSI();
        personalInfo.mac =   DeviceUtil.getMacAddress();
        personalInfo.sex = sex;
        personalInfo.pwd = pwd;
        personalInfo.invite_num = invitationcode;
        return personalInfo;
    }


    /**手机号注册接口*/
    public void userRegisterT(String mobile, String sentCode,String pwd,String sex,String mInvcodeStr,
                              final ReqCallback<String> reqCallback){

        // Device identity is collected first so the fallback check below can inspect which
        // identifiers were available.
        PersonalInfo personalInfo = buildRegisterPersonalInfo(sex, pwd, mInvcodeStr);

        StringUtil.isEmpty(EncodeUtil.base64Encode2String(DeviceUtil.getDeviceInfo().getBytes()));

        // 设备标识都取不到时，依次使用 SD 卡、SP 中保存的 udid，都没有则随机生成一个
        if(StringUtil.isEmpty(personalInfo.udid)
                && StringUtil.isEmpty(personalInfo.mac)
                && StringUtil.isEmpty(personalInfo.imei)
                && StringUtil.isEmpty(personalInfo.imsi)
                && StringUtil.isEmpty(personalInfo.udid)){
            // Runs only when the Android ID, MAC, IMEI and IMSI are all empty. A udid read from
            // the SD card wins, then the one kept in the "systemsetting" preferences under UDID.
            // If neither exists, a new one is generated and stored both through
            // FileUtil.writeFileToSD and under that same UDID preference key, so the next call
            // finds it in either place.
            SPUtil spUtil2 = new SPUtil("systemsetting");
            String udidsd  = FileUtil.readFileBySD();
            String udidsp = spUtil2.getString("UDID");
            String udid;
            // The SD copy is checked before the preference copy. When both exist, the SD value is
            // used and the preference value is ignored.
            if(StringUtil.isEmpty(udidsd)){
                if(StringUtil.isEmpty(udidsp)){
                    // A new id is a fixed prefix followed by 12 random characters from
                    // StringUtil.getStringRandom. The same literal prefix appears in userRegister
                    // and getUserid, so ids from all three methods share this shape.
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-"+StringUtil.getStringRandom(12);
                    FileUtil.writeFileToSD(udid);
                    SPUtil spUtil = new SPUtil("systemsetting");
                    spUtil.put("UDID", udid);
                }else{
                    udid = udidsp;
                }
            }else{
                udid = udidsd;
            }
            // Only udid is replaced. mac, imei and imsi stay empty, and mac is still added to the
            // form below.
            personalInfo.udid = udid;
        }

        KLog.d("myuserRegister>>>" + UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST));
        KLog.d("myuserRegister>>>" + "udid=" + personalInfo.udid);
        KLog.d("myuserRegister>>>" + "mobile=" + mobile);

        KLog.d("myuserRegister>>>" + "sex=" + personalInfo.sex);
        KLog.d("myuserRegister>>>" + "zone=" +"86");
        KLog.d("myuserRegister>>>" + "code=" + "1234");

        // Defaults a missing sex to "0" before it is added to the form, so the sex field is sent
        // even when no sex was chosen.
        if(personalInfo.sex == null)personalInfo.sex = "0";
        // Uses addFirstParams, as userRegister and getUserid do, instead of the addCommonParams
        // used by every other request. What differs between the two helpers is defined in
        // BaseHttpService. The invitation code comes from buildRegisterPersonalInfo, and the
        // password is taken straight from the argument.
        addFirstParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST))
                .addParams("udid", personalInfo.udid)//设备唯一标识
                .addParams("mobile", mobile)//电话号码
                .addParams("zone","86")//86为中国
                .addParams("mac", personalInfo.mac)
                .addParams("sex", personalInfo.sex)
                .addParams("invite_num", personalInfo.invite_num)
                .addParams("code", sentCode)//验证码
                .addParams("pwd", pwd)//密码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("myuserRegister=错误" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("myuserRegister=" + json);
                        // The raw reply is returned on any HTTP response, so account data, or a
                        // server refusal, is left for the caller to parse.
                        reqCallback.onSuccess(json);
                    }
                });

    }

    /**快速注册接口*/
    public void userRegister(PersonalInfo info,
                              final ReqCallback<PersonalInfo> reqCallback){

        // Base64-encodes the bytes of DeviceUtil.getDeviceInfo(), using the platform default
        // charset, and sends the result as the userinfo field. An empty result is normalized to ""
        // so the field always has a string value.
        String userinfo = EncodeUtil.base64Encode2String(DeviceUtil.getDeviceInfo().getBytes());
        if(StringUtil.isEmpty(userinfo)){
            userinfo = "";
        }

        // Same udid fallback as userRegisterT. Here it writes into the caller's PersonalInfo, so
        // after this method returns the caller's object holds the stored or generated udid that
        // was sent.
        if(StringUtil.isEmpty(info.udid)
                && StringUtil.isEmpty(info.mac)
                && StringUtil.isEmpty(info.imei)
                && StringUtil.isEmpty(info.imsi)
                && StringUtil.isEmpty(info.udid)){
            SPUtil spUtil2 = new SPUtil("systemsetting");
            String udidsd  = FileUtil.readFileBySD();
            String udidsp = spUtil2.getString("UDID");
            String udid;
            if(StringUtil.isEmpty(udidsd)){
                if(StringUtil.isEmpty(udidsp)){
                    udid = "8B8B8B8B-8B8B-8B8B-8B8B-"+StringUtil.getStringRandom(12);
                    FileUtil.writeFileToSD(udid);
                    SPUtil spUtil = new SPUtil("systemsetting");
                    spUtil.put("UDID", udid);
                }else{
                    udid = udidsp;
                }
            }else{
                udid = udidsd;
            }
            info.udid = udid;
        }

        KLog.d("myuserRegister>>>" + UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST));
        // Sends the device identifiers, the Base64 device info and the account fields from info.
        // Registration is keyed by device identity, so no mobile number or SMS code is involved.
        addFirstParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST))
                .addParams("userinfo", userinfo)
                .addParams("udid", info.udid)//设备唯一标识
                .addParams("imei", info.imei)
                .addParams("mac", info.mac)
                .addParams("imsi", info.imsi)
                .addParams("sex", info.sex)
                .addParams("pwd", info.pwd)//密码
                .addParams("invite_num", info.invite_num)//邀请码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("myuserRegister=错误" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("myuserRegister=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        try{
                            // Success needs both a successful envelope and a present data node.
                            // The data is parsed into a new PersonalInfo carrying the server's
                            // account fields, and the early return keeps control from falling
                            // through to onFail below.
                            if(responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                // Writes a marker line under the userRegister tag to the on-device
                                // log file before parsing the account data.
                                WriteLogFileUtil.writeFileToSD("userRegister", "快速注册成功");
                                PersonalInfo personalInfo = gson.fromJson(responseResult.getJsonData(), PersonalInfo.class);
                                reqCallback.onSuccess(personalInfo);
                                return;
                            }
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                        reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());

                    }
                });

    }

    /**
     * Identifies the device to the server and receives an EquipmentInfo. It collects the four
     * identifiers and applies the same SD/preference/generated udid fallback when all are empty.
     * Empty IMEI, MAC and IMSI are then replaced by "" before sending. Transport errors are split:
     * UnknownHostException reports 105 and every other exception reports -2, so callers can branch
     * on a host that could not be resolved.
     */
    public void getUserid(final ReqCallback<EquipmentInfo> reqCallback  ){
        String UDID, IMEI, ADDRESS, IMSI;

        UDID = DeviceUtil.getAndroidID();
        IMEI = PhoneUtil.getIMEI();
        ADDRESS = DeviceUtil.getMacAddress();
        IMSI = PhoneUtil.getIMSI();
        String udidsd ;
        String udidsp ;
        // Unlike the registration methods, this fallback writes into the local UDID variable, and
        // the result is sent as the udid field below.
        if( StringUtil.isEmpty(UDID) && StringUtil.isEmpty(ADDRESS) && StringUtil.isEmpty(IMEI)&& StringUtil.isEmpty(IMSI) && StringUtil.isEmpty(UDID) ){
            SPUtil spUtil2 = new SPUtil("systemsetting");
            udidsd  = FileUtil.readFileBySD();
            udidsp = spUtil2.getString("UDID");
            if(StringUtil.isEmpty(udidsd)){
                if(StringUtil.isEmpty(udidsp)){
                    UDID = "8B8B8B8B-8B8B-8B8B-8B8B-"+StringUtil.getStringRandom(12);
                    FileUtil.writeFileToSD(UDID);
                    SPUtil spUtil = new SPUtil("systemsetting");
                    spUtil.put("UDID", UDID);
                }else{
                    UDID = udidsp;
                }
            }else{
                UDID = udidsd;
            }

        }
        // Normalizing to "" ensures each of these three form fields carries a string even when the
        // device did not provide the identifier.
        IMEI = StringUtil.isEmpty(IMEI) ? "":IMEI;
        ADDRESS = StringUtil.isEmpty(ADDRESS)?"":ADDRESS;
        IMSI = StringUtil.isEmpty(IMSI) ? "":IMSI;
        KLog.d("fristLogin"+UserApi.getInstance().GET_USERID(MiChatApplication.HOST));
        addFirstParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_USERID(MiChatApplication.HOST))
                .addParams("udid",UDID)
                .addParams("imei",IMEI)
                .addParams("mac",ADDRESS)
                .addParams("imsi",IMSI)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // UnknownHostException is raised when the server's host name cannot be
                        // resolved, which is typical when the device has no working network.
                        if(e instanceof UnknownHostException){
                            reqCallback.onFail(105,e.toString());
                        }else{
                            reqCallback.onFail(-2,e.toString());
                        }
                        KLog.w("exception=" + e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        try{
                            // On success the data node is parsed into EquipmentInfo and returned.
                            // The early return skips the error handling below.
                            if(responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                EquipmentInfo mine = new EquipmentInfo();
                                mine = gson.fromJson(responseResult.getJsonData(), EquipmentInfo.class);
                                reqCallback.onSuccess(mine);
                                return;
                            }
                            // For errno -1 the failure message is the data node's JSON text
                            // instead of content, and it is reported only when that node is not
                            // JSON null. Other errnos forward content. Any exception in this
                            // block, for example when the data node is missing, goes to the catch,
                            // which reports errno and content.
                            if(responseResult.getErrno()==-1){
                                if(!responseResult.getJsonData().isJsonNull()){
                                    reqCallback.onFail(responseResult.getErrno(), responseResult.getJsonData().toString());
                                }
                            }else{
                                reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }

                    }
                });

    }

    /**
     * Sends the usernum together with the Android ID as udid.
     */
    public void DestoryUserid(final String usernum, final ReqCallback<String> reqCallback  ){
        // The Android ID is read once and sent as udid. Both outcomes are only logged: the request
        // id on error and the body on response.
        final String UDID = DeviceUtil.getAndroidID();

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().DESTROY_USERID(MiChatApplication.HOST))
                .addParams("usernum",usernum)
                .addParams("udid",UDID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d(id);
                    }

                    @Override
                    public void onResponse(String s, long id) {
                        KLog.d(s);
                    }
                });

    }

    /**
     * 手机登录
     */
    public void phoneLogin(String phone, String password,  final ReqCallback<String> reqCallback){

        // Logs in with mobile and password and sends the four device identifiers exactly as read,
        // without the empty-value fallback used by getUserid. The raw reply goes to onSuccess on
        // any HTTP response, so the caller must interpret the JSON to know whether login
        // succeeded.
        String UDID = DeviceUtil.getAndroidID();
        String IMEI = PhoneUtil.getIMEI();
        String ADDRESS = DeviceUtil.getMacAddress();
        String IMSI = PhoneUtil.getIMSI();
        Log.d(TAG,"tlol>>>UDID="+UDID);
        Log.d(TAG,"tlol>>>IMEI="+IMEI);
        Log.d(TAG,"tlol>>>ADDRESS="+ADDRESS);
        Log.d(TAG,"tlol>>>IMSI="+IMSI);
        Log.d(TAG,"tlol>>>mobile="+phone);

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_LOGIN(MiChatApplication.HOST))
                .addParams("mobile", phone)
                .addParams("pwd", password)
                .addParams("udid", UDID)
                .addParams("imei", IMEI)
                .addParams("mac", ADDRESS)
                .addParams("imsi", IMSI)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Logs the exception through both KLog and android.util.Log, then reports
                        // -1 with the exception text.
                        KLog.e("tlol>>>e=" + e.toString());
                        Log.d(TAG,"tlol>>>e="+e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.e("tlol>>>phoneLogin>onResponse=" + json);
                        Log.d(TAG,"tlol>>>onResponse="+json);
                        reqCallback.onSuccess(json);
                    }
                });

    }

    /**
     * 一键登录
     */
    public void phoneNoVerLogin(String token, String opToken, String operator, final ReqCallback<String> reqCallback){

        // One-tap login. It forwards the token, opToken and operator strings supplied by the
        // caller together with the four device identifiers. It shares the USER_NO_VER_LOGIN
        // endpoint with phoneNoVerBind and, like phoneLogin, returns the raw reply on any HTTP
        // response.
        String UDID = DeviceUtil.getAndroidID();
        String IMEI = PhoneUtil.getIMEI();
        String ADDRESS = DeviceUtil.getMacAddress();
        String IMSI = PhoneUtil.getIMSI();
        Log.d(TAG,"tlol>>>UDID="+UDID);
        Log.d(TAG,"tlol>>>IMEI="+IMEI);
        Log.d(TAG,"tlol>>>ADDRESS="+ADDRESS);
        Log.d(TAG,"tlol>>>IMSI="+IMSI);
        Log.d(TAG,"tlol>>>operator="+operator);



        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_NO_VER_LOGIN(MiChatApplication.HOST))
                .addParams("opToken", opToken)
                .addParams("operator", operator)
                .addParams("token", token)
                .addParams("udid", UDID)
                .addParams("imei", IMEI)
                .addParams("mac", ADDRESS)
                .addParams("imsi", IMSI)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.e("tlol>>>e=" + e.toString());
                        Log.d(TAG,"tlol>>>e="+e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.e("tlol>>>phoneLogin>onResponse=" + json);
                        Log.d(TAG,"tlol>>>onResponse="+json);
                        reqCallback.onSuccess(json);
                    }
                });

    }

    /**
     * 一键绑定手机号码
     */
    public void phoneNoVerBind(String token, String opToken, String operator, final ReqCallback<String> reqCallback){


        // Posts to the same endpoint as phoneNoVerLogin but adds getMobile=getMobile and no device
        // identifiers. The reply is parsed into FastBindPhoneBean and only its mobile number goes
        // to onSuccess. Server errors are reported with -1 and the bean's content, so the server's
        // own errno is not forwarded.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().USER_NO_VER_LOGIN(MiChatApplication.HOST))
                .addParams("opToken", opToken)
                .addParams("operator", operator)
                .addParams("token", token)
                .addParams("getMobile", "getMobile")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>phoneNoVerBind json = "+json);

                        FastBindPhoneBean data = GsonUtil.fromJson(json,FastBindPhoneBean.class);
                        if (null != data) {
                            // errno 0 means the reply carried a resolved number. That number is
                            // the only value passed on, and the rest of the bean is discarded.
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data.getMobile());
                            } else {
                                reqCallback.onFail(-1, data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                            // Only an unparseable reply is reported through postHttpError, with
                            // the endpoint URL and the raw body, in addition to the localized
                            // error sent to the caller.
                            postHttpError(UserApi.getInstance().USER_NO_VER_LOGIN(MiChatApplication.HOST), json);
                        }
                    }
                });

    }

    /**
     * 绑定第三方账号
     */
    public void bindUser(String userid, String type, String token, String openid, String nickname, final ReqCallback<String> reqCallback){

        // Binds a third-party account to the given userid. It sends the provider type, token,
        // openid and nickname, plus the Android ID as udid. The raw reply goes to onSuccess on any
        // HTTP response.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().BIND_USER_USERID(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("type",type)
                .addParams("token", token)
                .addParams("openid",openid)
                .addParams("nickname",nickname)
                .addParams("udid", DeviceUtil.getAndroidID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        reqCallback.onSuccess(json);
                    }
                });

    }


    /**
     * 根据userid获取新的usersig
     */
    public void getNewUserSig(String userid, final ReqCallback<String> reqCallback){

        // Requests a fresh usersig for the given userid. A transport failure reports -2 rather
        // than the -1 used by most methods.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_NEWUSERSIG(MiChatApplication.HOST))
                .addParams("userid",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-2,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() ){
                            // Expects the data node to be a JSON object with a string usersig
                            // field. Only that string is passed to the caller.
                            JsonObject jsonObject = responseResult.getJsonData().getAsJsonObject();
                            String usersig =  jsonObject.get("usersig").getAsString();
                            reqCallback.onSuccess(usersig);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }

                    }
                });

    }

    /**
     * Sets the user's sex and submits an invitation code in the same request. On success the
     * caller receives the envelope's content message rather than the raw JSON.
     */
    public void setSex(String sex,String codeNum, final ReqCallback<String> reqCallback){
        KLog.e("setSex>sex=" + sex);
        KLog.e("setSex>invite_num=" + codeNum);
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERSEX(MiChatApplication.HOST))
                .addParams("invite_num", codeNum)
                .addParams("sex", sex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("setSex>exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.e("setSex>response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess()){
                            reqCallback.onSuccess(responseResult.getContent());

                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Updates the video call price through the general SET_USERINFO endpoint, sending num
     * alongside. Many methods below share this endpoint, each sending only the fields it changes.
     * Success returns the envelope content.
     */
    public void setVideoPrice(String videoprice ,String num, final ReqCallback<String> reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("videoprice", videoprice)
                .addParams("num", num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() ){
                            reqCallback.onSuccess(responseResult.getContent());
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //修改语音通话价格
    public void setSoundPrice(String soundprice ,String num, final ReqCallback<String> reqCallback){
        // Same as setVideoPrice, but for the voice call price, sent as soundprice together with
        // num.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("soundprice", soundprice)
                .addParams("num", num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() ){
                            reqCallback.onSuccess(responseResult.getContent());
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Sets the chat-charge flag. After the server accepts it, the value is also saved locally
     * through UserSession.saveIsCharCharge, which is why the parameter is final and captured by
     * the callback.
     */
    public void setIsCharCharge(final String isCharCharge, final ReqCallback<String> reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("ischarcharge", isCharCharge)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() ){
                            // onSuccess runs before the local save below, so code inside the
                            // callback runs before the session is updated.
                            reqCallback.onSuccess(json);
                            UserSession.saveIsCharCharge(isCharCharge);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }

    /**
     * Toggles whether video calls are accepted and, after server success, mirrors the value into
     * UserSession.saveCanVideo. onSuccess again runs before the local save.
     */
    public void setCanvideo(final String canvideo, final ReqCallback<String> reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("canvideo", canvideo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() ){
                            reqCallback.onSuccess(json);
                            UserSession.saveCanVideo(canvideo);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }


    /**
     * Toggles whether voice calls are accepted and, after server success, mirrors the value into
     * UserSession.saveCanVoice, again after calling onSuccess.
     */
    public void setCanvoice(final String canvoice, final ReqCallback<String> reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("canvoice", canvoice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() ){
                            reqCallback.onSuccess(json);
                            UserSession.saveCanVoice(canvoice);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }

    //设置个人信息
    public void setUserinfo(PersonalInfo personalInfo, final ReqCallback<String> reqCallback) {
        // Sends the whole editable profile in one SET_USERINFO request, so every field of
        // personalInfo is submitted, including ones the user did not change. edu, income, house,
        // blood and married go through String.valueOf, whatever their declared type. The raw JSON
        // is returned on success.
        KLog.d("tlol>>>update-edu="+personalInfo.edu);
        KLog.d("tlol>>>update-income="+personalInfo.income);
        KLog.d("tlol>>>update-house="+personalInfo.house);
        KLog.d("tlol>>>update-blood="+personalInfo.blood);
        KLog.d("tlol>>>update-married="+personalInfo.married);

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", personalInfo.nickname)
                .addParams("birthday", personalInfo.birthday)
                .addParams("memotext", personalInfo.memoText)
                .addParams("memosound", personalInfo.memoSound)
                .addParams("memomemotime", personalInfo.memomemotime)
                .addParams("area", personalInfo.area)
                .addParams("edu", String.valueOf(personalInfo.edu))
                .addParams("income", String.valueOf(personalInfo.income))
                .addParams("house", String.valueOf(personalInfo.house))
                .addParams("blood", String.valueOf(personalInfo.blood))
                .addParams("work", personalInfo.work)
                .addParams("height", personalInfo.height)
                .addParams("interest", personalInfo.interest)
                .addParams("wc", personalInfo.wc)
                .addParams("headpho", personalInfo.headpho)
                .addParams("midleheadpho", personalInfo.midleheadpho)
                .addParams("smallheadpho", personalInfo.smallheadpho)
                .addParams("videourl", personalInfo.videourl)
                .addParams("checkheadpho", personalInfo.checkHeadpho)
                .addParams("checkvideourl", personalInfo.checkvideourl)
                .addParams("soundprice", personalInfo.soundprice)
                .addParams("videoprice", personalInfo.videoprice)
                .addParams("canvideo", personalInfo.canvideo)
                .addParams("canvoice", personalInfo.canvoice)
                .addParams("canxxoo", personalInfo.canxxoo)
                .addParams("married", String.valueOf(personalInfo.married))
                .addParams("label", personalInfo.label)
                .addParams("likelabel", personalInfo.likelabel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>setuserinfo response="+json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Sends an arbitrary set of profile fields. Entries whose key or value is empty are skipped.
     * For example, a map {nickname: "A", area: ""} sends only nickname=A, so an empty string
     * cannot be used to clear a field through this method.
     */
    public void setUserinfo(Map<String, String> info, final ReqCallback<String> reqCallback) {
        PostFormBuilder fromBuilder = addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST));

        for(Map.Entry<String, String> entry : info.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                fromBuilder.addParams(key, value);
            }
        }

        fromBuilder.build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());

            }

            @Override
            public void onResponse(String json, long id) {
                KLog.d("ylol>>>setUserinfo response = " + json);
                ResponseResult responseResult = parseResponseResult(json);
                if (responseResult.isSuccess()) {   // success
                    reqCallback.onSuccess(json);
                } else {
                    reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    //设置择偶条件
    public void setUserinfo1(PersonalInfo personalInfo, final ReqCallback<String> reqCallback) {
        // Updates the partner criteria (is_yd, age, height, edu, income) through the separate
        // SET_USERINFO1 endpoint. personalInfo.condition must be non-null, since it is
        // dereferenced while logging before any request is built.
        KLog.d("tlol>>>update-condition.is_yd="+personalInfo.condition.is_yd);
        KLog.d("tlol>>>update-condition.age="+personalInfo.condition.age);
        KLog.d("tlol>>>update-height="+personalInfo.condition.height);
        KLog.d("tlol>>>update-edu="+personalInfo.condition.edu);
        KLog.d("tlol>>>update-income="+personalInfo.condition.income);
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO1(MiChatApplication.HOST))
                .addParams("is_yd", personalInfo.condition.is_yd)
                .addParams("age", personalInfo.condition.age)
                .addParams("height", personalInfo.condition.height)
                .addParams("edu", personalInfo.condition.edu)
                .addParams("income", personalInfo.condition.income)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Updates only the liked-labels field through SET_USERINFO and returns the raw JSON on
     * success.
     */
    public void setUserLikeLabel(final String likelabel, final ReqCallback<String> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("likelabel", likelabel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //修改个人信息，返回更新后的信息
    public void requestSimpleSetUserinfo(PersonalInfo personalInfo, final ReqCallback<UserInfoBean> reqCallback) {

        // Builds a partial update. Only the non-empty values among nickname, sex, the three
        // head-photo sizes and the invitation code are added, so the other fields on the server
        // are left as they are.
        PostFormBuilder formBuilder = addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST));
        if (! TextUtils.isEmpty(personalInfo.nickname)) {
            formBuilder.addParams("nickname", personalInfo.nickname);
            KLog.d("ylol>>>requestSimpleSetUserinfo personalInfo.nickname = " + personalInfo.nickname);
        }
        if (! TextUtils.isEmpty(personalInfo.sex)) {
            formBuilder.addParams("sex", personalInfo.sex);
            KLog.d("ylol>>>requestSimpleSetUserinfo personalInfo.sex = " + personalInfo.sex);
        }
        if (! TextUtils.isEmpty(personalInfo.headpho)) {
            formBuilder.addParams("headpho", personalInfo.headpho);
            KLog.d("ylol>>>requestSimpleSetUserinfo personalInfo.headpho = " + personalInfo.headpho);
        }

        if (! TextUtils.isEmpty(personalInfo.midleheadpho)) {
            formBuilder.addParams("midleheadpho", personalInfo.midleheadpho);
            KLog.d("ylol>>>requestSimpleSetUserinfo personalInfo.midleheadpho = " + personalInfo.midleheadpho);
        }

        if (! TextUtils.isEmpty(personalInfo.smallheadpho)) {
            formBuilder.addParams("smallheadpho", personalInfo.smallheadpho);
            KLog.d("ylol>>>requestSimpleSetUserinfo personalInfo.smallheadpho = " + personalInfo.smallheadpho);
        }

        if (! TextUtils.isEmpty(personalInfo.invite_num)) {
            formBuilder.addParams("invite_num", personalInfo.invite_num);
        }

        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>requestSimpleSetUserinfo   response  ="+json);

                        ResponseResult responseResult = parseResponseResult(json);
                           if (responseResult.isSuccess()) {
                               // Unlike the other SET_USERINFO callers, the updated user is read
                               // from an item object at the top level of the whole reply, not from
                               // the data node, and parsed into UserInfoBean.
                               JsonObject jsonObject = responseResult.getJsonResp();
                               if ( null != jsonObject && jsonObject.has("item")) {
                                   JsonObject clubUserInfoJson = jsonObject.get("item").getAsJsonObject();
                                   UserInfoBean userInfo = gson.fromJson(clubUserInfoJson, UserInfoBean.class);
                                   if (null != userInfo) {
                                       reqCallback.onSuccess(userInfo);
                                   } else {
                                       reqCallback.onFail(-1,"数据错误");
                                   }
                               } else {
                                   // A successful envelope without an item object is still
                                   // reported as a data error with -1, because the caller expects
                                   // the updated user record.
                                   reqCallback.onFail(-1,"数据错误");
                               }
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Submits the quick-setup profile: nickname, birthday, sex, edu, income, house, married,
     * height, the three head-photo sizes and the invitation code passed separately. The
     * numeric-looking fields are turned into text by concatenating with "", which has the same
     * effect as String.valueOf.
     */
    public void quickSetUserinfo(PersonalInfo personalInfo, String InvitationCode, final ReqCallback<String> reqCallback) {
        KLog.d("tlol>>>personalInfo.nickname="+personalInfo.nickname);
        KLog.d("tlol>>>personalInfo.birthday="+personalInfo.birthday);
        KLog.d("tlol>>>personalInfo.sex="+personalInfo.sex);
        KLog.d("tlol>>>personalInfo.edu="+personalInfo.edu);
        KLog.d("tlol>>>personalInfo.income="+personalInfo.income);
        KLog.d("tlol>>>personalInfo.married="+personalInfo.married);
        KLog.d("tlol>>>personalInfo.house="+personalInfo.house);
        KLog.d("tlol>>>personalInfo.height="+personalInfo.height);
        KLog.d("tlol>>>personalInfo.headpho="+personalInfo.headpho);
        KLog.d("tlol>>>personalInfo.midleheadpho="+personalInfo.midleheadpho);
        KLog.d("tlol>>>personalInfo.smallheadpho="+personalInfo.smallheadpho);
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", personalInfo.nickname)
                .addParams("birthday", personalInfo.birthday)
                .addParams("sex", personalInfo.sex)
                .addParams("edu", personalInfo.edu+"")
                .addParams("income", personalInfo.income+"")
                .addParams("house", personalInfo.house+"")
                .addParams("married", personalInfo.married+"")
                .addParams("height", personalInfo.height)
                .addParams("headpho", personalInfo.headpho)
                .addParams("midleheadpho", personalInfo.midleheadpho)
                .addParams("smallheadpho", personalInfo.smallheadpho)
                .addParams("invite_num", InvitationCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Sets only the voice introduction, as the memosound reference and its memomemotime value,
     * through SET_USERINFO.
     */
    public void setUserinfo(String memosound,String memomemotime,final ReqCallback<String> reqCallback) {

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("memosound", memosound)
                .addParams("memomemotime", memomemotime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //设置头像
    public void setUserHeadpho(String headpho, String smallheadpho, String midleheadpho, final ReqCallback<String> reqCallback) {

        // Sets the three head-photo sizes. The parameter order is headpho, smallheadpho,
        // midleheadpho, which differs from both the form order and setUserVideoHeadpho, so callers
        // must pass small before middle here.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("headpho",headpho)
                .addParams("midleheadpho",midleheadpho)
                .addParams("smallheadpho",smallheadpho)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //上传视频或者截图
    public void setUserVideoHeadpho(String headpho, String midleheadpho,String smallheadpho, String videourl,final ReqCallback<String> reqCallback ){

        // Sets the head photos and the profile video URL together. The parameter order is headpho,
        // midleheadpho, smallheadpho, videourl, with middle before small, the reverse of
        // setUserHeadpho. Success returns the envelope content.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("headpho",headpho)
                .addParams("smallheadpho",smallheadpho)
                .addParams("midleheadpho", midleheadpho)
                .addParams("videourl", videourl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //上传视频url及视频封面
    public void setUserVideoHead(String videourl, String videoimg,final ReqCallback<String> reqCallback ){

        // Sets the profile video URL and its cover image through SET_USERINFO and returns the
        // envelope content on success.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("videourl",videourl)
                .addParams("videoimg",videoimg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>> setUserVideoHead="+json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Sets the friendly value for another user. On success, a JSON-null data node produces
     * onSuccess(null); otherwise the data object becomes a FriendInfo. Callers must accept a null
     * result.
     */
    public void setUserFriendly(String userid, String friendly, final ReqCallback<FriendInfo> reqCallback ){

        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().SET_USER_FRIENDLY(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("friendly",friendly)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess() ) {
                            FriendInfo friendInfo = new FriendInfo();
                            if(!responseResult.getJsonData().isJsonNull()){
                                friendInfo = gson.fromJson(responseResult.getJsonData().getAsJsonObject(), FriendInfo.class);
                            }else{
                                reqCallback.onSuccess(null);
                                return;
                            }
                            reqCallback.onSuccess(friendInfo);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Loads the current user's own profile and, on success, refreshes several local copies before
     * handing the parsed PersonalInfo to the caller. Any exception during parsing or storing falls
     * through to onFail with the envelope's errno and content.
     */
    public void getUserinfoByself(final ReqCallback<PersonalInfo> reqCallback ){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_USERINFO_BYSELF(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.e("tlol>>>exception=" + e.toString());
                        reqCallback.onFail(-1,e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("tlol>>>getUserinfoByselfresponse=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        try {
                            if(responseResult.isSuccess() && responseResult.getJsonData() != null) {
                                PersonalInfo personalInfo = gson.fromJson(responseResult.getJsonData(), PersonalInfo.class);
                                // Builds the compact caller profile (head photo, both prices,
                                // nickname, sex, userid) that is stored for use when placing
                                // calls.
                                SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                                sendCallCustomParam.headpho = personalInfo.headpho;
                                sendCallCustomParam.videoprice = personalInfo.videoprice;
                                sendCallCustomParam.nickname = personalInfo.nickname;
                                sendCallCustomParam.soundprice = personalInfo.soundprice;
                                sendCallCustomParam.sex = personalInfo.sex;
                                sendCallCustomParam.userid = personalInfo.userid;
                                // Serialized before sendcallinfo is assigned, so that field is
                                // still unset inside the JSON it produces and the stored string
                                // does not contain itself.
                                sendCallCustomParam.sendcallinfo = gson.toJson(sendCallCustomParam);

                                // Caches the entire raw reply in the michat_systemsetting
                                // preferences, keyed by the endpoint constant. This is a different
                                // preference file from the systemsetting one that holds UDID.
                                SPUtil spUtil = new SPUtil("michat_systemsetting");
                                spUtil.put(HttpApi.User.GET_USERINFO_BYSELF, json);

                                SPUtil spUtilsendcall = new SPUtil("michat_systemsetting");
                                spUtilsendcall.put("userinfobysendcall", sendCallCustomParam.sendcallinfo);

                                // Mirrors the call switches and area into UserSession so other
                                // screens read the server's current values.
                                UserSession.saveCanVideo(personalInfo.canvideo);
                                UserSession.saveCanVoice(personalInfo.canvoice);
                                UserSession.saveArea(personalInfo.area);
                                reqCallback.onSuccess(personalInfo);
                                return;
                            }

                        }catch (Exception e){
                            KLog.e("getUserinfoByself>>Exception="+e.toString());
                            e.printStackTrace();

                        }
                        reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());

                    }
                });
    }


    /**
     * Deletes the user's voice signature (type=delVoiceSign). The reply is parsed as CommonBean
     * and its content goes to the caller when errno is 0.
     */
    public  void deleteAudio(final ReqCallback<String> reqCallback){
        String url = UserApi.getInstance().DELETE_AUDIO(MiChatApplication.HOST);

        addCommonParams(MichatOkHttpUtils.post(),
                url)
                .addParams("type", "delVoiceSign")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        CommonBean commonBean = GsonUtil.fromJson(json, CommonBean.class);
                        if (null != commonBean) {
                            if (commonBean.getErrno() == 0) {
                                reqCallback.onSuccess(commonBean.getContent());
                            } else {
                                reqCallback.onFail(commonBean.getErrno(), commonBean.getContent());
                            }
                        } else {
                            // An unparseable body is both reported to the caller as a localized
                            // data error and sent to postHttpError together with the URL.
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                            postHttpError(url, json);
                        }

                    }
                });
    }

    /**
     * Fetches another user's profile by userid, with flags choosing which extra sections
     * (friendly, photo, trend, honor and gift headers) are included. On success the record is
     * cached in OtherUserInfoDB with flag 0, the conversation entry is refreshed through
     * ConversionDB, and the parsed object is returned.
     */
    public void getUserinfo(final OtherUserInfoReqParam otherUserInfoReqParam, final ReqCallback<OtherUserInfoReqParam> reqCallback ){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_USERINFO(MiChatApplication.HOST))
                .addParams("userid",otherUserInfoReqParam.userid)
                .addParams("getfriendly",otherUserInfoReqParam.getfriendly)
                .addParams("getphotoheader",otherUserInfoReqParam.getphotoheader)
                .addParams("gettrendheader",otherUserInfoReqParam.gettrendheader)
                .addParams("gethonorheader",otherUserInfoReqParam.gethonorheader)
                .addParams("getgiftheader",otherUserInfoReqParam.getgiftheader)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("tlol>>>exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("tlol>>>response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                            // This local variable shadows the method parameter of the same name,
                            // so the request object passed in is not modified.
                            OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(responseResult.getJsonData(), OtherUserInfoReqParam.class);
                            if(otherUserInfoReqParam != null) {
                                // Stores the raw data JSON for the userid taken from the reply.
                                // Flag 0 here contrasts with -1 in the errno-104 branch below.
                                OtherUserInfoDB.saveOtherUserInfo(otherUserInfoReqParam.userid, responseResult.getJsonData().toString(), 0);
                                ConversionDB.updataConversionUserInfo(otherUserInfoReqParam);
                                reqCallback.onSuccess(otherUserInfoReqParam);
                            }
                        }else{
                            try {
                                // With errno 104 the reply still carries a user record. It is
                                // cached with flag -1 and the conversation is updated before
                                // onFail reports the error. The try block keeps parse or database
                                // errors here from stopping that onFail call.
                                if(responseResult.getErrno() == 104){
                                    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                                    otherUserInfo = gson.fromJson(responseResult.getJsonData(), OtherUserInfoReqParam.class);
                                    //修改其他用户数据表
                                    OtherUserInfoDB.saveOtherUserInfo(otherUserInfo.userid,responseResult.getJsonData().toString(),-1);
                                    ConversionDB.updataConversionUserInfo(otherUserInfo);
                                }
                            }catch (Exception e){
                                KLog.e(e.getMessage());
                            }
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }


    /**
     * Sends the fixed parameters active=receive, id=31 and reqtype=app to the card endpoint. The
     * reply is parsed as CommonBean, and its content is returned when errno is 0, or forwarded
     * with errno otherwise.
     */
    public void getCard(final ReqCallback<String> reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().GET_CARD(MiChatApplication.HOST))
                .addParams("active", "receive")
                .addParams("id", "31")
                .addParams("reqtype","app")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.d("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }
            @Override
            public void onResponse(String json, long id) {
                KLog.d("getCard  response=" + json);
                CommonBean commonBean = GsonUtil.fromJson(json, CommonBean.class);
                if(commonBean.getErrno() == 0){
                    reqCallback.onSuccess(commonBean.getContent());
                }else{
                    reqCallback.onFail(commonBean.getErrno(), commonBean.getContent());
                }
            }
        });
    }

    /**
     * Same flow as getUserinfo, but keyed by usernum and without the getfriendly flag. The cache
     * entry is stored under the userid found in the reply, because the request itself carried only
     * the usernum.
     */
    public void getUserinfoByUserNum(final OtherUserInfoReqParam otherUserInfoReqParam, final ReqCallback<OtherUserInfoReqParam> reqCallback ){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_USERINFO(MiChatApplication.HOST))
                .addParams("usernum",otherUserInfoReqParam.usernum)
                .addParams("getphotoheader",otherUserInfoReqParam.getphotoheader)
                .addParams("gettrendheader",otherUserInfoReqParam.gettrendheader)
                .addParams("gethonorheader",otherUserInfoReqParam.gethonorheader)
                .addParams("getgiftheader",otherUserInfoReqParam.getgiftheader)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                            OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                            otherUserInfo = gson.fromJson(responseResult.getJsonData(), OtherUserInfoReqParam.class);
                            OtherUserInfoDB.saveOtherUserInfo(otherUserInfo.userid,responseResult.getJsonData().toString(),0);
                            ConversionDB.updataConversionUserInfo(otherUserInfo);
                            reqCallback.onSuccess(otherUserInfo);
                        }else{
                            try {
                                if(responseResult.getErrno() == 104){
                                    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                                    otherUserInfo = gson.fromJson(responseResult.getJsonData(), OtherUserInfoReqParam.class);
                                    //修改其他用户数据表
                                    OtherUserInfoDB.saveOtherUserInfo(otherUserInfo.userid,responseResult.getJsonData().toString(),-1);
                                    ConversionDB.updataConversionUserInfo(otherUserInfo);


                                }
                            }catch (Exception e){
                                KLog.e(e.getMessage());
                            }
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Sets one user-config entry. The key is used directly as the form field name, so
     * setUserConfig("x", "1") sends x=1. Success returns the envelope content.
     */
    public void setUserConfig(String key, String value, final ReqCallback<String> reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().SET_USER_CONFIG(MiChatApplication.HOST))
                .addParams(key, value)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }

    /**
     * Submits third-party exchange account details (openid, token, nickname) to the user-config
     * service and returns the envelope content on success.
     */
    public void setUserExchangeInfo(String openid, String token, String nickname ,final ReqCallback<String> reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().SET_USER_EXCHANGEINFO(MiChatApplication.HOST))
                .addParams("openid", openid)
                .addParams("token",token)
                .addParams("nickname",nickname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });


    }

    /**
     * Fetches the honors of a user for a medal id. The data node is parsed as a list through a
     * TypeToken, because the element type of a generic List is erased at runtime and Gson needs it
     * spelled out.
     */
    public void getMedalsByuser(String userid,String medalid,final ReqCallback<List<OtherUserInfoHonors>> reqCallback){
          addCommonParams(MichatOkHttpUtils.post(),
                  UserApi.getInstance().GET_MEDALS_BYUSER(MiChatApplication.HOST))
                  .addParams("userid",userid)
                  .addParams("medalid",medalid)
                  .build()
                  .execute(new StringCallback() {
                      @Override
                      public void onError(Call call, Exception e, long id) {
                          KLog.w("exception=" + e.toString());
                          reqCallback.onFail(-1, e.toString());

                      }

                      @Override
                      public void onResponse(String json, long id) {
                          KLog.w("response=" + json);
                          ResponseResult responseResult = parseResponseResult(json);
                          if (responseResult.isSuccess()) {   // success
                              List<OtherUserInfoHonors> otherUserInfoHonorsList = new ArrayList<OtherUserInfoHonors>();
                              otherUserInfoHonorsList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<OtherUserInfoHonors>>(){}.getType());
                              reqCallback.onSuccess(otherUserInfoHonorsList);
                          } else {
                              reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                          }
                      }
                  });
    }

    //获取价格配置信息
    public void getPriceSetting(String type, final ReqCallback<PriceSettingBean> reqCallback){
        // Fetches the price options for the given type and parses the data node into
        // PriceSettingBean.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_PRICESETTING(MiChatApplication.HOST))
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            PriceSettingBean priceSettingBean = new PriceSettingBean();
                            priceSettingBean = gson.fromJson(responseResult.getJsonData(), PriceSettingBean.class);
                            reqCallback.onSuccess(priceSettingBean);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Loads the user's configuration. On success the whole body is parsed by
     * UserConfigInfo.PaseJsonData and the raw reply is cached in michat_systemsetting under the
     * GET_USER_CONFIG key.
     */
    public void getUserConfig(final ReqCallback<UserConfigInfo> reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().GET_USER_CONFIG(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("ylol>>> response="+json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess()  && responseResult.getJsonData() != null ) {
                            UserConfigInfo userConfigInfo = new UserConfigInfo();
                            userConfigInfo = UserConfigInfo.PaseJsonData(json);
                            SPUtil spUtil = new SPUtil("michat_systemsetting");
                            spUtil.put(HttpApi.UserConfig.GET_USER_CONFIG, json);

                            reqCallback.onSuccess(userConfigInfo);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //反馈意见
    public void UserReturn(String link ,String memo,final ReqCallback<String> reqCallback  ){

        // Sends user feedback with a contact link and memo text, and returns the envelope content
        // on success.
        addCommonParams(MichatOkHttpUtils.post(),
                UserConfigApi.getInstance().USER_RETURN(MiChatApplication.HOST))
                .addParams("link", link)
                .addParams("memo",memo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //获取我的照片墙列表
    public void getPhtotList(final ReqCallback<List<PhotoModel>>reqCallback){

        // Loads the current user's photo wall. Before parsing, the raw reply is saved as a
        // MyUserInfoForSelfModel row tagged with the GET_PHOTOLIST key, and then the data node is
        // parsed as a list of PhotoModel.
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().GET_PHOTOLIST(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess() && responseResult.getJsonData() != null ) {   // success
                            MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                            myUserInfoForSelfModel.type = HttpApi.Photo.GET_PHOTOLIST;
                            myUserInfoForSelfModel.responsejson = json;
                            myUserInfoForSelfModel.save();
                            List<PhotoModel> photoModelList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<PhotoModel>>() {
                            }.getType());
                            reqCallback.onSuccess(photoModelList);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * Loads another user's photo wall from the same endpoint by adding userid. Nothing is cached,
     * and parsing uses a new Gson rather than the shared gson instance, so any configuration of
     * the shared instance does not apply.
     */
    public void getOtherPhtotList(String userid, final ReqCallback<List<PhotoModel>>reqCallback){

        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().GET_PHOTOLIST(MiChatApplication.HOST))
                .addParams("userid",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess() && responseResult.getJsonData() != null ) {   // success
                            List<PhotoModel> photoModelList = new Gson().fromJson(responseResult.getJsonData(), new TypeToken<List<PhotoModel>>() {
                            }.getType());
                            reqCallback.onSuccess(photoModelList);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //增加照片
    public void addMyPhoto(String islock, File file,final ReqCallback<AddPhotoCallbackBean>reqCallback){
        // Runs in two stages. The file is first uploaded through UploadFileService, and the first
        // returned URL is then registered with ADD_PHOTO together with the islock flag. An upload
        // failure is passed straight to the caller with its errno and message.
        final List<String> files = new ArrayList<>();
        files.add(file.getPath());
        UploadFileService uploadFileService = new UploadFileService();
        uploadFileService.uploadFile(files, new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // Only result.get(0) is used, matching the single file path put in the list above.
                if (null != result && result.size() > 0) {
                    addCommonParams(MichatOkHttpUtils.post(),
                            PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                            .addParams("islock", islock)
                            .addParams("urls", result.get(0))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, long id) {
                                    KLog.w("exception=" + e.toString());
                                    reqCallback.onFail(-1, e.toString());
                                }

                                @Override
                                public void onResponse(String json, long id) {
                                    KLog.w("response=" + json);
                                    ResponseResult responseResult = parseResponseResult(json);
                                    if (responseResult.isSuccess() && responseResult.getJsonData() != null ) {   // success
                                        AddPhotoCallbackBean photoCallbackBean = gson.fromJson(responseResult.getJsonData(), AddPhotoCallbackBean.class);
                                        reqCallback.onSuccess(photoCallbackBean);
                                    } else {
                                        reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFail(int errno, String message) {

                reqCallback.onFail(errno, message);
            }
        });

    }

    //删除照片
    public void deleteMyPhoto(List<String> list, final ReqCallback<String> reqCallback) {


        // Joins the ids with commas and then strips the trailing one. For example, ["5", "9"]
        // becomes "5,9," and then "5,9". An empty list leaves "" and sends an empty ids field.
        StringBuffer stringBuffer = new StringBuffer();
        for(String s:list){
            stringBuffer.append(s);
            stringBuffer.append(",");
        }
        String ids = stringBuffer.toString();
        // 去掉末尾多余的逗号
        if(!TextUtils.isEmpty(ids) && ids.length() > 0) ids = ids.substring(0,ids.length() - 1);

        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().DELETE_PHOTO(MiChatApplication.HOST))
                .addParams("ids",ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //解锁动态
    public void UnlockTrends(String trendid,final ReqCallback<String> reqCallback){
        // Unlocks a trend by id. The reply is parsed as CommonBean, and the raw JSON is returned
        // when errno is 0.
        String url = TrendsApi.getInstance().UNLOCK_TREND(MiChatApplication.HOST);

        addCommonParams(MichatOkHttpUtils.post(),
                url)
                .addParams("trendid", trendid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        CommonBean commonBean = GsonUtil.fromJson(json, CommonBean.class);
                        if (null != commonBean) {
                            if ( commonBean.getErrno() == 0) {
                                reqCallback.onSuccess(json);
                            } else {
                                reqCallback.onFail(commonBean.getErrno(), commonBean.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }

                    }
                });
    }

    //解锁照片
    public void UnlockPhoto(String photoid, final ReqCallback<String> reqCallback){

        // Unlocks a photo by id and returns the raw JSON when the envelope reports success.
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().UNLOCK_PHOTO(MiChatApplication.HOST))
                .addParams("photoid",photoid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.w("response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //设置封面照片
    public void coverPhoto(String photoid,String iscover, final ReqCallback<String> reqCallback){

        // Sets or clears a photo as the cover, according to the iscover value, and returns the
        // envelope content on success.
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().COVER_PHOTO(MiChatApplication.HOST))
                .addParams("photoid",photoid)
                .addParams("iscover",iscover)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }


    //发布动态
    public void addMyTrends(String trendid, String title, String label, String viewmode, String price, List<String> selectedImages, final ReqCallback<AddTrendCallbackBean>reqCallback){
        // Publishes or updates a trend. The viewmode value is sent under both viewmode and
        // position, and the image list is flattened by StringUtil.dataToString into the urls
        // field. label is added only when non-empty. Success returns the AddTrendCallbackBean
        // parsed from the data node.
        KLog.d("ylol>>>addMyTrends  data "+ StringUtil.dataToString(selectedImages));
        KLog.d("ylol>>>addMyTrends label = "+label);
        PostFormBuilder postFormBuilder = addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().ADD_TRENDS(MiChatApplication.HOST))
                .addParams("trendid", trendid)
                .addParams("title", title)
                .addParams("viewmode", viewmode)
                .addParams("position", viewmode)
                .addParams("price", price)
                .addParams("urls", StringUtil.dataToString(selectedImages));
        if(!TextUtils.isEmpty(label)){
            postFormBuilder.addParams("label",label);
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Log.d("tagtest", "onError() called with: call = [" + call + "], e = [" + e + "], l = [" + id + "]");
                        KLog.w("exception="+e.toString());
                        reqCallback.onFail(-1,  e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        Log.d("tagtest", "onResponse() called with: s = [" + json + "], l = [" + id + "]");
                        KLog.w("response="+json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if(responseResult.isSuccess()  && responseResult.getJsonData() != null ){
                            AddTrendCallbackBean addTrendCallbackBean = gson.fromJson(responseResult.getJsonData(), AddTrendCallbackBean.class);

                            TrendsModel trendsModel = new TrendsModel();
                            trendsModel.trendid = addTrendCallbackBean.trendid;
                            trendsModel.dateline = addTrendCallbackBean.dateline;

                            reqCallback.onSuccess(addTrendCallbackBean);
                            return;
                        }
                        reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                });


    }


    /**
     * Loads one page of a user's trends. For each item, the pictures and share objects are
     * serialized back to JSON strings in picturesJson and shareJson. userid must be non-null
     * because equals is called on it.
     */
    public void getTrendsList(String userid, int pagenum, final ReqCallback<List<TrendsModel>>reqCallback){
        KLog.d("getTrendsList>>TrendsApi="+ HttpApi.Trends.GET_TRENDSLIST_BYUSER);

        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().GET_TRENDSLIST_BYUSER(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("pagenum",String.valueOf(pagenum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String json, long id) {
                        KLog.w("onResponse=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess() && responseResult.getJsonData() != null ) {   // success
                            List<TrendsModel> trendsModelList = new ArrayList<>();
                            trendsModelList = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<TrendsModel>>() {}.getType());

                            // Each model keeps its parsed pictures and share objects and also
                            // gains a JSON text copy of them.
                            for(TrendsModel trendsModel:trendsModelList){
                                String picturesJson = gson.toJson(trendsModel.pictures);
                                String shareJson = gson.toJson(trendsModel.share);
                                trendsModel.picturesJson = picturesJson;
                                trendsModel.shareJson = shareJson;

                                userid.equals(getUserId());


                            }
                            // 查看自己的动态时缓存返回数据
                            if(userid.equals(getUserId())){
                                MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                                myUserInfoForSelfModel.type = HttpApi.Trends.GET_TRENDSLIST_BYUSER;
                                myUserInfoForSelfModel.responsejson = json;
                                myUserInfoForSelfModel.save();
                            }




                            reqCallback.onSuccess(trendsModelList);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    //删除动态

    public void deleteTrend(String trendid,  final ReqCallback<String> reqCallback){

        // Deletes a trend by id and returns the raw JSON when the envelope reports success.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DELETE_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //评价动态
    public void evaluationTrend(String trendid, String cmd,  final ReqCallback<String> reqCallback){

        // Sends an evaluation command for a trend. The meaning of cmd is up to the caller and
        // server. The raw JSON is returned on success.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().EVALUATION_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid)
                .addParams("cmd", cmd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //添加评论
    public void addComment (String blogid, final String content, final ReqCallback<String> reqCallback){

        // Posts a comment on a blog entry. The same DYNAMIC_COMMENT endpoint also serves
        // praiseComment and queryComment, distinguished by type (comment, praise, commentlist).
        // The reply is parsed as CommonBean and its content is returned when errno is 0.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DYNAMIC_COMMENT(MiChatApplication.HOST))
                .addParams("type", "comment")
                .addParams("blogid",blogid)
                .addParams("content",content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>addcomment  response = " + json);
                        CommonBean data = GsonUtil.fromJson(json,CommonBean.class);
                        if (null != data) {
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data.getContent());
                            } else {
                                reqCallback.onFail(data.getErrno(), data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                    }
                });

    }

    //点赞评论
    public void praiseComment(String id, final ReqCallback<String> reqCallback){

        // Praises a comment by id. Inside the callbacks the long parameter also named id shadows
        // this method's id; the request was already built with the string value.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DYNAMIC_COMMENT(MiChatApplication.HOST))
                .addParams("type", "praise")
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>praiseComment  response = " + json);
                        CommonBean data = GsonUtil.fromJson(json,CommonBean.class);
                        if (null != data) {
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data.getContent());
                            } else {
                                reqCallback.onFail(data.getErrno(), data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                    }
                });

    }

    //获取评论list
    public void queryComment(String blogid, int page, final ReqCallback<List<DynamicCommentBean.CommentDataBean>> reqCallback){
        // Fetches one page of comments for a blog entry. The whole body is parsed as
        // DynamicCommentBean and only its data list goes to the caller when errno is 0.
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DYNAMIC_COMMENT(MiChatApplication.HOST))
                .addParams("type", "commentlist")
                .addParams("blogid",blogid)
                .addParams("page",String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>queryComment  response = " + json);
                        DynamicCommentBean data = GsonUtil.fromJson(json,DynamicCommentBean.class);
                        if (null != data) {
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data.getData());
                            } else {
                                reqCallback.onFail(data.getErrno(), data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                    }
                });
    }

    /**
     * Fetches blog topic labels with type=bloglabel. The DYNAMIC_TOPIC endpoint also serves
     * getSysLabel and getNickName with different type values. Only the label list from
     * DynamicTopicBean is returned.
     */
    public void DYNAMIC_TOPIC(final ReqCallback<List<String>> reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DYNAMIC_TOPIC(MiChatApplication.HOST))
                .addParams("type", "bloglabel")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("ylol>>>DYNAMIC_TOPIC  onError json = " );
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>DynamicTopicBean json = "+json);

                        DynamicTopicBean data = GsonUtil.fromJson(json,DynamicTopicBean.class);
                        if (null != data) {
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data.getLabel());
                            } else {
                                reqCallback.onFail(data.getErrno(), data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                        KLog.d("ylol>>>DYNAMIC_TOPIC  onResponse  json = " + json);
                    }
                });
    }

    /**
     * Same as DYNAMIC_TOPIC but with type=getSysLabel, returning the label list parsed from
     * DynamicTopicBean when errno is 0.
     */
    public void getSysLabel(final ReqCallback<List<String>> reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DYNAMIC_TOPIC(MiChatApplication.HOST))
                .addParams("type", "getSysLabel")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("ylol>>>DYNAMIC_TOPIC  onError json = " );
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("ylol>>>getSysLabel json = "+json);

                        DynamicTopicBean data = GsonUtil.fromJson(json,DynamicTopicBean.class);
                        if (null != data) {
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data.getLabel());
                            } else {
                                reqCallback.onFail(data.getErrno(), data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                        KLog.d("ylol>>>DYNAMIC_TOPIC  onResponse  json = " + json);
                    }
                });
    }

    /**
     * Asks the topic endpoint for default registration data with type=regdefault. The whole
     * Nickname bean goes to the caller when its errno is 0.
     */
    public void getNickName(final ReqCallback<Nickname> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(),
                TrendsApi.getInstance().DYNAMIC_TOPIC(MiChatApplication.HOST))
                .addParams("type", "regdefault")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("ylol>>>DYNAMIC_TOPIC  onError json = ");
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("tlol>>> json = "+json);

                        Nickname data = GsonUtil.fromJson(json, Nickname.class);
                        if (null != data) {
                            if (data.getErrno() == 0) {
                                reqCallback.onSuccess(data);
                            } else {
                                reqCallback.onFail(data.getErrno(), data.getContent());
                            }
                        } else {
                            reqCallback.onFail(-1, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                        KLog.d("ylol>>>DYNAMIC_TOPIC  onResponse  json = " + json);
                    }
                });
    }

    //用户评价照片
    public void evaluationPhoto(String photoid, String cmd,  final ReqCallback<String> reqCallback){

        // Sends an evaluation command for a photo and returns the raw JSON when the envelope
        // reports success.
        addCommonParams(MichatOkHttpUtils.post(),
                PhotoApi.getInstance().EVALUATION_PHOTO(MiChatApplication.HOST))
                .addParams("photoid", photoid)
                .addParams("cmd", cmd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    //获取浏览记录，喜欢记录等
    public void getAccessList(final AccessListReqParam accessListReqParam ,final ReqCallback<AccessListInfo>reqCallback){
        // Loads a page of access records. The type sent comes from the TYPE_ACCESSME field of the
        // request object, and pagemum and latesttime are sent as pagenum and lasttime. On success
        // the whole body, not just data, is parsed into AccessListInfo. Parse exceptions fall
        // through to onFail.
        addCommonParams(MichatOkHttpUtils.post(),
                FriendApi.getInstance().GET_ACCESS_LIST(MiChatApplication.HOST))
                .addParams("type", accessListReqParam.TYPE_ACCESSME)
                .addParams("pagenum", String.valueOf(accessListReqParam.pagemum))
                .addParams("lasttime", String.valueOf(accessListReqParam.latesttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.d("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());

                    }
                    @Override
                    public void onResponse(String json, long id) {
                        KLog.d("onResponse=" + json);
                        ResponseResult responseResult  = parseResponseResult(json);
                        try{
                            if(responseResult.isSuccess() && responseResult.getJsonData() != null){
                                AccessListInfo accessListInfo = gson.fromJson(json, AccessListInfo.class);
                                reqCallback.onSuccess(accessListInfo);
                                return;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());

                    }
                });
    }


    /**
     * 发起音视频通话前的状态检测
     */
    public void getBeforCallCheck(String from_userid, String to_userid, String inmode,String isVideoCall ,boolean useCard,final ReqCallback<String>reqCallback){
        // Checks whether a call may start between the two users. useCard is sent as "1" or "0",
        // and maxSeconds is read from the static CallVideoUtils.maxCallDuartion at the moment of
        // the request. On failure the whole JSON, not just content, is passed as the message so
        // the caller can read extra fields from it.
        KLog.e("getBeforCallCheck>>>>maxCallDuartion="+ CallVideoUtils.maxCallDuartion);
        addCommonParams(MichatOkHttpUtils.post(),
                CallApi.getInstance().BEFOR_CALL_CHECK(MiChatApplication.HOST))
                .addParams("from_userid", from_userid)
                .addParams("to_userid", to_userid)
                .addParams("inmode", inmode)
                .addParams("usecard",useCard ? "1" : "0")

                .addParams("maxSeconds",CallVideoUtils.maxCallDuartion + "")
                .addParams("isvideo",isVideoCall)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        Log.e("getBeforCallCheck","tlol>>>response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), json);
                        }
                    }
                });
    }

    /**
     * 发起通话前系统提示
     */
    public void getCallSystemMsgTips(final ReqCallback<String>reqCallback){
        // Fetches the system tips shown before a call. As in getBeforCallCheck, failures carry the
        // raw JSON as their message.
        addCommonParams(MichatOkHttpUtils.post(),
                CallApi.getInstance().GET_CALL_SYSTEM_TIPS(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), json);
                        }
                    }
                });
    }

    /**
     * Registers the device's push token as message_token. Success returns the raw JSON, and
     * failure passes the errno with the raw JSON.
     */
    public void sendPushToken(String token, final ReqCallback<String>reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().PUSH_TOKEN(MiChatApplication.HOST))
                .addParams("message_token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(json);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), json);
                        }
                    }
                });
    }

    /**
     * Reports the result of face verification, sending the session id, avatar URL, the three
     * head-photo sizes and a status string together with the userid. Success returns the envelope
     * content.
     */
    public void sendFaceAuthOk(String userid, String session_id, String avatar_url, String headpho,
                               String smallheadpho, String midleheadpho, String status, final ReqCallback<String>reqCallback){
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().FACE_AHTH(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("session_id",session_id)
                .addParams("avatar_url",avatar_url)
                .addParams("headpho",headpho)
                .addParams("smallheadpho",smallheadpho)
                .addParams("midleheadpho",midleheadpho)
                .addParams("status",status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.e("tlol>>>exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        KLog.e("tlol>>>response=" + json);
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }

    /**
     * 获取守护信息
     */
    public void getGuardInfo(String fromuserid, String userid, String scene, String timetype,
                                  final ReqCallback<GuardDetailInfo> reqCallback) {
        // Fetches guard details between two users for a scene and time type. A JSON-null data node
        // produces onSuccess(null); otherwise GuardDetailInfo.paseJsonData builds the result from
        // the whole ResponseResult.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_GUARD_INFO(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("fromuserid",fromuserid)
                .addParams("scene",scene)
                .addParams("timetype",timetype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }
                    @Override
                    public void onResponse(String s, long id) {
                        KLog.w("response=" + s);
                        ResponseResult responseResult = parseResponseResult(s);
                        if(responseResult.isSuccess() ){
                            GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
                            if(!responseResult.getJsonData().isJsonNull()){
                                guardDetailInfo = GuardDetailInfo.paseJsonData(responseResult);
                            }else{
                                reqCallback.onSuccess(null);
                                return;
                            }
                            reqCallback.onSuccess(guardDetailInfo);
                        }else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }

                    }
                });

    }

    /**
     * 处理守护关系
     */
    public void handleGuardRelation( String userid, String mode, String timetype,
                                  final ReqCallback<String> reqCallback) {
        // Applies a guard action (mode) to a user. The timetype argument is sent under the form
        // key type. Success returns the envelope content.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().HANDLE_GUARD_RELATION(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("mode",mode)
                .addParams("type",timetype)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }
                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

    /**
     * 处理守护关系
     */
    public void handleGuardRelation( String userid, String mode,
                                  final ReqCallback<String> reqCallback) {
        // The two-argument overload sends no type field. It also handles errno 502 on its own, for
        // which the reply must carry a data object with a string gotourl.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().HANDLE_GUARD_RELATION(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("mode",mode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }
                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess()) {   // success
                            reqCallback.onSuccess(responseResult.getContent());
                        } else if(responseResult.getErrno() == 502){
                            // 502 时把解码后的 gotourl 交给调用方
                            String gotoUrl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                            reqCallback.onFail(responseResult.getErrno(), EncodeUtil.urlDecode(gotoUrl));
                        } else{
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }


    /**
     * 接口访问
     */
    public void interfaceVisit( String url,   final ReqCallback<InterfaceVisitBean> reqCallback) {
        // Posts the common parameters to a full URL chosen by the caller rather than a HOST-based
        // endpoint. On success the data node is parsed into InterfaceVisitBean.
        addCommonParams(MichatOkHttpUtils.post(),
                url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        reqCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String json, long id) {
                        ResponseResult responseResult = parseResponseResult(json);
                        if (responseResult.isSuccess() && responseResult.getJsonData() != null) {   // success
                            InterfaceVisitBean interfaceVisitBean = new InterfaceVisitBean();
                            interfaceVisitBean = gson.fromJson(responseResult.getJsonData(), InterfaceVisitBean.class);
                            reqCallback.onSuccess(interfaceVisitBean);
                        } else {
                            reqCallback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });

    }

}

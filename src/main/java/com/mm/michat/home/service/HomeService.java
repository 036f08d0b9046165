/*
 * Sends user-list, trends, follow-list, ranking, friendship, pin-to-top, course-tip and
 * story-article requests to the server, and turns the replies into ReqCallback results. Most
 * methods pass MichatOkHttpUtils.post() and an endpoint URL to addCommonParams, chain their own
 * form fields onto the returned builder, and execute it asynchronously with a StringCallback. Most
 * replies go through the inherited parseResponseResult. On success, the inherited gson field
 * decodes the data array into entity lists, which are stored on the caller's request object before
 * that same object is handed back to onSuccess. sendTpis and getStoryArticle instead decode the
 * whole body with GsonUtil and treat errno 0 as success. sendTpis also caches its result in the
 * static Config.squareTaskBean.
 */
package com.mm.michat.home.service;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.FriendApi;
import com.mm.michat.common.api.TrendsApi;
import com.mm.michat.common.api.UserApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.builder.PostFormBuilder;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.home.entity.AllListReqParam;
import com.mm.michat.home.entity.SendTpisTaskBean;
import com.mm.michat.home.entity.StoryLabelBean;
import com.mm.michat.home.entity.UserRankReqParam;
import com.mm.michat.home.entity.UserTrendsReqParam;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.entity.UserlistReqParam;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.LoveRankModel;
import com.mm.michat.personal.entity.RankModel;
import com.mm.michat.personal.entity.SquareTaskBean;
import com.mm.michat.personal.entity.TrendsModel;

import java.util.List;

import okhttp3.Call;

/**
 * 主页服务类
 */

public class HomeService extends BaseHttpService {
    private static final String TAG = HomeService.class.getSimpleName();


    /**
     * Loads one page of users. It sends latitude, longitude, tab and the lasttime cursor. On
     * success it writes the decoded UserlistInfo list, plus the server's new lasttime when
     * present, back into userlistReqParam and returns that same object.
     */
    public void getUserList(final UserlistReqParam userlistReqParam, final ReqCallback<UserlistReqParam> callback) {
        KLog.d("getUser>SettingService》》latitude=" + userlistReqParam.latitude);
        KLog.d("getUser>SettingService》》longitude=" + userlistReqParam.longitude);
        KLog.d("getUser>SettingService》》tab=" + userlistReqParam.tab);
        KLog.d("getUser>SettingService》》lasttime=" + String.valueOf(userlistReqParam.lasttime));
        KLog.d("getUser>SettingService》》GET_USER_LIST=" + FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST));
        // addCommonParams receives the fresh post builder and the endpoint URL and returns the
        // PostFormBuilder that the four fields are chained onto; numeric fields are sent as their
        // String.valueOf text.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST))
                .addParams("latitude", String.valueOf(userlistReqParam.latitude))
                .addParams("longitude", String.valueOf(userlistReqParam.longitude))
                .addParams("tab", userlistReqParam.tab)
                .addParams("lasttime", String.valueOf(userlistReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("tlol>>>exception=" + e.toString());
                        String exceptionMsg = e.getMessage();
                        // Transport errors are split by message text. A message containing "489"
                        // reports code 101; a null or empty message, or any other text, reports
                        // -2. For example, a message of "code 489" gives onFail(101, ...) and
                        // "timeout" gives onFail(-2, ...).
                        if (StringUtil.isEmpty(exceptionMsg) || false == exceptionMsg.contains("489")) {
                            callback.onFail(-2, e.toString());
                        } else {
                            callback.onFail(101, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.d("tlol>>>response=" + response);
                        // The parsed result is declared outside the try so the catch block can
                        // still report its errno and content.
                        ResponseResult result = parseResponseResult(response);
                        try {
                            // Success needs both the success flag and a non-null data element;
                            // anything else takes the errno-based failure branch.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                // The anonymous TypeToken subclass keeps the generic
                                // List<UserlistInfo> type at runtime, so Gson builds UserlistInfo
                                // elements rather than plain maps.
                                List<UserlistInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                                }.getType());
                                userlistReqParam.dataList = dataList;
                                // The cursor is replaced only when the top-level reply has a
                                // lasttime key. Otherwise the value that was sent stays in
                                // userlistReqParam unchanged.
                                if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                                    userlistReqParam.lasttime = result.getJsonResp().get("lasttime").getAsLong();
                                }
                                callback.onSuccess(userlistReqParam);
                            } else {
                                // For errno -1, the message passed to onFail is the data element's
                                // JSON text instead of the reply's content.
                                if (result.getErrno() == -1) {//用户数据有问题
                                    if (false == result.getJsonData().isJsonNull()) {
                                        callback.onFail(result.getErrno(), result.getJsonData().toString());
                                    }
                                } else {
                                    callback.onFail(result.getErrno(), result.getContent());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a data element that is not a
                            // UserlistInfo array, falls back to the reply's errno and content.
                            e.printStackTrace();
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * Sends the same request to the same URL as getUserList and decodes it the same way. Every
     * transport error reports -1, and every non-success reply reports errno and content without
     * the errno -1 special case.
     */
    public void getRandsendUsers(final UserlistReqParam userlistReqParam, final ReqCallback<UserlistReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST))
                .addParams("latitude", String.valueOf(userlistReqParam.latitude))
                .addParams("longitude", String.valueOf(userlistReqParam.longitude))
                .addParams("tab", userlistReqParam.tab)
                .addParams("lasttime", String.valueOf(userlistReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null) {
                                List<UserlistInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                                }.getType());
                                userlistReqParam.dataList = dataList;
                                if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                                    // As in getUserList, the cursor is only overwritten when the
                                    // reply carries lasttime.
                                    userlistReqParam.lasttime = result.getJsonResp().get("lasttime").getAsLong();
                                }
                                callback.onSuccess(userlistReqParam);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * Delegates with a null label, which the three-argument overload treats as no label filter.
     */
    public void getTrendsList(UserTrendsReqParam userTrendsReqParam, ReqCallback<UserTrendsReqParam> callback){
        getTrendsList(userTrendsReqParam,null,callback);
    }



    /**
     * Fetches one page of trends by type and pagenum. The decoded TrendsModel list replaces
     * dataList on the same request object, which then goes back through onSuccess; pagenum itself
     * is left as sent.
     */
    public void getTrendsList(final UserTrendsReqParam userTrendsReqParam, String label, final ReqCallback<UserTrendsReqParam> callback) {
        KLog.d("tlol>>>pagemun=" + userTrendsReqParam.pagenum);
        PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().GET_TRENDS_LIST(MiChatApplication.HOST))
                .addParams("type", userTrendsReqParam.type)
                .addParams("pagenum", "" + userTrendsReqParam.pagenum);

        // The label field is added only for a real filter: null, empty or "全部" leave it out
        // entirely. For example, label "全部" sends just type and pagenum.
        if(!TextUtils.isEmpty(label)&&!StringUtil.equals(label,"全部")){
            builder.addParams("label",label);
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.d(" onResponse() called with: response = [" + response + "], id = [" + id + "]");
                        ResponseResult result = parseResponseResult(response);
                        try {
                            // A successful parse or a parse error returns early. Every other path
                            // falls through to the onFail call after the try block.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                // Decoding errors are caught below and reported with the reply's
                                // errno and content, the same as a non-success reply.
                                List<TrendsModel> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<TrendsModel>>() {
                                }.getType());
                                userTrendsReqParam.dataList = dataList;
                                callback.onSuccess(userTrendsReqParam);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(result.getErrno(), result.getContent());
                            return;
                        }
                        callback.onFail(result.getErrno(), result.getContent());

                    }
                });
    }

    /**
     * Pages through the list at GET_FOLLOW_LIST using pagenum, type and lasttime. On success, the
     * decoded AllListInfo list is stored in alldataList of the same request object.
     */
    public void getFriendList(final AllListReqParam allListReqParam, final ReqCallback<AllListReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_FOLLOW_LIST(MiChatApplication.HOST))
                .addParams("pagenum", String.valueOf(allListReqParam.pagenum))
                .addParams("type", String.valueOf(allListReqParam.type))
                .addParams("lasttime", String.valueOf(allListReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null) {
                                List<AllListInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<AllListInfo>>() {
                                }.getType());
                                allListReqParam.alldataList = dataList;
                                if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                                    // The reply's lasttime is read as an int and written into
                                    // pagenum, while the lasttime field keeps the value that was
                                    // sent. For example, a reply with lasttime 3 makes the next
                                    // call on this object send pagenum 3.
                                    allListReqParam.pagenum = result.getJsonResp().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(allListReqParam);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * Same endpoint, parameters and reply handling as getFriendList, including copying lasttime
     * into pagenum.
     */
    public void getFollowList(final AllListReqParam allListReqParam, final ReqCallback<AllListReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_FOLLOW_LIST(MiChatApplication.HOST))
                .addParams("pagenum", String.valueOf(allListReqParam.pagenum))
                .addParams("type", String.valueOf(allListReqParam.type))
                .addParams("lasttime", String.valueOf(allListReqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null) {
                                List<AllListInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<AllListInfo>>() {
                                }.getType());
                                allListReqParam.alldataList = dataList;
                                if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                                    allListReqParam.pagenum = result.getJsonResp().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(allListReqParam);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches one page of rankings chosen by datatype and timetype. A fresh UserRankReqParam is
     * returned, so no field of the passed-in param is carried into the result.
     */
    public void getRankList(final UserRankReqParam param, final ReqCallback<UserRankReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RANK_LIST(MiChatApplication.HOST))
                .addParams("datatype", param.datatype)
                .addParams("timetype", param.timetype)
                .addParams("pagenum", String.valueOf(param.pagenum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null) {
                                UserRankReqParam reqParam = new UserRankReqParam();
                                // The same data array is decoded twice, once as RankModel and once
                                // as LoveRankModel. Both lists are therefore built from identical
                                // JSON, and a failure in either one aborts both.
                                List<RankModel> rankList = gson.fromJson(result.getJsonData(), new TypeToken<List<RankModel>>() {
                                }.getType());
                                List<LoveRankModel> loverankList = gson.fromJson(result.getJsonData(), new TypeToken<List<LoveRankModel>>() {
                                }.getType());
                                reqParam.rankModelList = rankList;
                                reqParam.loveRankModelList = loverankList;
                                callback.onSuccess(reqParam);
                                return;
                            }

                        } catch (Exception e) {
                            // A decoding failure reports -1 with the exception text, not the
                            // reply's errno.
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                            return;
                        }
                        callback.onFail(result.getErrno(), result.getContent());

                    }
                });
    }


    /**
     * Posts userid and friendly. Transport errors are split on "489" exactly as in getUserList,
     * and success delivers the reply's content string rather than its data.
     */
    public void setFriendshipShowOrHide(final String userid, final String friendly, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_FREDND_SHIP_SHOW_OR_HIDE(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("friendly", friendly)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        String exceptionMsg = e.getMessage();
                        if (StringUtil.isEmpty(exceptionMsg) || false == exceptionMsg.contains("489")) {
                            callback.onFail(-2, e.toString());
                        } else {
                            callback.onFail(101, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        try {
                            // A non-null data element is still required here, even though only the
                            // content string is passed on.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                callback.onSuccess(result.getContent());
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception while checking the result reports -2 with its text.
                            callback.onFail(-2, e.toString());
                            return;
                        }

                        // Every non-success reply reaches this point: errno -1 reports the data
                        // element's JSON text, and any other errno reports content.
                        if (result.getErrno() == -1) {//用户数据有问题
                            callback.onFail(result.getErrno(), result.getJsonData().toString());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }


    /**
     * Posts userid and is_top with the same reply handling as setFriendshipShowOrHide. Every
     * transport error reports -2, without looking at the message.
     */
    public void setMsgTop(final String userid, final String is_top, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_MSG_TOP(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("is_top", is_top)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null) {
                                callback.onSuccess(result.getContent());
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-2, e.toString());
                            return;
                        }

                        if (result.getErrno() == -1) {//用户数据有问题
                            callback.onFail(result.getErrno(), result.getJsonData().toString());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }


    /**
     * Requests the course task with the fixed type "course". The whole body is decoded with
     * GsonUtil instead of parseResponseResult.
     */
    public void sendTpis( final ReqCallback<SquareTaskBean> callback) {
        KLog.d("tlol>>>sendTpis>");
        PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SEND_TPIS(MiChatApplication.HOST))
                .addParams("type", "course");
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("sendTpis exception=" + e.toString());
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.d(" sendTpis response=" + response);
                        // If GsonUtil returns null, the failure is reported as -1 with a fixed
                        // message. Errno 0 means success, and any other errno is passed through
                        // with the bean's content.
                        SendTpisTaskBean sendTpisTaskBean = GsonUtil.fromJson(response, SendTpisTaskBean.class);

                        if (sendTpisTaskBean != null) {
                            if (sendTpisTaskBean.getErrno() == 0) {
                                // The course is stored in the static Config.squareTaskBean before
                                // the callback runs, so code reading Config inside onSuccess
                                // already sees the new value.
                                Config.squareTaskBean = sendTpisTaskBean.getCourse();
                                callback.onSuccess(sendTpisTaskBean.getCourse());
                            } else {
                                callback.onFail(sendTpisTaskBean.getErrno(), sendTpisTaskBean.getContent());
                            }
                        } else {
                            callback.onFail(-1, "服务器错误");
                        }
                    }
                });
    }
    
    /**
     * Fetches story titles from STORY_ARTICLE with type "getTitle". Failure texts come from string
     * resources: a transport error gives -1 with base_network_error, and a null decoded bean gives
     * -2 with base_http_data_error.
     */
    public void getStoryArticle(final ReqCallback<StoryLabelBean> listener)
    {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().STORY_ARTICLE(MiChatApplication.HOST))
                .addParams("type", "getTitle")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        listener.onFail(-1, MiChatApplication.getContext().getString(R.string.base_network_error));
                    }
                    
                    @Override
                    public void onResponse(String response, long id)
                    {
                        StringUtil.i("tag_test","json = "+response);
                        StoryLabelBean storyLabelBean = GsonUtil.fromJson(response, StoryLabelBean.class);
                        
                        if(storyLabelBean != null){
                            // Errno 0 passes the whole decoded bean through; any other errno
                            // passes the bean's errno and content.
                            if(storyLabelBean.getErrno()==0 ){
                                listener.onSuccess(storyLabelBean);
                            }else{
                                listener.onFail(storyLabelBean.getErrno(), storyLabelBean.getContent());
                            }
                        }else{
                            listener.onFail(-2, MiChatApplication.getContext().getString(R.string.base_http_data_error));
                        }
                    }
                });
    }
    
    /**
     * Posts type "Y" and status "0" to STORY_ARTICLE. The method takes no callback, so the reply
     * is only written to the log.
     */
    public void getStoryList()
    {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().STORY_ARTICLE(MiChatApplication.HOST))
                .addParams("type", "Y")
                .addParams("status", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                    
                    }
                    
                    @Override
                    public void onResponse(String response, long id)
                    {
                        StringUtil.i("tag_test","json = "+response);
                    }
                });
    }
    
    /**
     * Posts type "Y" with id, image and content to STORY_ARTICLE. As in getStoryList, there is no
     * callback and the reply is only logged.
     */
    public void getStoryAdd(String id,String image,String content)
    {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().STORY_ARTICLE(MiChatApplication.HOST))
                .addParams("type", "Y")
                .addParams("id",id)
                .addParams("image", image)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                    
                    }
                    
                    @Override
                    public void onResponse(String response, long id)
                    {
                        StringUtil.i("tag_test","json = "+response);
                    }
                });
    }
    
    /**
     * Posts type "Y" with just an id to STORY_ARTICLE. The three "Y" requests differ only in their
     * extra fields, and this reply is likewise only logged.
     */
    public void getStoryDelete(String id)
    {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().STORY_ARTICLE(MiChatApplication.HOST))
                .addParams("type", "Y")
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                    
                    }
                    
                    @Override
                    public void onResponse(String response, long id)
                    {
                        StringUtil.i("tag_test","json = "+response);
                    }
                });
    }
    
    /**
     * The body is empty, so a call sends no request and has no effect.
     */
    public void StartMacch()
    {
    }
    

}

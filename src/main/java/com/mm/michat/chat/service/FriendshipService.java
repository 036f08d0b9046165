package com.mm.michat.chat.service;

import com.google.gson.JsonElement;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.EncodeUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.api.FriendApi;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ContentCallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.builder.PostFormBuilder;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.home.entity.OnLineUser;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.TickNumber;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.DenialListReqParam;
import com.mm.michat.personal.entity.XqItem;
import com.mm.michat.personal.event.DenialEvent;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * The relations with other users on the backend (/friend and a few neighbours): follow, block,
 * report, memo name, intimacy, random greeting recipients, online users and the blind-date room
 * list, mic state and kick count. Transport errors report -1; refusals pass the server's errno and
 * content.
 */
public class FriendshipService extends BaseHttpService {

    private static final String TAG = FriendshipService.class.getSimpleName();

    private PostFormBuilder post(String url) {
        return addCommonParams(MichatOkHttpUtils.post(), url);
    }

    /** Parses the whole reply body into type. */
    private <T> StringCallback beanCallback(final String url, final Class<T> type, final ReqCallback<T> callback) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w(TAG, url + " exception=" + e);
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = parseResponseResult(response);
                if (!result.isSuccess()) {
                    callback.onFail(result.getErrno(), result.getContent());
                    return;
                }
                T bean;
                try {
                    bean = gson.fromJson(response, type);
                } catch (RuntimeException e) {
                    bean = null;
                }
                if (bean == null) {
                    callback.onFail(ResponseResult.ERRNO_PARSE_FAILED, ResponseResult.getErrorMsg(ResponseResult.ERRNO_PARSE_FAILED));
                } else {
                    callback.onSuccess(bean);
                }
            }
        };
    }

    private void userAction(String url, String userid, ReqCallback<String> callback, final Runnable onSuccess) {
        post(url).addParams("userid", userid).build().execute(new ContentCallback(url, callback) {
            @Override
            protected void onSuccess() {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }

    /** 关注 */
    public void followUser(String userid, ReqCallback<String> callback) {
        userAction(FriendApi.getInstance().FOLLOW_USER(MiChatApplication.HOST), userid, callback, null);
    }

    /** 取消关注 */
    public void cancelFollowUser(String userid, ReqCallback<String> callback) {
        userAction(FriendApi.getInstance().CANCEL_FOLLOW_USER(MiChatApplication.HOST), userid, callback, null);
    }

    /** 拉黑 (屏蔽); other screens learn it through DenialEvent. */
    public void denialUser(final String userid, ReqCallback<String> callback) {
        userAction(FriendApi.getInstance().DENIAL_USER(MiChatApplication.HOST), userid, callback, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DenialEvent(userid, true));
            }
        });
    }

    /** 撤销屏蔽 */
    public void revertDenial(final String userid, ReqCallback<String> callback) {
        userAction(FriendApi.getInstance().REVERT_DENIAL(MiChatApplication.HOST), userid, callback, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DenialEvent(userid, false));
            }
        });
    }

    /** 删除屏蔽或关注: takes the user off the blacklist (and off the follow list). */
    public void cancelDenialUser(final String userid, ReqCallback<String> callback) {
        userAction(FriendApi.getInstance().DELETE_FOLLOWER_USER(MiChatApplication.HOST), userid, callback, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DenialEvent(userid, false));
            }
        });
    }

    /** 举报内容: type "1" a user, "2" a trend; typecontent the reason, content the details. */
    public void accusationData(String reporteduserid, String type, String typecontent, String content, ReqCallback<String> callback) {
        String url = FriendApi.getInstance().ACCUSATION_DATA(MiChatApplication.HOST);
        post(url).addParams("reporteduserid", reporteduserid).addParams("type", type)
                .addParams("typecontent", typecontent).addParams("content", content)
                .build().execute(new ContentCallback(url, callback));
    }

    /** 备注名; an empty remark removes it. */
    public void setUserMemoName(String userid, String remark, ReqCallback<String> callback) {
        String url = FriendApi.getInstance().SET_USER_MEMO_NAME(MiChatApplication.HOST);
        post(url).addParams("userid", userid).addParams("memoname", remark == null ? "" : remark)
                .build().execute(new ContentCallback(url, callback));
    }

    /** Sends the evaluation of a call: the chosen tags, comma separated. */
    public void commentUser(String userid, String callId, String tags, ReqCallback<String> callback) {
        String url = FriendApi.getInstance().COMMENT_USER(MiChatApplication.HOST);
        post(url).addParams("act", "add").addParams("userid", StringUtil.show(userid)).addParams("callid", StringUtil.show(callId))
                .addParams("tag", tags).build().execute(new ContentCallback(url, callback));
    }

    /**
     * 解除亲密关系. It may cost money: errno 502 (balance too low) reports the decoded recharge
     * link (data.gotourl) as the message.
     */
    public void relieveUserFriendly(String userid, ReqCallback<String> callback) {
        String url = FriendApi.getInstance().RELIEVE_USER_FRIENDLY(MiChatApplication.HOST);
        post(url).addParams("userid", userid).build().execute(new ContentCallback(url, callback) {
            @Override
            protected void onFail(ResponseResult result) {
                JsonElement data = result.getJsonData();
                if (result.getErrno() == 502 && data != null && data.isJsonObject() && data.getAsJsonObject().has("gotourl")) {
                    callback.onFail(502, EncodeUtil.urlDecode(data.getAsJsonObject().get("gotourl").getAsString()));
                } else {
                    super.onFail(result);
                }
            }
        });
    }

    /**
     * 随机发消息: users to greet at once and the suggested greetings. offset is the page of
     * recommendations (RandSendUserActivity counts it up).
     */
    public void getRandSendUserList(ReqCallback<RandSendUserBean> callback, int offset) {
        String url = FriendApi.getInstance().GET_RANDSEND_USER(MiChatApplication.HOST);
        post(url).addParams("offset", String.valueOf(offset)).build().execute(beanCallback(url, RandSendUserBean.class, callback));
    }

    /** Online users, type "1" men or "2" women (the blind-date room's invite list). */
    public void getOnlineList(String type, ReqCallback<OnLineUser> callback) {
        String url = FriendApi.getInstance().GET_ONLINE_LIST(MiChatApplication.HOST);
        post(url).addParams("type", type).build().execute(beanCallback(url, OnLineUser.class, callback));
    }

    /** userid's blind-date kicks today: off the mic (num of total) and out of rooms (kick_num of kick_total). */
    public void getUserTickNum(String userid, ReqCallback<TickNumber> callback) {
        String url = FriendApi.getInstance().GET_TICK_NUM(MiChatApplication.HOST);
        post(url).addParams("userid", userid).build().execute(beanCallback(url, TickNumber.class, callback));
    }

    /** 屏蔽列表: one page (reqParam.pagenum) of the users this user blocked; lasttime is updated. */
    public void getDenialList(final DenialListReqParam reqParam, final ReqCallback<List<AllListInfo>> callback) {
        final String url = FriendApi.getInstance().GET_DENIAL_LIST(MiChatApplication.HOST);
        post(url).addParams("pagenum", String.valueOf(reqParam.pagenum)).addParams("lasttime", String.valueOf(reqParam.lasttime))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w(TAG, url + " exception=" + e);
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult result = parseResponseResult(response);
                        if (!result.isSuccess()) {
                            callback.onFail(result.getErrno(), result.getContent());
                            return;
                        }
                        List<AllListInfo> list = null;
                        try {
                            if (result.getJsonData() != null && result.getJsonData().isJsonArray()) {
                                list = gson.fromJson(result.getJsonData(), new TypeToken<List<AllListInfo>>() {
                                }.getType());
                            }
                            if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                                reqParam.lasttime = result.getJsonResp().get("lasttime").getAsLong();
                            }
                        } catch (RuntimeException e) {
                            callback.onFail(ResponseResult.ERRNO_PARSE_FAILED, ResponseResult.getErrorMsg(ResponseResult.ERRNO_PARSE_FAILED));
                            return;
                        }
                        callback.onSuccess(list == null ? new java.util.ArrayList<AllListInfo>() : list);
                    }
                });
    }

    /**
     * Blind-date rooms (on the blacklist endpoint): type "search" lists rooms (num = page),
     * "addlive" opens room num named name, "close" closes room num.
     */
    public void getDenialList1(String type, String name, String num, ReqCallback<XqItem> callback) {
        String url = FriendApi.getInstance().GET_DENIAL_LIST(MiChatApplication.HOST);
        post(url).addParams("type", type).addParams("name", name == null ? "" : name).addParams("num", num == null ? "" : num)
                .build().execute(beanCallback(url, XqItem.class, callback));
    }

    /**
     * Reports a change on the mic of blind-date room room: type "1" on the mic, "2" off it, "3" kicked
     * off it, "4" kicked out of the room; isUp "1" when the user came in by an invitation.
     */
    public void postMicState(String userid, String isUp, String type, String room, ReqCallback<String> callback) {
        String url = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/livecase/mic_state.php";
        post(url).addParams("userid", userid).addParams("isUp", isUp).addParams("type", type).addParams("room", room)
                .build().execute(new ContentCallback(url, callback));
    }
}

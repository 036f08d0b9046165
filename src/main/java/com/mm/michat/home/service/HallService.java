package com.mm.michat.home.service;

import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ContentCallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.home.entity.MatchUserInfo;

import java.util.List;

import okhttp3.Call;

/**
 * 大厅的随机匹配（/match 模块）。
 */
public class HallService extends BaseHttpService {

    private static final String MODULE = "/match";

    private static String url(String path) {
        return HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + MODULE + path;
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * 匹配卡片列表：data 为用户数组。
     */
    public void getMatchUserList(boolean canSound, boolean canVideo, final ReqCallback<List<MatchUserInfo>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/get_match_user.php"))
                .addParams("canSound", flag(canSound))
                .addParams("canVideo", flag(canVideo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("getMatchUserList exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null && result.getJsonData().isJsonArray()) {
                                List<MatchUserInfo> list = gson.fromJson(result.getJsonData(), new TypeToken<List<MatchUserInfo>>() {
                                }.getType());
                                callback.onSuccess(list);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                });
    }

    /**
     * 开始匹配；成功时回调服务器的提示文字。
     */
    public void startMatch(boolean canSound, boolean canVideo, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/start_match.php"))
                .addParams("canSound", flag(canSound))
                .addParams("canVideo", flag(canVideo))
                .build()
                .execute(new ContentCallback("match", callback));
    }

    /**
     * 停止匹配；成功时回调服务器的提示文字。
     */
    public void stopMatch(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/stop_match.php"))
                .build()
                .execute(new ContentCallback("match", callback));
    }
}

package com.mm.michat.common.callback;

import com.mm.framework.klog.KLog;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.http.callback.StringCallback;

import okhttp3.Call;

/** errno 0 → onSuccess(content); otherwise onFail(errno, content); transport errors → -1. */
public class ContentCallback extends StringCallback {
    private final String name;
    protected final ReqCallback<String> callback;

    public ContentCallback(String name, ReqCallback<String> callback) {
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, long id) {
        KLog.w(name + " exception=" + e);
        callback.onFail(-1, e.toString());
    }

    @Override
    public void onResponse(String response, long id) {
        ResponseResult result = BaseHttpService.parseResponseResult(response);
        if (result.isSuccess()) {
            onSuccess();
            callback.onSuccess(result.getContent());
        } else {
            onFail(result);
        }
    }

    /** Runs before the caller hears of the success. */
    protected void onSuccess() {
    }

    protected void onFail(ResponseResult result) {
        callback.onFail(result.getErrno(), result.getContent());
    }
}

package com.mm.michat.common.http.request;

import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.callback.StringCallback;

import okhttp3.Request;

/**
 * A built request, waiting to be sent. The OkHttp request is made when it is sent, so a value
 * problem surfaces as onError rather than as an exception in the caller.
 */
public abstract class RequestCall {
    private final long id;

    protected RequestCall(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public abstract Request generateRequest();

    public void execute(StringCallback callback) {
        MichatOkHttpUtils.getInstance().execute(this, callback);
    }
}

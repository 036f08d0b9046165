package com.mm.michat.common.http.callback;

import okhttp3.Call;

/**
 * Result of a request sent through MichatOkHttpUtils, delivered on the main thread. onError gets
 * transport failures and non-2xx statuses; onResponse gets the body of a 2xx reply as text.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(String response, long id);
}

package com.mm.michat.common.http.builder;

import com.mm.michat.common.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request; the parameters are appended to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public RequestCall build() {
        final String url = this.url;
        final okhttp3.Headers headers = this.headers.build();
        final Map<String, String> params = new LinkedHashMap<>(this.params);
        return new RequestCall(id) {
            @Override
            public Request generateRequest() {
                HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    u.addQueryParameter(e.getKey(), e.getValue());
                }
                return new Request.Builder().url(u.build()).headers(headers).get().build();
            }
        };
    }
}

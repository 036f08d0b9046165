package com.mm.michat.common.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Shared part of the request builders: url, headers and form/query parameters. A parameter or
 * header added twice is sent once, with the last value; a null value is sent as an empty string.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected long id;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T id(long id) {
        this.id = id;
        return (T) this;
    }

    /** Sets a header (replacing an earlier value); a value with non-ASCII text (a device name) is sent as is. */
    public T addHeader(String name, String value) {
        headers.removeAll(name);
        headers.addUnsafeNonAscii(name, value == null ? "" : value);
        return (T) this;
    }

    public T addParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (T) this;
    }
}

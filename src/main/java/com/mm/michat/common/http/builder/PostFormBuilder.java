package com.mm.michat.common.http.builder;

import com.mm.michat.common.http.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request. Without files the body is application/x-www-form-urlencoded; with files added
 * by addFile it is multipart/form-data holding the parameters and the file parts.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        final String url = this.url;
        final okhttp3.Headers headers = this.headers.build();
        final List<FileInput> files = new ArrayList<>(this.files);
        final Map<String, String> params = new java.util.LinkedHashMap<>(this.params);
        return new RequestCall(id) {
            @Override
            public Request generateRequest() {
                RequestBody body;
                if (files.isEmpty()) {
                    FormBody.Builder form = new FormBody.Builder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue());
                    }
                    body = form.build();
                } else {
                    MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        multipart.addFormDataPart(e.getKey(), e.getValue());
                    }
                    for (FileInput f : files) {
                        multipart.addFormDataPart(f.name, f.filename,
                                RequestBody.create(MediaType.parse(guessMimeType(f.filename)), f.file));
                    }
                    body = multipart.build();
                }
                return new Request.Builder().url(url).headers(headers).post(body).build();
            }
        };
    }

    static String guessMimeType(String name) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(name);
        } catch (Exception ignored) {
        }
        return type == null ? "application/octet-stream" : type;
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}

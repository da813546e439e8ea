// Stand-in for okhttputils 2.6 (not served by a registry): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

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
 * 表单 POST；带文件时改用 multipart
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<String[]> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /**
     * 每个文件都以 key 为字段名上传，文件名取 map 的键
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        for (Map.Entry<String, File> e : files.entrySet()) {
            fileKeys.add(new String[]{key, e.getKey()});
            this.files.add(e.getValue());
        }
        return this;
    }

    @Override
    public RequestCall build() {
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
            for (int i = 0; i < files.size(); i++) {
                String name = fileKeys.get(i)[1];
                String type = URLConnection.getFileNameMap().getContentTypeFor(name);
                multipart.addFormDataPart(fileKeys.get(i)[0], name,
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), files.get(i)));
            }
            body = multipart.build();
        }
        // The body goes out unwrapped, so inProgress never reports upload progress here;
        // okhttputils wraps a POST body to report upload progress through the callback's
        // inProgress.
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}

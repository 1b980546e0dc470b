/*
 * Collects form params and files, then picks the body. With no files it sends an url-encoded form;
 * otherwise it sends a multipart form with the params first and the files after. Each file part is
 * typed from the extension of its given name. The file list only grows, across calls to files()
 * and across repeated createRequest calls.
 */
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a form: url-encoded, or multipart when files were added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    /**
     * Never cleared, so files from every files() call are sent together.
     */
    private final List<FileInput> files = new ArrayList<>();

    /**
     * Adds each file as a part named key, with the map key as its file name.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        // A null map throws NullPointerException here.
        for (Map.Entry<String, File> entry : files.entrySet()) {
            this.files.add(new FileInput(key, entry.getKey(), entry.getValue()));
        }
        return this;
    }

    @Override
    public Request createRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            // Null params give an empty form body, which is still sent as a POST.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (FileInput input : files) {
                // The type comes from the name given in the map, not from the File; for example
                // "a.png" gives image/png, and an unknown extension gives null.
                String type = URLConnection.getFileNameMap().getContentTypeFor(input.filename);
                // Falls back to a generic binary type when the name gives no type.
                MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
                // The file's bytes are read when OkHttp writes the body, not here.
                multipart.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
            }
            body = multipart.build();
        }
        return newRequestBuilder(HttpUrl.get(url)).post(body).build();
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}

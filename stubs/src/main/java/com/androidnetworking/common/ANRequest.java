// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): a built
// request. getAsString hands it to OkHttp 3 on a background thread and calls the listeners on the
// main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int CHUNK = 8 * 1024;

    private final String method;
    private final String url;
    private final String contentType;
    private final byte[] body;
    private final Object tag;
    private final Priority priority;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UploadProgressListener uploadProgressListener;

    private ANRequest(PutRequestBuilder builder) {
        method = "PUT";
        url = builder.url;
        contentType = builder.contentType;
        body = builder.body == null ? new byte[0] : builder.body;
        tag = builder.tag;
        priority = builder.priority;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    public void getAsString(StringRequestListener listener) {
        Request.Builder request = new Request.Builder().url(url).method(method, new ProgressBody());
        if (tag != null) {
            request.tag(tag);
        }
        new Thread(() -> {
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    main.post(() -> listener.onResponse(text));
                } else {
                    ANError error = new ANError(response.code(), text);
                    main.post(() -> listener.onError(error));
                }
            } catch (IOException | RuntimeException e) {
                ANError error = new ANError(e);
                main.post(() -> listener.onError(error));
            }
        }, "an-" + method.toLowerCase() + "-" + priority).start();
    }

    /** The byte body, sent in chunks so the progress listener hears how far it got. */
    private class ProgressBody extends RequestBody {
        @Override
        public MediaType contentType() {
            return contentType == null ? null : MediaType.parse(contentType);
        }

        @Override
        public long contentLength() {
            return body.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = body.length;
            int sent = 0;
            while (sent < body.length) {
                int n = Math.min(CHUNK, body.length - sent);
                sink.write(body, sent, n);
                sent += n;
                UploadProgressListener listener = uploadProgressListener;
                if (listener != null) {
                    long done = sent;
                    main.post(() -> listener.onProgress(done, total));
                }
            }
        }
    }

    public static class PutRequestBuilder {

        private final String url;
        private String contentType;
        private byte[] body;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public PutRequestBuilder(String url) {
            this.url = url;
        }

        public PutRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public PutRequestBuilder addByteBody(byte[] bytes) {
            this.body = bytes;
            return this;
        }

        public PutRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PutRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}

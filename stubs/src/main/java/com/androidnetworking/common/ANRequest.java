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

    private final String url;
    private final String contentType;
    private final byte[] body;
    private final Object tag;
    private final Priority priority;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UploadProgressListener uploadProgressListener;

    private ANRequest(PutRequestBuilder builder) {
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
        Request.Builder request = new Request.Builder().url(url).put(new ProgressBody());
        if (tag != null) {
            request.tag(tag);
        }
        // Each request gets its own thread, and priority only names that thread; the library
        // queues requests on shared executor threads ordered by priority.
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
        }, "an-put-" + priority).start();
    }

    /** The byte body; once it is written the progress listener hears that all of it went. */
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
            sink.write(body);
            UploadProgressListener listener = uploadProgressListener;
            if (listener != null) {
                // Progress is reported once, after the whole body is written; the library reports
                // it repeatedly while the body is being sent.
                main.post(() -> listener.onProgress(body.length, body.length));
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

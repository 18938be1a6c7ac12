// Stand-in for the Fast Android Networking library, which no registry here serves: only the members this app
// calls. The request is handed on to OkHttp.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One request, built by PostRequestBuilder and run by OkHttp on the executor it was given. */
public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> bodyParameters;
    private final Object tag;
    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ANRequest(PostRequestBuilder builder) {
        url = builder.url;
        bodyParameters = builder.bodyParameters;
        tag = builder.tag;
        executor = builder.executor != null ? builder.executor : Executors.newSingleThreadExecutor();
    }

    /**
     * Posts the form. An answer with a code below 400 goes to onResponse; anything else to onError (with the
     * code and body of the answer, or code 0 and detail "connectionError" when there was none).
     */
    public void getAsOkHttpResponse(OkHttpResponseListener listener) {
        executor.execute(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            Request request = new Request.Builder().url(url).post(form.build()).tag(tag).build();
            try {
                Response response = CLIENT.newCall(request).execute();
                if (response.code() >= 400) {
                    ANError error = new ANError();
                    error.setErrorCode(response.code());
                    error.setErrorBody(response.body() != null ? response.body().string() : "");
                    error.setErrorDetail("responseFromServerError");
                    response.close();
                    mainHandler.post(() -> listener.onError(error));
                } else {
                    mainHandler.post(() -> listener.onResponse(response));
                }
            } catch (IOException | RuntimeException e) {
                ANError error = new ANError(e);
                error.setErrorDetail("connectionError");
                mainHandler.post(() -> listener.onError(error));
            }
        });
    }

    /** Collects a POST request's settings. */
    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private Object tag;
        private Executor executor;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}

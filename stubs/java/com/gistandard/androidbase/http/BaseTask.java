// Stand-in for the base library com.gistandard.androidbase (not served by any registry):
// one HTTP exchange. The request goes out on a worker thread; the body is parsed and the listener
// called on the main thread, where the tasks' parsers may also use the thread-bound database.
package com.gistandard.androidbase.http;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseTask<T, R extends BaseResponse> {

    /** Method codes of {@link #getMethod()}. */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /** No answer came: bad address, refused connection, time-out, broken stream. */
    public static final int ERROR_NETWORK = -1;
    /** An answer came whose body the task could not parse. */
    public static final int ERROR_PARSE = -2;

    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    protected T request;
    private final IResponseListener listener;
    private final String tag;
    private boolean cancelable = true;
    private volatile boolean cancelled;
    private Call call;

    protected BaseTask(T request, IResponseListener listener) {
        this.request = request;
        this.listener = listener;
        this.tag = getClass().getSimpleName() + "#" + SEQUENCE.incrementAndGet();
    }

    protected abstract String getBaseURL();

    protected abstract String getURLPath();

    /** {@link #METHOD_GET} or {@link #METHOD_POST}. */
    protected abstract Integer getMethod();

    protected abstract R parseResponse(String body) throws Exception;

    /** Parameters sent in the query (GET) or as a form body (POST). */
    protected Map<String, String> getParams() {
        return Collections.emptyMap();
    }

    protected Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** The failure code of a parsed answer, or 0 when the answer is a success. */
    protected int getErrorCode(R response) {
        return 0;
    }

    protected String getErrorMessage(R response) {
        return null;
    }

    public void excute(Context context) {
        final Handler mainHandler = new Handler(context.getMainLooper());
        Request httpRequest;
        try {
            httpRequest = buildRequest();
        } catch (RuntimeException e) {
            postError(mainHandler, ERROR_NETWORK, "Bad request address: " + e.getMessage());
            return;
        }
        Call newCall = CLIENT.newCall(httpRequest);
        call = newCall;
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postError(mainHandler, ERROR_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    final String body = response.body() == null ? null : response.body().string();
                    if (!response.isSuccessful()) {
                        postError(mainHandler, response.code(), response.message());
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(body);
                        }
                    });
                } catch (IOException e) {
                    postError(mainHandler, ERROR_NETWORK, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() {
        HttpUrl url = HttpUrl.get(getBaseURL() + getURLPath());
        Request.Builder builder = new Request.Builder();
        Map<String, String> params = getParams();
        if (getMethod() != null && getMethod() == METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build()).get();
        }
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    private void deliver(String body) {
        if (cancelled || listener == null) {
            return;
        }
        R response;
        try {
            response = parseResponse(body);
        } catch (Exception e) {
            listener.onTaskError(tag, ERROR_PARSE, "Unreadable answer: " + e.getMessage());
            return;
        }
        int code = getErrorCode(response);
        if (code != 0) {
            listener.onTaskError(tag, code, getErrorMessage(response));
            return;
        }
        if (response != null) {
            response.setRequestTag(tag);
        }
        listener.onTaskSuccess(response);
    }

    private void postError(Handler mainHandler, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && listener != null) {
                    listener.onTaskError(tag, code, message);
                }
            }
        });
    }

    /** Stops delivery: the listener hears nothing more from this task. */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getTag() {
        return tag;
    }

    /** Whether the answer came from this task. */
    public boolean match(BaseResponse response) {
        return response != null && tag.equals(response.getRequestTag());
    }

    /** Whether the tag of an error report is this task's. */
    public boolean match(String responseTag) {
        return tag.equals(responseTag);
    }
}

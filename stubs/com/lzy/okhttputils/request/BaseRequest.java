// Stand-in for com.lzy.okhttputils.request.BaseRequest (okhttputils): params and an async call whose callbacks run on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        // isReplace is ignored, so a repeated key always replaces its value; in okhttputils,
        // passing false keeps both values.
        this.params.putAll(params);
        return (R) this;
    }

    protected abstract Request buildRequest();

    @SuppressWarnings("unchecked")
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Exception error = null;
                T body = null;
                try {
                    if (response.isSuccessful()) {
                        body = callback.parseNetworkResponse(response);
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final Exception err = error;
                final T result = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) {
                            callback.onError(call, response, err);
                        } else {
                            callback.onSuccess(result, call, response);
                        }
                    }
                });
            }
        });
    }
}

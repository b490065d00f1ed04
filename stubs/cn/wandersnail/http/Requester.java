package cn.wandersnail.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.wandersnail.http.callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Working replacement for the maker's HTTP library (not served): one request, sent by
 * {@link #enqueue} off the main thread; its body is converted to T by the converter.
 */
public class Requester<T> {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final String method;
    @Nullable
    private Configuration configuration;
    @Nullable
    private String url;
    @Nullable
    private Map<String, ?> params;
    @Nullable
    private Converter<ResponseBody, ?> converter;

    Requester(String method) {
        this.method = method;
    }

    @NonNull
    public Requester<T> setConfiguration(@NonNull Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    @NonNull
    public Requester<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }

    @NonNull
    public Requester<T> setParams(@NonNull Map<String, ?> params) {
        this.params = params;
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <R> Requester<R> setConverter(@NonNull Converter<ResponseBody, R> converter) {
        this.converter = converter;
        return (Requester<R>) this;
    }

    /**
     * The callback gets, on the main thread, onSuccess with the converted body for a 2xx answer,
     * or onError when the request fails, the answer is no 2xx or its body can't be converted.
     */
    public void enqueue(@NonNull RequestCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (configuration != null && configuration.getHeaders() != null) {
            for (Map.Entry<String, String> header : configuration.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if ("POST".equals(method)) {
            String json = new Gson().toJson(params == null ? Collections.emptyMap() : params);
            builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        }
        OkHttpClient.Builder client = EasyHttp.client.newBuilder();
        if (configuration != null) client.callTimeout(configuration.getCallTimeout(), TimeUnit.SECONDS);
        Interceptor interceptor = EasyHttp.interceptor;
        if (interceptor != null) client.addInterceptor(interceptor);
        client.build().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> callback.onError(e));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                    MediaType type = body.contentType();
                    byte[] bytes = body.bytes();
                    T converted = (T) (converter == null ? ResponseBody.create(type, bytes) : converter.convert(ResponseBody.create(type, bytes)));
                    retrofit2.Response<ResponseBody> result = retrofit2.Response.success(ResponseBody.create(type, bytes), response);
                    handler.post(() -> callback.onSuccess(result, converted));
                } catch (Exception e) {
                    handler.post(() -> callback.onError(e));
                }
            }
        });
    }
}

package cn.wandersnail.http.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Working replacement for the maker's HTTP library (not served): the answer to a request, on the
 * main thread.
 */
public interface RequestCallback<T> {
    /**
     * A 2xx answer with its body converted.
     */
    void onSuccess(@NonNull Response<ResponseBody> response, @Nullable T convertedResponse);

    void onError(@NonNull Throwable t);
}

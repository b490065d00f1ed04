package cn.wandersnail.internal.api.callback;

/**
 * Replacement for the maker's API library (not served): the answer to a request, with its data
 * (null on failure). Called on the main thread.
 */
public interface RespDataCallback<T> {
    void onResponse(boolean success, int code, String msg, T data);
}

package cn.wandersnail.internal.api.callback;

/**
 * Replacement for the maker's API library (not served): the answer to a request that carries no
 * data. Called on the main thread.
 */
public interface RespCallback {
    void onResponse(boolean success, int code, String msg);
}

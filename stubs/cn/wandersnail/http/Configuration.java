package cn.wandersnail.http;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Working replacement for the maker's HTTP library (not served): the headers and the time limit
 * of a request.
 */
public class Configuration {
    @Nullable
    private Map<String, String> headers;
    /**
     * Seconds for the whole call; 0 for no limit.
     */
    private int callTimeout;

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(@Nullable Map<String, String> headers) {
        this.headers = headers;
    }

    public int getCallTimeout() {
        return callTimeout;
    }

    public void setCallTimeout(int callTimeout) {
        this.callTimeout = callTimeout;
    }
}

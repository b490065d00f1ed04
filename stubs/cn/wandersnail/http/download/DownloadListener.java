package cn.wandersnail.http.download;

import androidx.annotation.Nullable;

/**
 * Working replacement for the maker's HTTP library (not served): told on the main thread.
 */
public interface DownloadListener<T extends DownloadInfo> {
    /**
     * @param t the cause when the state is ERROR
     */
    void onStateChange(T info, @Nullable Throwable t);

    void onProgress(T info);
}

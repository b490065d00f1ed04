package cn.wandersnail.http;

import cn.wandersnail.http.download.SingleDownloadWorkerBuilder;

/**
 * Working replacement for the maker's HTTP library (not served), over OkHttp.
 */
public final class EasyHttp {
    private EasyHttp() {
    }

    public static SingleDownloadWorkerBuilder singleDownloadWorkerBuilder() {
        return new SingleDownloadWorkerBuilder();
    }
}

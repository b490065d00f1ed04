package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

/**
 * Working replacement for the maker's HTTP library (not served): a file being downloaded.
 */
public class DownloadInfo extends TaskInfo {
    final String url;
    final String savePath;
    /** -1 while the size is unknown */
    volatile long contentLength = -1;
    volatile long completionLength;

    public DownloadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    void setState(State state) {
        this.state = state;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCompletionLength() {
        return completionLength;
    }
}

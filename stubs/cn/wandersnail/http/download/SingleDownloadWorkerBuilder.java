package cn.wandersnail.http.download;

/**
 * Working replacement for the maker's HTTP library (not served): what one file's download needs.
 */
public class SingleDownloadWorkerBuilder {
    private DownloadInfo info;
    private DownloadListener<DownloadInfo> listener;

    public SingleDownloadWorkerBuilder setFileInfo(String url, String savePath) {
        info = new DownloadInfo(url, savePath);
        return this;
    }

    public SingleDownloadWorkerBuilder setListener(DownloadListener<DownloadInfo> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the download.
     */
    public DownloadWorker<DownloadInfo> build() {
        return new DownloadWorker<>(info, listener);
    }
}

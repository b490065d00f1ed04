package cn.wandersnail.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.wandersnail.http.TaskInfo;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Working replacement for the maker's HTTP library (not served), over OkHttp: downloads a file on
 * a thread of its own from the time it is built, telling its listener of the progress and the end.
 */
public class DownloadWorker<T extends DownloadInfo> {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final T info;
    private final DownloadListener<T> listener;
    private final Call call;

    DownloadWorker(T info, DownloadListener<T> listener) {
        this.info = info;
        this.listener = listener;
        call = client.newCall(new Request.Builder().url(info.url).build());
        new Thread(this::run).start();
    }

    private void run() {
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            info.contentLength = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(info.savePath)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    info.completionLength += len;
                    main.post(() -> listener.onProgress(info));
                }
            }
            end(TaskInfo.State.COMPLETED, null);
        } catch (IOException e) {
            end(call.isCanceled() ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, e);
        }
    }

    private void end(TaskInfo.State state, Throwable t) {
        main.post(() -> {
            info.setState(state);
            listener.onStateChange(info, state == TaskInfo.State.ERROR ? t : null);
        });
    }

    public void cancel() {
        call.cancel();
    }
}

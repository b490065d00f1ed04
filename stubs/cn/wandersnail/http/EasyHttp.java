package cn.wandersnail.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.wandersnail.http.download.SingleDownloadWorkerBuilder;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Working replacement for the maker's HTTP library (not served), over OkHttp: a request is built
 * with a requester and answered on the main thread.
 */
public final class EasyHttp {
    static final OkHttpClient client = new OkHttpClient();
    @Nullable
    static volatile Interceptor interceptor;

    private EasyHttp() {
    }

    /**
     * Puts an interceptor before the network for every later request (null for none), e.g. a
     * stand-in of a server.
     */
    public static void setInterceptor(@Nullable Interceptor interceptor) {
        EasyHttp.interceptor = interceptor;
    }

    @NonNull
    public static Requester<ResponseBody> getRequester() {
        return new Requester<>("GET");
    }

    /**
     * Sends its params as a JSON object.
     */
    @NonNull
    public static Requester<ResponseBody> postRequester() {
        return new Requester<>("POST");
    }

    /**
     * One file's download (over its own client, to the URL given).
     */
    @NonNull
    public static SingleDownloadWorkerBuilder singleDownloadWorkerBuilder() {
        return new SingleDownloadWorkerBuilder();
    }
}

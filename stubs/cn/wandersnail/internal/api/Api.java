package cn.wandersnail.internal.api;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.wandersnail.ad.core.AdData;
import cn.wandersnail.commons.util.DateUtils;
import cn.wandersnail.http.EasyHttp;
import cn.wandersnail.internal.api.callback.RespCallback;
import cn.wandersnail.internal.api.callback.RespDataCallback;
import cn.wandersnail.internal.api.entity.resp.AdData2;
import cn.wandersnail.internal.api.entity.resp.AppUniversal;
import cn.wandersnail.internal.api.entity.resp.BenefitPackage;
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo;
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult;
import cn.wandersnail.internal.api.entity.resp.LoginVO;
import cn.wandersnail.internal.api.entity.resp.Message;
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense;
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo;
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo;
import cn.wandersnail.internal.utils.AppInfoUtil;
import config.ApiConfig;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Stand-in for the maker's server and its client library (the server is not rebuilt). It answers
 * from server-data.json beside this class: the app config of the app's own channel, the ad data
 * the file holds for that channel (none by default), and the client's IP location. Sign-in is a
 * plain stand-in: {@link #login} signs in an account of the data file by its name, with no real
 * check, and the session is kept in the app's MMKV; without one every call about a user fails
 * with "未登录". Nothing has been paid: no account of the file is VIP, VIP days are never granted
 * and the offline licence is always refused. The server's older web API, asked through EasyHttp at
 * the hosts the file names under "webHosts", is answered from the same file (no card key is
 * valid). What an account does (sign-ins, cancelling, gifts) is kept until the data file is read
 * again. Every answer reaches its callback on the main thread, after the call has returned.
 */
public final class Api {
    private static final String TAG = "Api";
    private static final int CODE_OK = 0;
    private static final int CODE_NOT_LOGGED_IN = 401;
    private static final int CODE_FORBIDDEN = 403;
    private static final int CODE_NOT_FOUND = 404;
    private static final String MSG_NOT_LOGGED_IN = "未登录";
    private static final String MMKV_KEY_ACCOUNT = "api_login_account";
    private static final Api instance = new Api();
    private static final Cache cache = new Cache();
    @Nullable
    private volatile ApiConfig config;
    @NonNull
    private volatile ServerData data = new ServerData();
    /**
     * The name of the signed-in account, null when nobody is signed in.
     */
    @Nullable
    private volatile String accountName;

    private Api() {
    }

    public static Api instance() {
        return instance;
    }

    /**
     * What the Api keeps of its answers, by type.
     */
    public static Cache cache() {
        return cache;
    }

    /**
     * Starts with an empty cache and reads the server's data.
     *
     * @param appKey the app's key at the maker's server; the data file serves one app only
     * @return whether the data file was read
     */
    public boolean initialize(@NonNull Application app, @NonNull String appKey, @NonNull ApiConfig config) {
        this.config = config;
        cache.values.clear();
        boolean loaded = load();
        accountName = config.getMMKV().decodeString(MMKV_KEY_ACCOUNT);
        Account account = account();
        if (account != null) cache.put(account.login);
        EasyHttp.setInterceptor(new Web());
        return loaded;
    }

    /**
     * Whether nobody is signed in.
     */
    public boolean isLoginRequired() {
        return account() == null;
    }

    /**
     * Signs in the account of the data file with this name (no password is checked) and keeps
     * its {@link LoginVO} in the cache; fails when the file has no such account.
     */
    public void login(@NonNull String name, @NonNull RespDataCallback<LoginVO> callback) {
        Account account = data.accounts == null ? null : data.accounts.get(name);
        if (account == null || account.login == null) {
            answer(callback, false, CODE_NOT_FOUND, "账号不存在", null);
            return;
        }
        accountName = name;
        ApiConfig config = this.config;
        if (config != null) config.getMMKV().encode(MMKV_KEY_ACCOUNT, name);
        cache.put(account.login);
        answer(callback, true, CODE_OK, "", account.login);
    }

    /**
     * Where the server places the client's address; empty when the data file says nothing.
     */
    @NonNull
    public String getIpGeoAddress() {
        return data.ipGeoAddress == null ? "" : data.ipGeoAddress;
    }

    /**
     * Whether the app config the client last received allows ads. The same in debug builds.
     */
    public boolean canShowAd(boolean debug) {
        AppUniversal universal = cache.get(AppUniversal.class);
        return universal != null && Boolean.TRUE.equals(universal.getCanShowAd());
    }

    /**
     * Whether the app config the client last received offers paying. The same in debug builds.
     */
    public boolean canPay(boolean debug) {
        AppUniversal universal = cache.get(AppUniversal.class);
        return universal != null && universal.canPay();
    }

    /**
     * Answers the app config of the app's channel, or fails when the server has none.
     *
     * @param refresh    read the server's data again rather than use what was read before
     * @param putInCache also keep the answer in {@link #cache()}
     */
    public void queryInitData(boolean refresh, boolean putInCache, @NonNull RespDataCallback<AppUniversal> callback) {
        if (refresh) load();
        AppUniversal universal = universal();
        if (universal == null) {
            answer(callback, false, CODE_NOT_FOUND, "没有渠道" + AppInfoUtil.getChannel() + "的应用配置", null);
        } else {
            if (putInCache) cache.put(universal);
            answer(callback, true, CODE_OK, "", universal);
        }
    }

    /**
     * Answers the accounts and rules that cn.wandersnail.ad.core dispatches by (the channel's "ad"
     * entry), or fails when there are none.
     */
    public void getAdData(@NonNull RespDataCallback<AdData> callback) {
        Channel channel = channel();
        if (channel == null || channel.ad == null) {
            answer(callback, false, CODE_NOT_FOUND, "没有广告数据", null);
        } else {
            answer(callback, true, CODE_OK, "", channel.ad);
        }
    }

    /**
     * Answers the ad data kept under {@code key} for the app's channel, or fails when there is
     * none.
     */
    public void getAdData2(@NonNull String key, @NonNull RespDataCallback<AdData2> callback) {
        Channel channel = channel();
        AdData2 adData = channel == null || channel.adData == null ? null : channel.adData.get(key);
        if (adData == null) {
            answer(callback, false, CODE_NOT_FOUND, "没有广告数据", null);
        } else {
            answer(callback, true, CODE_OK, "", adData);
        }
    }

    /**
     * Answers the signed-in user's details, which hold no VIP, and keeps them in the cache.
     */
    public void getUserInfo(boolean refresh, @Nullable RespDataCallback<UserDetailInfo> callback) {
        Account account = account();
        if (account != null) {
            UserDetailInfo info = account.user == null ? new UserDetailInfo() : account.user;
            cache.put(info);
            if (callback != null) answer(callback, true, CODE_OK, "", info);
        } else if (callback != null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN, null);
        }
    }

    public void checkTokenValidity(@NonNull RespCallback callback) {
        boolean valid = account() != null;
        answer(callback, valid, valid ? CODE_OK : CODE_NOT_LOGGED_IN, valid ? "" : MSG_NOT_LOGGED_IN);
    }

    public void logout(@NonNull RespCallback callback) {
        endSession();
        answer(callback, true, CODE_OK, "");
    }

    /**
     * Removes the signed-in account from the server's data and ends the session.
     */
    public void cancelAccount(@NonNull RespCallback callback) {
        String name = accountName;
        if (account() == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN);
            return;
        }
        data.accounts.remove(name);
        endSession();
        answer(callback, true, CODE_OK, "");
    }

    /**
     * Signs the user in for today, once a day: the streak goes on from yesterday or starts anew.
     * No VIP days are granted here, so a sign-in is never awarded.
     */
    public void signIn(@NonNull RespDataCallback<ContinuousSignInResult> callback) {
        Account account = account();
        if (account == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN, null);
        } else if (DateUtils.isToday(account.lastSignInTime)) {
            answer(callback, false, CODE_FORBIDDEN, "今日已签到", null);
        } else {
            long now = System.currentTimeMillis();
            boolean yesterday = DateUtils.isSame(Calendar.DAY_OF_MONTH, now - 86_400_000L, account.lastSignInTime);
            account.signInCount = yesterday ? account.signInCount + 1 : 1;
            account.lastSignInTime = now;
            answer(callback, true, CODE_OK, "", new ContinuousSignInResult());
        }
    }

    /**
     * Answers the sign-in rules of the data file with the user's streak.
     */
    public void getSignInfo(@NonNull RespDataCallback<ContinuousSignInInfo> callback) {
        Account account = account();
        if (account == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN, null);
        } else {
            ContinuousSignInInfo.Record record = new ContinuousSignInInfo.Record(account.lastSignInTime, account.signInCount);
            answer(callback, true, CODE_OK, "", new ContinuousSignInInfo(record, data.signInConfig));
        }
    }

    /**
     * Answers the user's invite code, what inviting earns and the friends invited.
     */
    public void queryRegisterInviteInfo(@NonNull RespDataCallback<RegisterInviteInfo> callback) {
        Account account = account();
        if (account == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN, null);
        } else if (account.invite == null) {
            answer(callback, false, CODE_NOT_FOUND, "没有邀请信息", null);
        } else {
            answer(callback, true, CODE_OK, "", account.invite);
        }
    }

    /**
     * Takes the invite code of another user; VIP days are not granted here.
     */
    public void submitInviteCode(@NonNull String code, @NonNull RespCallback callback) {
        Account account = account();
        if (account == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN);
            return;
        }
        for (Account other : data.accounts.values()) {
            if (other != account && other.invite != null && code.equals(other.invite.getCode())) {
                answer(callback, true, CODE_OK, "");
                return;
            }
        }
        answer(callback, false, CODE_NOT_FOUND, "邀请码无效");
    }

    /**
     * Answers the benefit packages sent to the user.
     */
    public void queryBenefitPackage(@NonNull RespDataCallback<List<BenefitPackage>> callback) {
        Account account = account();
        if (account == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN, null);
        } else {
            answer(callback, true, CODE_OK, "", new ArrayList<>(account.benefitPackages));
        }
    }

    /**
     * Refuses: using a package would grant VIP days or an offline licence, and nothing is granted
     * here.
     */
    public void consumeBenefitPackage(long id, @NonNull String devIds, @NonNull RespCallback callback) {
        answer(callback, false, CODE_FORBIDDEN, "权益包在此不能使用");
    }

    /**
     * Gives one of the user's packages to the user with that id.
     */
    public void transferBenefitPackage(long id, @NonNull String targetUserId, @NonNull RespCallback callback) {
        Account account = account();
        if (account == null) {
            answer(callback, false, CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN);
            return;
        }
        BenefitPackage benefitPackage = null;
        for (BenefitPackage p : account.benefitPackages) {
            if (p.getId() != null && p.getId() == id) benefitPackage = p;
        }
        Account target = null;
        for (Account a : data.accounts.values()) {
            if (a != account && a.login != null && a.login.getUserInfo() != null && targetUserId.equals(a.login.getUserInfo().getId())) target = a;
        }
        if (benefitPackage == null) {
            answer(callback, false, CODE_NOT_FOUND, "权益包不存在");
        } else if (target == null) {
            answer(callback, false, CODE_NOT_FOUND, "用户不存在");
        } else {
            account.benefitPackages.remove(benefitPackage);
            target.benefitPackages.add(benefitPackage);
            answer(callback, true, CODE_OK, "");
        }
    }

    /**
     * Takes the user's rating of the app in a market for review; no VIP days are granted here.
     *
     * @param market e.g. "xiaomi"
     */
    public void submitScore(@NonNull String market, @NonNull String comment, @NonNull RespCallback callback) {
        boolean signedIn = account() != null;
        answer(callback, signedIn, signedIn ? CODE_OK : CODE_NOT_LOGGED_IN, signedIn ? "" : MSG_NOT_LOGGED_IN);
    }

    /**
     * How many users have paid: none, since nothing can be paid here.
     *
     * @param goods the goods to count, null for all
     */
    public void queryPayCount(@Nullable String goods, @NonNull RespDataCallback<Long> callback) {
        answer(callback, true, CODE_OK, "", 0L);
    }

    /**
     * Answers every message the server holds; the client picks those meant for its user.
     */
    public void queryMessage(@NonNull RespDataCallback<List<Message>> callback) {
        answer(callback, true, CODE_OK, "", data.messages == null ? new ArrayList<>() : data.messages);
    }

    /**
     * Does nothing: there is no server to send the device's details to.
     */
    public void uploadDeviceInfo(@NonNull Activity activity) {
    }

    /**
     * Does nothing: there is no server to count the use of a function.
     */
    public void uploadFuncUsage(@NonNull String funcName) {
    }

    /**
     * The licence server refuses every offline-use licence.
     */
    public void getOfflineUseLicense(@NonNull String devIds, @NonNull RespDataCallback<OfflineUseLicense> callback) {
        answer(callback, false, CODE_FORBIDDEN, "无离线使用许可", null);
    }

    /**
     * Never answers: the server's time belongs to the licence server, which gives nothing here.
     */
    public void getNetworkTime(@NonNull Consumer<Long> callback) {
    }

    @Nullable
    private Account account() {
        String name = accountName;
        return name == null || data.accounts == null ? null : data.accounts.get(name);
    }

    private void endSession() {
        accountName = null;
        ApiConfig config = this.config;
        if (config != null) config.getMMKV().removeValueForKey(MMKV_KEY_ACCOUNT);
        cache.clean(LoginVO.class);
        cache.clean(UserDetailInfo.class);
    }

    @Nullable
    private Channel channel() {
        return data.channels == null ? null : data.channels.get(AppInfoUtil.getChannel());
    }

    @Nullable
    private AppUniversal universal() {
        Channel channel = channel();
        return channel == null ? null : channel.universal;
    }

    private boolean load() {
        try (InputStream in = Api.class.getResourceAsStream("server-data.json")) {
            if (in == null) throw new IllegalStateException("server-data.json is not on the class path");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                ServerData read = new Gson().fromJson(reader, ServerData.class);
                data = read == null ? new ServerData() : read;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "server data not read", e);
            return false;
        }
    }

    private <T> void answer(RespDataCallback<T> callback, boolean success, int code, String msg, @Nullable T value) {
        log(success, code, msg);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(success, code, msg, value));
    }

    private void answer(RespCallback callback, boolean success, int code, String msg) {
        log(success, code, msg);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(success, code, msg));
    }

    private void log(boolean success, int code, String msg) {
        if (config != null && config.logEnabled()) Log.d(TAG, "answer: success=" + success + ", code=" + code + ", msg=" + msg);
    }

    /**
     * The Api's answers kept by type, e.g. the app config after {@link #queryInitData}.
     */
    public static final class Cache {
        private final Map<Class<?>, Object> values = new ConcurrentHashMap<>();

        @Nullable
        public <T> T get(@NonNull Class<T> type) {
            return type.cast(values.get(type));
        }

        public void clean(@NonNull Class<?> type) {
            values.remove(type);
        }

        /**
         * Keeps an answer under its own type.
         */
        public void put(@NonNull Object value) {
            values.put(value.getClass(), value);
        }
    }

    /**
     * The server's older web API: answers requests to the data file's web hosts from the file, a
     * JSON object with code (200 for success), msg and data.
     */
    private final class Web implements Interceptor {
        @NonNull
        @Override
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            if (data.webHosts == null || !data.webHosts.contains(request.url().host())) return chain.proceed(request);
            Map<String, Object> body = new HashMap<>();
            switch (request.url().encodedPath()) {
                case "/web/vip/goods/list":
                    body.put("code", 200);
                    body.put("data", data.vipGoods);
                    break;
                case "/web/vip/cdkey/recharge":
                    body.put("code", 400);
                    body.put("msg", "卡号或密码错误");
                    break;
                default:
                    body.put("code", CODE_NOT_FOUND);
                    body.put("msg", "not found");
            }
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(body)))
                    .build();
        }
    }

    /**
     * The layout of server-data.json.
     */
    private static final class ServerData {
        @Nullable
        String ipGeoAddress;
        /**
         * By channel name.
         */
        @Nullable
        Map<String, Channel> channels;
        /**
         * By the name typed to sign in.
         */
        @Nullable
        Map<String, Account> accounts;
        @Nullable
        ContinuousSignInInfo.Config signInConfig;
        /**
         * The hosts of the older web API that this server answers for.
         */
        @Nullable
        List<String> webHosts;
        /**
         * What the older web API offers for sale: each a name, description, price, goodsId and
         * goodsUrl, where it is bought.
         */
        @Nullable
        List<Object> vipGoods;
        /**
         * The messages to the app's users, to all when no user is named.
         */
        @Nullable
        List<Message> messages;
    }

    /**
     * A user of the server.
     */
    private static final class Account {
        @Nullable
        LoginVO login;
        @Nullable
        UserDetailInfo user;
        long lastSignInTime;
        int signInCount;
        @Nullable
        RegisterInviteInfo invite;
        @NonNull
        List<BenefitPackage> benefitPackages = new ArrayList<>();
    }

    private static final class Channel {
        @Nullable
        AppUniversal universal;
        /**
         * By the key the app asks for, e.g. "EasyAds".
         */
        @Nullable
        Map<String, AdData2> adData;
        /**
         * For cn.wandersnail.ad.core.
         */
        @Nullable
        AdData ad;
    }
}

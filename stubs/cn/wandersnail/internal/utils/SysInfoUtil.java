package cn.wandersnail.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * Stand-in for the maker's device-identifier helpers (ads and crash reports use them): no OAID
 * provider is present, so there is no OAID; the IMEI is what the system gives, if it gives one;
 * the client id is a random id made once and kept in the app's preferences.
 */
public final class SysInfoUtil {
    private static final String PREFS = "sys_info";
    private static final String KEY_CLIENT_ID = "client_id";

    private SysInfoUtil() {
    }

    /**
     * Always null: reading the OAID needs a vendor's provider, and there is none here.
     */
    @Nullable
    public static String getOaid(@NonNull Context context) {
        return null;
    }

    /**
     * Always null: no OAID is ever read, so none is kept.
     */
    @Nullable
    public static String getOaidFromSharedPreferences(@NonNull Context context) {
        return null;
    }

    /**
     * The kept client id, made on first call.
     */
    @NonNull
    public static synchronized String getClientId(@NonNull Context context) {
        String id = getClientIdFromSharedPreferences(context);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    /**
     * The client id if one was made already, else null.
     */
    @Nullable
    public static String getClientIdFromSharedPreferences(@NonNull Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    /**
     * The device's IMEI, or null when the system refuses it or has none.
     */
    @Nullable
    @SuppressWarnings("MissingPermission")
    public static String getImei(@NonNull Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getImei();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

package cn.wandersnail.commons.util;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.Nullable;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Working replacement for the maker's commons library (not served): network facts.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * The hardware address of the Wi-Fi interface ("wlan0") as "AA:BB:CC:DD:EE:FF", or null when
     * there is none.
     */
    @Nullable
    public static String getMacAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) return null;
            for (NetworkInterface ni : Collections.list(interfaces)) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) return null;
                return StringUtils.toHex(mac, ":");
            }
        } catch (SocketException ignored) {
            // no interfaces to list
        }
        return null;
    }

    /**
     * Whether the system has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Switches and device values an app supplies to ad platforms: permission checks, device
 * identifiers and location, https and multi-process settings, and ad personalization flags.
 * DefaultImpls holds static fallbacks for ten of the fourteen methods that an implementer may
 * delegate to; canAdShow, getImei, getOaid and getMacAddress have no fallback, so every
 * implementer must supply them.
 */
package cn.wandersnail.ad.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdController {
    boolean canReadPhoneState();
    boolean canAdShow();
    @Nullable
    String getImei();
    boolean canReadLocation();
    @Nullable
    String geoAddress();
    @Nullable
    String getOaid();
    boolean useHttps();
    boolean supportMultiProcess();
    boolean isProgrammaticAdsEnabled();
    boolean canReadMacAddress();
    @Nullable
    String getMacAddress();
    boolean isPersonalAdsEnabled();
    boolean canUseStorage();
    boolean canReadAppList();

    /**
     * The fallbacks allow every read check and both ad flags, return no geo address, and turn off
     * https and multi-process support; none of them reads its adController argument.
     */
    final class DefaultImpls {
        public static boolean canReadPhoneState(@NonNull AdController adController) {
            return true;
        }
    
        public static boolean canReadLocation(@NonNull AdController adController) {
            return true;
        }
    
        @Nullable
        public static String geoAddress(@NonNull AdController adController) {
            return null;
        }
    
        public static boolean useHttps(@NonNull AdController adController) {
            return false;
        }
    
        public static boolean supportMultiProcess(@NonNull AdController adController) {
            return false;
        }
    
        public static boolean isProgrammaticAdsEnabled(@NonNull AdController adController) {
            return true;
        }
    
        public static boolean canReadMacAddress(@NonNull AdController adController) {
            return true;
        }
    
        public static boolean isPersonalAdsEnabled(@NonNull AdController adController) {
            return true;
        }
    
        public static boolean canUseStorage(@NonNull AdController adController) {
            return true;
        }
    
        public static boolean canReadAppList(@NonNull AdController adController) {
            return true;
        }
    }
}

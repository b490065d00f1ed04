package cn.wandersnail.ad.core;

import nullness.NotNull2;
import nullness.Nullable2;

/**
 * Host-supplied switches and device identifiers, passed to every provider in initialize.
 */
public interface AdController {
    boolean canReadPhoneState();
    /**
     * DefaultImpls gives no default for canAdShow, getImei, getOaid or getMacAddress, so each
     * implementation must supply them.
     */
    boolean canAdShow();
    @Nullable2
    String getImei();
    boolean canReadLocation();
    @Nullable2
    String geoAddress();
    @Nullable2
    String getOaid();
    boolean useHttps();
    boolean supportMultiProcess();
    boolean isProgrammaticAdsEnabled();
    boolean canReadMacAddress();
    @Nullable2
    String getMacAddress();
    boolean isPersonalAdsEnabled();
    boolean canUseStorage();
    boolean canReadAppList();

    /**
     * Defaults an implementation can delegate to; they ignore the controller argument. Permission
     * checks default to true, useHttps and supportMultiProcess to false, and geoAddress to null.
     */
    final class DefaultImpls {
        public static boolean canReadPhoneState(@NotNull2 AdController adController) {
            return true;
        }
    
        public static boolean canReadLocation(@NotNull2 AdController adController) {
            return true;
        }
    
        @Nullable2
        public static String geoAddress(@NotNull2 AdController adController) {
            return null;
        }
    
        public static boolean useHttps(@NotNull2 AdController adController) {
            return false;
        }
    
        public static boolean supportMultiProcess(@NotNull2 AdController adController) {
            return false;
        }
    
        public static boolean isProgrammaticAdsEnabled(@NotNull2 AdController adController) {
            return true;
        }
    
        public static boolean canReadMacAddress(@NotNull2 AdController adController) {
            return true;
        }
    
        public static boolean isPersonalAdsEnabled(@NotNull2 AdController adController) {
            return true;
        }
    
        public static boolean canUseStorage(@NotNull2 AdController adController) {
            return true;
        }
    
        public static boolean canReadAppList(@NotNull2 AdController adController) {
            return true;
        }
    }
}

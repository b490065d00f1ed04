package cn.wandersnail.internal.api.entity.resp;

/**
 * Replacement for the maker's API library (not served): the ad set-up the server hands out under a
 * key. Opaque to the app's own code (it is only stored and passed on), so no member is read here.
 */
public final class AdData2 {
}

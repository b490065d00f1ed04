package cn.wandersnail.internal.api.entity.req;

/**
 * Replacement for the maker's API library (not served): the sign-in body of an open-platform
 * account, which AccessTokenLoginBody extends with a token. The sign-in service is not rebuilt,
 * and no member of it is read here.
 */
public class OpenPlatformUserInfo {
}

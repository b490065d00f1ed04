package cn.wandersnail.internal.api.entity.resp;

/**
 * Replacement for the maker's API library (not served): one friend who registered with the
 * user's invite code.
 */
public final class RegisterInviteRecord {
}

package cn.wandersnail.router.ad;

/**
 * Exposes an integer weight, whose use and range lie with callers.
 */
public interface IWeight {
    int weightValue();
}

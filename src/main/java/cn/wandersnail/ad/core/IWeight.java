/*
 * Exposes an integer weight that each implementing object reports to callers.
 */
package cn.wandersnail.ad.core;

public interface IWeight {
    int weightValue();
}

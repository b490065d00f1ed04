/*
 * Declares an empty final class with no members or behaviour.
 */
package cn.wandersnail.spptool.ui.common.adapter;

public final class AdapterUtil {
}

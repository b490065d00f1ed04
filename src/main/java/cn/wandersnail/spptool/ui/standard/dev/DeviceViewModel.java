/*
 * Declares a view model that adds nothing to what BaseViewModel provides.
 */
package cn.wandersnail.spptool.ui.standard.dev;

import cn.wandersnail.internal.uicommon.BaseViewModel;

public final class DeviceViewModel extends BaseViewModel {
}

package cn.wandersnail.spptool.ui.lite.scan;

import cn.wandersnail.spptool.ui.common.BaseScanViewModel;

/**
 * Declares no members of its own; all behaviour is inherited from BaseScanViewModel.
 */
public final class ScanViewModel extends BaseScanViewModel {
}

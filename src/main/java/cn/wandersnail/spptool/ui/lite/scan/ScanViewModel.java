package cn.wandersnail.spptool.ui.lite.scan;

import androidx.annotation.NonNull;

import cn.wandersnail.spptool.entity.BTDevice;
import cn.wandersnail.spptool.ui.common.BaseScanViewModel;
import cn.wandersnail.spptool.ui.common.adapter.ScanListAdapter;

/**
 * Scanning is inherited from BaseScanViewModel; as the scan list's listener, a row connects, or
 * adds or removes the favourite.
 */
public final class ScanViewModel extends BaseScanViewModel implements ScanListAdapter.Listener {
    @Override
    public void onConnectClick(@NonNull BTDevice device) {
        connect(device);
    }

    @Override
    public void onFavorClick(@NonNull BTDevice device) {
        setFavorDevice(device, !device.isFavor());
    }
}

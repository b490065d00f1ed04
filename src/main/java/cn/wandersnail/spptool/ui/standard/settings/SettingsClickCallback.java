/*
 * Sends accepted list-item clicks to SettingsFragment's static onItemClick, passing the fragment
 * stored at construction along with the click arguments. Rejected clicks go to the interface's
 * default onReject.
 */
package cn.wandersnail.spptool.ui.standard.settings;

import android.view.View;
import android.widget.AdapterView;

import cn.wandersnail.widget.listener.RejectableItemClickCallback;

public final class SettingsClickCallback implements RejectableItemClickCallback {
    /**
     * Held so the static handler knows which settings fragment the click belongs to.
     */
    public final SettingsFragment fragment;
    
    public SettingsClickCallback(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
    
    @Override
    public final void onAccept(AdapterView adapterView, View view, int i, long j) {
        SettingsFragment.onItemClick(this.fragment, adapterView, view, i, j);
    }
    
    @Override
    public void onReject(AdapterView adapterView, View view, int i, long j) {
        RejectableItemClickCallback.super.onReject(adapterView, view, i, j);
    }
}

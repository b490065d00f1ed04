package cn.wandersnail.spptool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.spptool.databinding.ActiveDeviceItemBindingImpl;
import cn.wandersnail.spptool.databinding.ActiveDevicesFragmentBindingImpl;
import cn.wandersnail.spptool.databinding.ActivityScanQrcodeBindingImpl;
import cn.wandersnail.spptool.databinding.BtServerActivityBindingImpl;
import cn.wandersnail.spptool.databinding.CusKeyItemBindingImpl;
import cn.wandersnail.spptool.databinding.CustomerServiceDialogBindingImpl;
import cn.wandersnail.spptool.databinding.DailyLogActivityBindingImpl;
import cn.wandersnail.spptool.databinding.FastSendActivityBindingImpl;
import cn.wandersnail.spptool.databinding.FastSendItemBindingImpl;
import cn.wandersnail.spptool.databinding.FavoritesActivityBindingImpl;
import cn.wandersnail.spptool.databinding.FeedbackActivityBindingImpl;
import cn.wandersnail.spptool.databinding.HistoryActivityBindingImpl;
import cn.wandersnail.spptool.databinding.LogDateItemBindingImpl;
import cn.wandersnail.spptool.databinding.LogMgrActivityBindingImpl;
import cn.wandersnail.spptool.databinding.MainActivityBindingImpl;
import cn.wandersnail.spptool.databinding.MineFragmentBindingImpl;
import cn.wandersnail.spptool.databinding.MineItemBindingImpl;
import cn.wandersnail.spptool.databinding.MultiFastSendActivityBindingImpl;
import cn.wandersnail.spptool.databinding.PrivacyActivityBindingImpl;
import cn.wandersnail.spptool.databinding.RealtimeLogsFullScreenActivityBindingImpl;
import cn.wandersnail.spptool.databinding.RecommendAppDialogBindingImpl;
import cn.wandersnail.spptool.databinding.RecommendAppItemBindingImpl;
import cn.wandersnail.spptool.databinding.ScanActivityBindingImpl;
import cn.wandersnail.spptool.databinding.ScanFilterDialog2BindingImpl;
import cn.wandersnail.spptool.databinding.ScanResultItemBindingImpl;
import cn.wandersnail.spptool.databinding.ServerModeFragmentBindingImpl;
import cn.wandersnail.spptool.databinding.ServerModeSettingsDialogBindingImpl;
import cn.wandersnail.spptool.databinding.SettingsFragmentBindingImpl;
import cn.wandersnail.spptool.databinding.SplashActivityBindingImpl;
import cn.wandersnail.spptool.databinding.StandardDeviceActivityBindingImpl;
import cn.wandersnail.spptool.databinding.TransferFileActivityBindingImpl;
import cn.wandersnail.spptool.databinding.WebViewActivityBindingImpl;
import cn.wandersnail.spptool.databinding.WriteHistoryItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the binding class of each data-binding layout from the tag on the layout's root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVEDEVICEITEM = 1;
    private static final int LAYOUT_ACTIVEDEVICESFRAGMENT = 2;
    private static final int LAYOUT_ACTIVITYSCANQRCODE = 3;
    private static final int LAYOUT_BTSERVERACTIVITY = 4;
    private static final int LAYOUT_CUSKEYITEM = 5;
    private static final int LAYOUT_CUSTOMERSERVICEDIALOG = 6;
    private static final int LAYOUT_DAILYLOGACTIVITY = 7;
    private static final int LAYOUT_FASTSENDACTIVITY = 8;
    private static final int LAYOUT_FASTSENDITEM = 9;
    private static final int LAYOUT_FAVORITESACTIVITY = 10;
    private static final int LAYOUT_FEEDBACKACTIVITY = 11;
    private static final int LAYOUT_HISTORYACTIVITY = 12;
    private static final int LAYOUT_LOGDATEITEM = 13;
    private static final int LAYOUT_LOGMGRACTIVITY = 14;
    private static final int LAYOUT_MAINACTIVITY = 15;
    private static final int LAYOUT_MINEFRAGMENT = 16;
    private static final int LAYOUT_MINEITEM = 17;
    private static final int LAYOUT_MULTIFASTSENDACTIVITY = 18;
    private static final int LAYOUT_PRIVACYACTIVITY = 19;
    private static final int LAYOUT_REALTIMELOGSFULLSCREENACTIVITY = 20;
    private static final int LAYOUT_RECOMMENDAPPDIALOG = 21;
    private static final int LAYOUT_RECOMMENDAPPITEM = 22;
    private static final int LAYOUT_SCANACTIVITY = 23;
    private static final int LAYOUT_SCANFILTERDIALOG2 = 24;
    private static final int LAYOUT_SCANRESULTITEM = 25;
    private static final int LAYOUT_SERVERMODEFRAGMENT = 26;
    private static final int LAYOUT_SERVERMODESETTINGSDIALOG = 27;
    private static final int LAYOUT_SETTINGSFRAGMENT = 28;
    private static final int LAYOUT_SPLASHACTIVITY = 29;
    private static final int LAYOUT_STANDARDDEVICEACTIVITY = 30;
    private static final int LAYOUT_TRANSFERFILEACTIVITY = 31;
    private static final int LAYOUT_WEBVIEWACTIVITY = 32;
    private static final int LAYOUT_WRITEHISTORYITEM = 33;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_device_item, LAYOUT_ACTIVEDEVICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_devices_fragment, LAYOUT_ACTIVEDEVICESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt_server_activity, LAYOUT_BTSERVERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cus_key_item, LAYOUT_CUSKEYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_service_dialog, LAYOUT_CUSTOMERSERVICEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_log_activity, LAYOUT_DAILYLOGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_send_activity, LAYOUT_FASTSENDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fast_send_item, LAYOUT_FASTSENDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorites_activity, LAYOUT_FAVORITESACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_activity, LAYOUT_HISTORYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_date_item, LAYOUT_LOGDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_mgr_activity, LAYOUT_LOGMGRACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_item, LAYOUT_MINEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_fast_send_activity, LAYOUT_MULTIFASTSENDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_activity, LAYOUT_PRIVACYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.realtime_logs_full_screen_activity, LAYOUT_REALTIMELOGSFULLSCREENACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_app_dialog, LAYOUT_RECOMMENDAPPDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_app_item, LAYOUT_RECOMMENDAPPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_activity, LAYOUT_SCANACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_filter_dialog2, LAYOUT_SCANFILTERDIALOG2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_result_item, LAYOUT_SCANRESULTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_mode_fragment, LAYOUT_SERVERMODEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_mode_settings_dialog, LAYOUT_SERVERMODESETTINGSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standard_device_activity, LAYOUT_STANDARDDEVICEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_file_activity, LAYOUT_TRANSFERFILEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_history_item, LAYOUT_WRITEHISTORYITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVEDEVICEITEM: {
                    if ("layout/active_device_item_0".equals(tag)) {
                        return new ActiveDeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for active_device_item is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVEDEVICESFRAGMENT: {
                    if ("layout/active_devices_fragment_0".equals(tag)) {
                        return new ActiveDevicesFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for active_devices_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCANQRCODE: {
                    if ("layout/activity_scan_qrcode_0".equals(tag)) {
                        return new ActivityScanQrcodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
                }
                case LAYOUT_BTSERVERACTIVITY: {
                    if ("layout/bt_server_activity_0".equals(tag)) {
                        return new BtServerActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bt_server_activity is invalid. Received: " + tag);
                }
                case LAYOUT_CUSKEYITEM: {
                    if ("layout/cus_key_item_0".equals(tag)) {
                        return new CusKeyItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cus_key_item is invalid. Received: " + tag);
                }
                case LAYOUT_CUSTOMERSERVICEDIALOG: {
                    if ("layout/customer_service_dialog_0".equals(tag)) {
                        return new CustomerServiceDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for customer_service_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_DAILYLOGACTIVITY: {
                    if ("layout/daily_log_activity_0".equals(tag)) {
                        return new DailyLogActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for daily_log_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FASTSENDACTIVITY: {
                    if ("layout/fast_send_activity_0".equals(tag)) {
                        return new FastSendActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_send_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FASTSENDITEM: {
                    if ("layout/fast_send_item_0".equals(tag)) {
                        return new FastSendItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fast_send_item is invalid. Received: " + tag);
                }
                case LAYOUT_FAVORITESACTIVITY: {
                    if ("layout/favorites_activity_0".equals(tag)) {
                        return new FavoritesActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favorites_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FEEDBACKACTIVITY: {
                    if ("layout/feedback_activity_0".equals(tag)) {
                        return new FeedbackActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
                }
                case LAYOUT_HISTORYACTIVITY: {
                    if ("layout/history_activity_0".equals(tag)) {
                        return new HistoryActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
                }
                case LAYOUT_LOGDATEITEM: {
                    if ("layout/log_date_item_0".equals(tag)) {
                        return new LogDateItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for log_date_item is invalid. Received: " + tag);
                }
                case LAYOUT_LOGMGRACTIVITY: {
                    if ("layout/log_mgr_activity_0".equals(tag)) {
                        return new LogMgrActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for log_mgr_activity is invalid. Received: " + tag);
                }
                case LAYOUT_MAINACTIVITY: {
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                }
                case LAYOUT_MINEFRAGMENT: {
                    if ("layout/mine_fragment_0".equals(tag)) {
                        return new MineFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MINEITEM: {
                    if ("layout/mine_item_0".equals(tag)) {
                        return new MineItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_item is invalid. Received: " + tag);
                }
                case LAYOUT_MULTIFASTSENDACTIVITY: {
                    if ("layout/multi_fast_send_activity_0".equals(tag)) {
                        return new MultiFastSendActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for multi_fast_send_activity is invalid. Received: " + tag);
                }
                case LAYOUT_PRIVACYACTIVITY: {
                    if ("layout/privacy_activity_0".equals(tag)) {
                        return new PrivacyActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for privacy_activity is invalid. Received: " + tag);
                }
                case LAYOUT_REALTIMELOGSFULLSCREENACTIVITY: {
                    if ("layout/realtime_logs_full_screen_activity_0".equals(tag)) {
                        return new RealtimeLogsFullScreenActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for realtime_logs_full_screen_activity is invalid. Received: " + tag);
                }
                case LAYOUT_RECOMMENDAPPDIALOG: {
                    if ("layout/recommend_app_dialog_0".equals(tag)) {
                        return new RecommendAppDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_RECOMMENDAPPITEM: {
                    if ("layout/recommend_app_item_0".equals(tag)) {
                        return new RecommendAppItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_app_item is invalid. Received: " + tag);
                }
                case LAYOUT_SCANACTIVITY: {
                    if ("layout/scan_activity_0".equals(tag)) {
                        return new ScanActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_activity is invalid. Received: " + tag);
                }
                case LAYOUT_SCANFILTERDIALOG2: {
                    if ("layout/scan_filter_dialog2_0".equals(tag)) {
                        return new ScanFilterDialog2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_filter_dialog2 is invalid. Received: " + tag);
                }
                case LAYOUT_SCANRESULTITEM: {
                    if ("layout/scan_result_item_0".equals(tag)) {
                        return new ScanResultItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_result_item is invalid. Received: " + tag);
                }
                case LAYOUT_SERVERMODEFRAGMENT: {
                    if ("layout/server_mode_fragment_0".equals(tag)) {
                        return new ServerModeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for server_mode_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_SERVERMODESETTINGSDIALOG: {
                    if ("layout/server_mode_settings_dialog_0".equals(tag)) {
                        return new ServerModeSettingsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for server_mode_settings_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_SETTINGSFRAGMENT: {
                    if ("layout/settings_fragment_0".equals(tag)) {
                        return new SettingsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHACTIVITY: {
                    if ("layout/splash_activity_0".equals(tag)) {
                        return new SplashActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                }
                case LAYOUT_STANDARDDEVICEACTIVITY: {
                    if ("layout/standard_device_activity_0".equals(tag)) {
                        return new StandardDeviceActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for standard_device_activity is invalid. Received: " + tag);
                }
                case LAYOUT_TRANSFERFILEACTIVITY: {
                    if ("layout/transfer_file_activity_0".equals(tag)) {
                        return new TransferFileActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for transfer_file_activity is invalid. Received: " + tag);
                }
                case LAYOUT_WEBVIEWACTIVITY: {
                    if ("layout/web_view_activity_0".equals(tag)) {
                        return new WebViewActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
                }
                case LAYOUT_WRITEHISTORYITEM: {
                    if ("layout/write_history_item_0".equals(tag)) {
                        return new WriteHistoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for write_history_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>();

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "app");
            sKeys.put(2, "appName");
            sKeys.put(3, "date");
            sKeys.put(4, "devPage");
            sKeys.put(5, "device");
            sKeys.put(6, "history");
            sKeys.put(7, "item");
            sKeys.put(8, "position");
            sKeys.put(9, "showDivider");
            sKeys.put(10, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            sKeys.put("layout/active_device_item_0", R.layout.active_device_item);
            sKeys.put("layout/active_devices_fragment_0", R.layout.active_devices_fragment);
            sKeys.put("layout/activity_scan_qrcode_0", R.layout.activity_scan_qrcode);
            sKeys.put("layout/bt_server_activity_0", R.layout.bt_server_activity);
            sKeys.put("layout/cus_key_item_0", R.layout.cus_key_item);
            sKeys.put("layout/customer_service_dialog_0", R.layout.customer_service_dialog);
            sKeys.put("layout/daily_log_activity_0", R.layout.daily_log_activity);
            sKeys.put("layout/fast_send_activity_0", R.layout.fast_send_activity);
            sKeys.put("layout/fast_send_item_0", R.layout.fast_send_item);
            sKeys.put("layout/favorites_activity_0", R.layout.favorites_activity);
            sKeys.put("layout/feedback_activity_0", R.layout.feedback_activity);
            sKeys.put("layout/history_activity_0", R.layout.history_activity);
            sKeys.put("layout/log_date_item_0", R.layout.log_date_item);
            sKeys.put("layout/log_mgr_activity_0", R.layout.log_mgr_activity);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
            sKeys.put("layout/mine_item_0", R.layout.mine_item);
            sKeys.put("layout/multi_fast_send_activity_0", R.layout.multi_fast_send_activity);
            sKeys.put("layout/privacy_activity_0", R.layout.privacy_activity);
            sKeys.put("layout/realtime_logs_full_screen_activity_0", R.layout.realtime_logs_full_screen_activity);
            sKeys.put("layout/recommend_app_dialog_0", R.layout.recommend_app_dialog);
            sKeys.put("layout/recommend_app_item_0", R.layout.recommend_app_item);
            sKeys.put("layout/scan_activity_0", R.layout.scan_activity);
            sKeys.put("layout/scan_filter_dialog2_0", R.layout.scan_filter_dialog2);
            sKeys.put("layout/scan_result_item_0", R.layout.scan_result_item);
            sKeys.put("layout/server_mode_fragment_0", R.layout.server_mode_fragment);
            sKeys.put("layout/server_mode_settings_dialog_0", R.layout.server_mode_settings_dialog);
            sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
            sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
            sKeys.put("layout/standard_device_activity_0", R.layout.standard_device_activity);
            sKeys.put("layout/transfer_file_activity_0", R.layout.transfer_file_activity);
            sKeys.put("layout/web_view_activity_0", R.layout.web_view_activity);
            sKeys.put("layout/write_history_item_0", R.layout.write_history_item);
        }
    }
}

/*
 * Shared string and int constants: names for saved values, broadcast action strings, charset names
 * and a few small numbers. As interface fields they are implicitly public, static and final. Being
 * compile-time constants, their values are copied into each class that reads them, so a changed
 * value only takes effect in classes recompiled afterwards.
 */
package cn.wandersnail.spptool;

public interface AppConstants {
    // 保存的key
    String LAST_AD_DATA_MILLIS = "last_get_ad_data_millis";
    String LAST_USER_INFO_MILLIS = "last_get_user_info_millis";
    String DENY_SPP_SERVER_PERMISSIONS_TIME = "deny_spp_server_permissions_time";
    String AD_SETTINGS_SHOWN_TIME = "ad_settings_shown_time";
    String SCAN_QR_CONNECT_PROMPT_SHOWN = "scan_qr_connect_prompt_shown";
    String AD_EXPLANATION_PROMPT_SHOWN = "ad_explanation_prompt_shown";
    String MAX_BTN_NUM_IN_SENDING_AREA = "max_btn_num_in_sending_area";
    String INVITE_FRIEND_PAGE_SHOWN = "invite_friend_page_shown";
    
    String DEVICE = "device";
    String UUID_STRING = "uuid_string";
    String URL = "url";
    String TITLE = "title";
    String ENCODING = "encoding";
    
    String VALUE = "value";
    
    String ORDER_DATA = "order_data";
    String SHOW_AD_ONLY = "show_ad_only";
    String CAN_OPEN_IN_BROWSER = "can_open_in_browser";
    
    // 发送的广播Action
    String ACTION_RECREATE_ACTIVITY = "cn.wandersnail.spptool.ACTION_RECREATE_ACTIVITY";
    String ACTION_FILL_DATA_TO_WRITE_BOX = "cn.wandersnail.spptool.ACTION_FILL_DATA_TO_WRITE_BOX";
    String ACTION_CLOSE_ALL_ADS = "cn.wandersnail.spptool.ACTION_CLOSE_ALL_ADS";
    String ACTION_AUTO_CONFIRM_UUID_ENABLED = "cn.wandersnail.spptool.ACTION_AUTO_CONFIRM_UUID_ENABLED";
    String ACTION_ON_LOGIN_REQUIRED = "cn.wandersnail.spptool.ACTION_ON_LOGIN_REQUIRED";
    String ACTION_CLOSE_MINE_SLIDE = "cn.wandersnail.spptool.ACTION_CLOSE_MINE_SLIDE";
    String ACTION_ON_USER_INFO_GOT = "cn.wandersnail.spptool.ACTION_ON_USER_INFO_GOT";
    String ACTION_ON_MAX_BTN_NUM_IN_SENDING_AREA_UPDATED = "cn.wandersnail.spptool.ACTION_ON_MAX_BTN_NUM_IN_SENDING_AREA_UPDATED";
    
    // 编码
    String HEX_ENCODING = "hex";
    String LAST_UPDATE_PROMPT_TIME = "last_update_prompt_time";
    String CHARSET_US_ASCII = "us-ascii";
    String SCAN_FILTER = "scan_filter";
    String CHARSET_ISO_8859_1 = "iso-8859-1";
    String APP_THEME = "app_theme";
    String CHARSET_UTF_8 = "utf-8";
    String CYCLIC_SCAN = "cyclic_scan";
    String CHARSET_GBK = "gbk";
    String LANGUAGE = "language";
    String CHARSET_GB2312 = "gb2312";
    String PRIVACY_POLICY_SHOWN_TIME = "privacy_policy_shown_time";
    String CHARSET_GB18030 = "gb18030";
    String LAST_CONNECTED_DEVICE = "last_connected_device";
    // int常量
    int INT_ZERO = 0;
    String IS_CURRENT_LITE = "is_current_lite";
    int INT_ONE = 1;
    String DENY_SCAN_PERMISSION_TIME = "deny_scan_permission_time";
    int INT_TWO = 2;
    String DENY_CAMERA_PERMISSION_TIME = "deny_camera_permission_time";
    int INT_THREE = 3;
    String DENY_STORAGE_PERMISSION_TIME = "deny_storage_permission_time";
    /**
     * 隐私政策的地址
     */
    String POLICY_URL = "https://www.app-site.example/policy/btdebug/index.html";
    String DENY_CONNECT_PERMISSION_TIME = "deny_connect_permission_time";
    int INT_SIXTEEN = 16;
    String TO_ENTER_LOG_SELECTION_TIP_SHOWN = "to_enter_log_selection_tip_shown";
    String DEV_PAGE_SETTINGS = "dev_page_settings";
    String AUTO_CONFIRM_UUID = "auto_confirm_uuid";
    String AUTO_CONFIRM_UUID_PROMPT_SHOWN = "auto_confirm_uuid_prompt_shown";
    String LAST_SERVER_UUID = "last_server_uuid";
    String SERVER_MODE_SETTINGS = "server_mode_settings";
    String FIRST_ENTER_SERVER_MODE = "first_enter_server_mode";
    String LINE_BREAK = "line_break";
    String LOG_ENABLE_COUNT = "log_enable_count";
    String MAIN_INST_AD_SHOWING_MILLIS = "main_inst_ad_showing_millis";
    String INST_AD_SHOWING_MILLIS = "inst_ad_showing_millis";
    String FULL_VIDEO_AD_SHOWING_MILLIS = "full_video_ad_showing_millis";
    String MAIN_SPLASH_AD_SHOWING_MILLIS = "main_splash_ad_showing_millis";
    String LAST_GET_APP_UNIVERSAL_MILLIS = "last_get_app_universal_millis";
}

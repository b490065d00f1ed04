package cn.wandersnail.spptool;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.wandersnail.spptool";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "tencent";
    public static final int VERSION_CODE = 77;
    public static final String VERSION_NAME = "2.4.1";
    public static final int REVISION = 1;
}

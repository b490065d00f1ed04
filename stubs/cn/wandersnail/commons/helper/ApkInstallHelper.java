package cn.wandersnail.commons.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Working replacement for the maker's commons library (not served): hands an APK to the system's
 * installer, first asking the user to let this app install apps where the system wants that.
 */
public class ApkInstallHelper {
    private static final int REQUEST_INSTALL_PERMISSION = 10951;
    private final Activity activity;
    private File pending;

    public ApkInstallHelper(Activity activity) {
        this.activity = activity;
    }

    public void install(File apk) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            pending = apk;
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_INSTALL_PERMISSION);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Back from the permission page: installs what waited, if the user allowed it.
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == REQUEST_INSTALL_PERMISSION && pending != null
                && activity.getPackageManager().canRequestPackageInstalls()) {
            File apk = pending;
            pending = null;
            install(apk);
        }
    }
}

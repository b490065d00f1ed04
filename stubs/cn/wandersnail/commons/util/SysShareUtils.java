package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Working replacement for the maker's commons library (not served): sharing through the system
 * chooser. Files are handed out by the app's {@link FileProvider} with the authority
 * {@code <packageName>.fileprovider}, which the manifest must declare for the file's folder.
 */
public final class SysShareUtils {
    private SysShareUtils() {
    }

    /**
     * Opens an ACTION_SEND chooser titled {@code title} for the file.
     */
    public static void shareFile(Context context, String title, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String extension = FileUtils.getSuffix(file.getName()).toLowerCase(Locale.ENGLISH);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

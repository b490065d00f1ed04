package cn.wandersnail.commons.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

/**
 * Working replacement for the maker's commons library (not served): file names and folders.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The name after the last '/'; with {@code withoutSuffix} the part from its last '.' on is
     * dropped ("a/log.txt" gives "log").
     */
    public static String getFileName(String path, boolean withoutSuffix) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return withoutSuffix && dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension of the file name, without the dot: "log.txt" gives "txt", a name without one
     * gives "".
     */
    public static String getSuffix(String name) {
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(dot + 1) : "";
    }

    /**
     * The bytes of a file, or of all files under a directory.
     */
    public static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getSize(child);
        return size;
    }

    /**
     * A size for people, e.g. 512B, 1.50KB, 2.00MB.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Deletes all that the folder holds; the folder itself stays.
     */
    public static void emptyDir(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) emptyDir(child);
            child.delete();
        }
    }

    /**
     * The file-system path behind a file:// or content:// Uri, or null when it has none that can
     * be found.
     */
    @Nullable
    public static String getFileRealPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) return uri.getPath();
        if (!"content".equalsIgnoreCase(scheme)) return null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String[] docId = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("com.android.externalstorage.documents".equals(authority)) {
                return docId.length == 2 && "primary".equalsIgnoreCase(docId[0])
                        ? Environment.getExternalStorageDirectory() + "/" + docId[1] : null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.length == 2 && "raw".equals(docId[0])) return docId[1];
                try {
                    Uri downloads = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId[docId.length - 1]));
                    return queryDataColumn(context, downloads, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && docId.length == 2) {
                Uri contentUri;
                if ("image".equals(docId[0])) contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(docId[0])) contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(docId[0])) contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                else contentUri = MediaStore.Files.getContentUri("external");
                return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{docId[1]});
            }
        }
        return queryDataColumn(context, uri, null, null);
    }

    @Nullable
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception ignored) {
            // the provider has no such column or refuses the query
        }
        return null;
    }
}

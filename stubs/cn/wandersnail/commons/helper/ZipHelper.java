package cn.wandersnail.commons.helper;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Working replacement for the maker's commons library (not served): zips files and folders.
 * {@code ZipHelper.zip().addSourceFile(dir).setTarget(parent, name).execute()} writes
 * {@code parent/name.zip}; a folder is stored under its own name with all it holds.
 */
public final class ZipHelper {
    private ZipHelper() {
    }

    public static ZipExecutor zip() {
        return new ZipExecutor();
    }

    public static final class ZipExecutor {
        private final List<File> sources = new ArrayList<>();
        private boolean replace;
        private int level = Deflater.DEFAULT_COMPRESSION;
        private String targetDir;
        private String targetName;

        private ZipExecutor() {
        }

        public ZipExecutor addSourceFile(File file) {
            sources.add(file);
            return this;
        }

        /**
         * Whether an existing target file is overwritten; if not, {@link #execute()} fails.
         */
        public ZipExecutor setReplace(boolean replace) {
            this.replace = replace;
            return this;
        }

        /**
         * A {@link Deflater} compression level.
         */
        public ZipExecutor setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * @param dirPath  folder of the zip file
         * @param baseName its name without the ".zip" suffix
         */
        public ZipExecutor setTarget(String dirPath, String baseName) {
            targetDir = dirPath;
            targetName = baseName;
            return this;
        }

        /**
         * @return the zip file, or null when there is nothing to zip or writing fails
         */
        @Nullable
        public File execute() {
            if (sources.isEmpty() || targetDir == null || targetName == null) return null;
            File target = new File(targetDir, targetName + ".zip");
            if (target.exists() && (!replace || !target.delete())) return null;
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) return null;
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
                out.setLevel(level);
                for (File source : sources) {
                    if (source.exists()) add(out, source, source.getName());
                }
            } catch (IOException e) {
                target.delete();
                return null;
            }
            return target;
        }

        private void add(ZipOutputStream out, File file, String entryName) throws IOException {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children == null || children.length == 0) {
                    out.putNextEntry(new ZipEntry(entryName + "/"));
                    out.closeEntry();
                    return;
                }
                for (File child : children) add(out, child, entryName + "/" + child.getName());
                return;
            }
            out.putNextEntry(new ZipEntry(entryName));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            }
            out.closeEntry();
        }
    }
}

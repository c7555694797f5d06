package support;

import java.io.File;

/**
 * Removes what a folder holds (files and sub-folders) and keeps the folder; a missing folder or a
 * null path is left alone.
 */
public final class FileCleaner {
    private FileCleaner() {
    }

    public static void clean(String path) {
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

package com.regula.documentreader.api.internal.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.support.AppLogger;

/**
 * File chores of the document reader: moving its database between storages, removing old data and
 * reading its bundled resources. Failures are logged and reported as false or null.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Copies fromDir/fileName to toDir/fileName, creating toDir. */
    public static boolean copyFile(String fromDir, String fileName, String toDir) {
        File source = new File(fromDir, fileName);
        File targetDir = new File(toDir);
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(targetDir, fileName))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            AppLogger.logException(e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** Deletes the directory with everything in it. */
    public static boolean deleteDirectory(String path) {
        return deleteRecursively(new File(path));
    }

    /** The bytes of an asset of the app, or null when it cannot be read. */
    public static byte[] readAssetBytes(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}

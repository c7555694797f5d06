package com.regula.documentreader.api;

import android.content.Context;

import app.support.AppLogger;
import app.valvono.params.ScanResult;

import com.regula.documentreader.api.internal.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts the reader's database in place before the core starts: a database downloaded since
 * (update/db.dat, see DbDownloadService) replaces the installed one; without any installed, the
 * one bundled in the app's assets (Regula/db.dat) is copied in, if the app carries one.
 */
final class DatabaseInstaller {
    private DatabaseInstaller() {
    }

    static void install(Context context, String appDataPath, ScanResult config) {
        AppLogger.logInfo("installDatabase");
        File installed = new File(appDataPath, "db.dat");
        File update = new File(appDataPath + "/update", "db.dat");
        if (update.exists()) {
            if (FileUtils.copyFile(update.getParent(), "db.dat", appDataPath)) {
                FileUtils.deleteDirectory(update.getParent());
            }
            return;
        }
        if (installed.exists()) {
            return;
        }
        byte[] bundled = FileUtils.readAssetBytes(context, "Regula/db.dat");
        if (bundled == null) {
            return;
        }
        new File(appDataPath).mkdirs();
        try (FileOutputStream out = new FileOutputStream(installed)) {
            out.write(bundled);
        } catch (IOException e) {
            AppLogger.logException(e);
        }
    }
}

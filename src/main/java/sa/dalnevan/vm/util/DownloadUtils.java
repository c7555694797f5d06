/*
 * Moves generated PDF files into the shared Downloads collection and writes HTTP response bodies
 * to local files. createUsageSummaryFile picks a timestamped path in the app's own external
 * Downloads folder, downloadToFile fills a file from an OkHttp body, and saveToDownloads copies a
 * file into public Downloads and then deletes the source. Copies run in 4096-byte chunks and log
 * progress through AppLog after each chunk.
 */
package sa.dalnevan.vm.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.AppLog;
import okhttp3.ResponseBody;

/**
 * Utility methods to handle file access / store in DownLoad
 */
public class DownloadUtils {

    /**
     * Reports true only when the storage state is MEDIA_MOUNTED; a read-only mount or any other
     * state gives false because both flags must hold.
     */
    private static boolean isExternalStorageWritable() {
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    @Nullable
    public static Uri saveToDownloads(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        // From Android Q on, a MediaStore Downloads row is inserted with the file's name, a PDF
        // MIME type and its size, and the returned content URI is the write target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            cv.put(MediaStore.Images.Media.MIME_TYPE, "application/pdf");
            cv.put(MediaStore.Images.Media.SIZE, file.length());
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv);
        } else {
            // Before Q, the target is a file of the same name in the public Downloads directory,
            // exposed through a FileProvider whose authority is the package name.
            String packageName = context.getPackageName();
            File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File targetFile = new File(externalFilesDir, file.getName());
            uri = FileProvider.getUriForFile(context, packageName, targetFile);
        }
        try {
            byte[] buffer = new byte[4096];
            int bytesRead;
            long totalRead = 0, totalSize = file.length();

            // Both streams close when this block ends, before the source is deleted below.
            try (OutputStream outputStream = resolver.openOutputStream(uri);
                 InputStream inputStream = new BufferedInputStream(
                         new FileInputStream(file.getAbsoluteFile()))) {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    totalRead += bytesRead;
                    AppLog.log("file download: " + totalRead + " of " + totalSize);
                }
                outputStream.flush();
            }
            // The source file is deleted only after the copy finished without an IOException; on
            // failure it is kept and null is returned.
            file.delete();
            return uri;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a path such as usage_summary/report_12345.pdf for filename "report", creating the
     * usage_summary folder if needed; the file itself is not created here. Returns null when
     * external storage is not writable.
     */
    public static File createUsageSummaryFile(Context context, String filename) {
        File usageSummaryFile = null;
        if (isExternalStorageWritable()) {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File logsDir = new File(externalFilesDir, "usage_summary");
            if (!logsDir.exists()) {
                logsDir.mkdir();
            }
            usageSummaryFile = new File(logsDir, filename + "_" + System.currentTimeMillis() + ".pdf");
        }
        return usageSummaryFile;
    }

    public static Boolean downloadToFile(ResponseBody responseBody, File file) {
        // A null target, such as createUsageSummaryFile returns when storage is not writable,
        // yields false.
        if (file == null) {
            return false;
        }
        try {
            byte[] fileReader = new byte[4096];

            // OkHttp reports -1 here when the length is unknown, which only affects the progress
            // log.
            long fileSize = responseBody.contentLength();
            long fileSizeDownloaded = 0;

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    AppLog.log("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

}

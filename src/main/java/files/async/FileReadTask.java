/*
 * Reads the file at a URI's path as UTF-8 text, either directly with call or on a TaskExecutor
 * thread with enqueue, which hands the text to an optional callback.
 */
package files.async;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import threading.TaskExecutor;

/**
 * Provides wrappers to read the contents of a file.
 */
public class FileReadTask implements AsyncOperation<String, Void> {

    private final Uri uri;

    public FileReadTask(Uri uri) {
        this.uri = uri;
    }

    /**
     * Every line gets a trailing newline, so line endings are normalised: a file holding "a\r\nb"
     * yields "a\nb\n", while an empty file yields "". A null path returns an empty string without
     * opening anything.
     */
    private String readFile() throws OutOfMemoryError, IOException {
        if (uri.getPath() != null) {
            StringBuilder builder = new StringBuilder();
            File file = new File(uri.getPath());
            FileInputStream inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF8"));
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    @Override
    public String call(Void input) throws IOException, OutOfMemoryError {
        return readFile();
    }

    @Override
    public void enqueue(Void input, @Nullable final AsyncCallback<String> callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With no callback the file is not read at all; only IOException is routed to
                // onFailure, and other errors propagate out of the runnable.
                if (callback != null) {
                    try {
                        callback.onSuccess(readFile());
                    } catch (IOException e) {
                        callback.onFailure(e);
                    }
                }
            }
        });
    }
}

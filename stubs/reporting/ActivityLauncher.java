// Stand-in for the bug-report SDK's (Instabug's) manager of the report being written, under the name the app's
// video flow imports. No report is ever in progress here (nothing is reported), so getCurrentReport() is null.
package reporting;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import attachment.Attachment;

public class ActivityLauncher {
    private static ActivityLauncher instance;

    @Nullable
    private Report currentReport;

    public static synchronized ActivityLauncher getInstance() {
        if (instance == null) {
            instance = new ActivityLauncher();
        }
        return instance;
    }

    /** The report being written, or null when none is. */
    @Nullable
    public Report getCurrentReport() {
        return currentReport;
    }

    /** A report and the files attached to it. */
    public static class Report {
        private final List<Uri> attachments = new ArrayList<>();

        public void addAttachment(Uri uri, Attachment.Type type) {
            attachments.add(uri);
        }
    }
}

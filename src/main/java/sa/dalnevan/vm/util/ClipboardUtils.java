/*
 * Copies a plain-text value to the system clipboard under the given label and, if that succeeds,
 * shows the success message as a short toast; the boolean result tells the caller whether the copy
 * happened.
 */
package sa.dalnevan.vm.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardUtils {
    public static boolean copyToClipboard(Context context, String clipboardLabel, String text, String successMessage)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(clipboardLabel, text);
        try {
            clipboard.setPrimaryClip(clip);
        } catch (NullPointerException e) {
            // A NullPointerException from setting the clip yields false, and no toast is shown.
            return false;
        }
        Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
        return true;
    }
}

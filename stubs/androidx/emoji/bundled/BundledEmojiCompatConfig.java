// Stand-in for androidx.emoji 1.x (EmojiCompat with the bundled font; not served by Maven Central in a form
// that resolves here): only the members the app's code calls. Text shows with the platform's own emoji.
package androidx.emoji.bundled;

import android.content.Context;
import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}

// Stand-in for androidx.emoji 1.x (EmojiCompat with the bundled font; not served by Maven Central in a form
// that resolves here): only the members the app's code calls. Text shows with the platform's own emoji.
package androidx.emoji.text;

public class EmojiCompat {
    private static EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        instance = new EmojiCompat(config);
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return instance;
    }

    public CharSequence process(CharSequence text) {
        return text;
    }

    public abstract static class Config {
    }
}

package logging;

/**
 * The category of a log line of the chat code: each one prints under its own tag (Logger, LogPrinter).
 */
public enum LogCategory {
    DEFAULT("Sendbird"),
    DB("DB"),
    MESSAGE_SYNC("MessageSync"),
    AUTO_RESENDER("AutoResender");

    private final String tag;

    LogCategory(String tag) {
        this.tag = tag;
    }

    public String tag() {
        return tag;
    }
}

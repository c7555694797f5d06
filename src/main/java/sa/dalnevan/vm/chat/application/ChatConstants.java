/*
 * Shared constants for the chat library: HTTP header names, string keys, a folder name, the
 * anonymous alias and two interval bounds. The private constructor keeps the class from being
 * instantiated.
 */
package sa.dalnevan.vm.chat.application;

public final class ChatConstants {

    /**
     * Only the header names are defined here, not the values sent with them.
     */
    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_USER_AGENT = "User-Agent";
    public static final String HEADER_VIRGIN_BRAND = "Virgin-Brand";
    public static final String HEADER_API_VERSION = "Virgin-Api-Version";
    public static final String HEADER_DEVICE_ID = "Virgin-Device-Id";
    public static final String HEADER_DEVICE_OS = "Virgin-Device-Os";
    public static final String HEADER_LANG = "Virgin-Lang";
    public static final String HEADER_AUTHENTICATION = "Session-Id";
    public static final String HEADER_APP_VERSION = "Virgin-App-Version";
    public static final String HEADER_ACCEPT_VERSION = "Accept-Version";


    public static final String KEY_MSISDN = "msisdn";
    public static final String KEY_WELCOME = "Welcome";
    public static final String FOLDER_NAME = "Chat Photos";
    public static final String KEY_SCREEN_NAME = "screenName";
    /**
     * The subject-based provideChat passes this as a ChatInput argument.
     */
    public static final String ANONYMOUS = "Anonymous";

    /**
     * INTERVAL_MAX is ten times INTERVAL_MIN, and both are long.
     */
    public static final long INTERVAL_MAX = 5000;
    public static final long INTERVAL_MIN = 500;


    /**
     * Suppress default constructor for noninstantiability
     */
    private ChatConstants() {
    }
}

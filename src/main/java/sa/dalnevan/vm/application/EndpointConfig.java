package sa.dalnevan.vm.application;

/**
 * Build and endpoint settings. Every base URL comes from one setting, the system property
 * {@code vm.api.url} (default {@link #DEFAULT_BASE_URL}, a loopback address), so runs and tests
 * talk to the API server of this machine. The flags are read from {@code vm.*} system properties
 * and are off unless set. Keys and secrets are not in the code: they come from properties too and
 * are empty when unset.
 */
public final class EndpointConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    public static String adjustAppToken = System.getProperty("vm.adjust.token", "");
    public static String configToken = System.getProperty("vm.payment.access_code", "");
    public static String configSecret = System.getProperty("vm.payment.merchant", "");
    public static String decodedConfig = System.getProperty("vm.payment.sha_sign", "");
    public static String payFortShaPhrase = System.getProperty("vm.payment.sha_phrase", "");
    /** Card tokenization service, on the same server as the API. */
    public static String paymentApiUrl = getBaseURL() + "payfort/";
    public static String termsPageUrl = getBaseURL() + "terms";

    private EndpointConfig() {
    }

    /** The operator API's base URL, always ending with a slash. */
    public static String getBaseURL() {
        String url = System.getProperty("vm.api.url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The agent chat service's base URL. */
    public static String getApwatBaseUrl() {
        return getBaseURL() + "chat/";
    }

    public static String getCountryCode(String flavor) {
        return flavor != null && flavor.contains("kuwait") ? "KW" : "SA";
    }

    public static String getFacebookUrl(String account) {
        return "https://www.facebook.com/" + account;
    }

    public static String getInstagramUrl(String account) {
        return "https://www.instagram.com/" + account;
    }

    public static String getTwitterUrl(String account) {
        return "https://twitter.com/" + account;
    }

    private static boolean flag(String name) {
        return Boolean.getBoolean("vm." + name);
    }

    public static boolean isAlternateFlavor() { return flag("alternate_flavor"); }
    public static boolean isAnalyticsEnabled() { return flag("analytics"); }
    public static boolean isBetaFeature() { return flag("beta"); }
    public static boolean isDebugLogging() { return flag("debug"); }
    public static boolean isEsimEnabled() { return flag("esim"); }
    public static boolean isKuwait() { return flag("kuwait"); }
    public static boolean isLegacyMode() { return flag("legacy"); }
    public static boolean isMockServer() { return flag("mock_server"); }
    public static boolean isOfflineCacheEnabled() { return flag("offline_cache"); }
    public static boolean isProductionHost() { return flag("production"); }
    public static boolean isPromoActive() { return flag("promo_active"); }
    public static boolean isReleaseBuild() { return flag("release"); }
    public static boolean isRootAllowed() { return flag("root_allowed"); }
    public static boolean isSecureTransport() { return flag("secure_transport"); }
    public static boolean isServicePlanFallbackEnabled() { return flag("service_plan_fallback"); }
    public static boolean isStagingEnvironment() { return flag("staging"); }
    public static boolean isTestBuild() { return flag("test_build"); }
}

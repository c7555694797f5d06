// Stand-in for the Dynatrace agent's entry point (com.dynatrace.android.agent.Dynatrace, not served by Maven
// Central) under its simple name in the package the app's code imports: startup with a configuration, the user privacy options and
// user tagging. No monitoring: the options are kept in memory and nothing is sent.
package diagnostics;

import android.content.Context;

import monitoring.DynatraceConfigurationBuilder;
import monitoring.UserPrivacyOptions;

public final class Dynatrace {
    private static UserPrivacyOptions privacyOptions = new UserPrivacyOptions.Builder().build();
    private static String userTag;

    private Dynatrace() {
    }

    public static void start(Context context, DynatraceConfigurationBuilder.Configuration configuration) {
        // With user opt-in, nothing is collected until the app applies privacy options of its own.
        privacyOptions = configuration.isUserOptIn() ? new UserPrivacyOptions.Builder().build()
                : new UserPrivacyOptions.Builder().withCollectionLevel(monitoring.DataCollectionLevel.USER_BEHAVIOR)
                        .withCrashReportingOptIn(configuration.isCrashReporting()).build();
    }

    public static UserPrivacyOptions getPrivacyOptions() {
        return privacyOptions;
    }

    public static void applyPrivacyOptions(UserPrivacyOptions options) {
        privacyOptions = options;
    }

    public static void identifyUser(String user) {
        userTag = user;
    }
}

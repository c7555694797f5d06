// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi;

import android.content.Context;

public class GoSellSDK {
    private static String secretKey;

    public static void init(Context context, String secretKey, String appId) {
        GoSellSDK.secretKey = secretKey;
    }

    public static String getSecretKey() {
        return secretKey;
    }
}

// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.open.controllers;

import company.tap.gosellapi.open.enums.AppearanceMode;

/** The look of the SDK's payment screen (shared instance). */
public class ThemeObject {
    private static final ThemeObject INSTANCE = new ThemeObject();

    private String sdkLanguage;
    private AppearanceMode appearanceMode;
    private int payButtonEnabledTitleColor;
    private boolean payButtonSecurityIconVisible = true;
    private int payButtonResourceId;
    private String payButtonText;

    public static ThemeObject getInstance() { return INSTANCE; }

    public ThemeObject setSdkLanguage(String language) { sdkLanguage = language; return this; }

    public ThemeObject setAppearanceMode(AppearanceMode mode) { appearanceMode = mode; return this; }

    public ThemeObject setPayButtonEnabledTitleColor(int color) { payButtonEnabledTitleColor = color; return this; }

    public ThemeObject setPayButtonSecurityIconVisible(boolean visible) { payButtonSecurityIconVisible = visible; return this; }

    public ThemeObject setPayButtonResourceId(int resourceId) { payButtonResourceId = resourceId; return this; }

    public ThemeObject setPayButtonText(String text) { payButtonText = text; return this; }

    public String getPayButtonText() { return payButtonText; }

    public String getSdkLanguage() { return sdkLanguage; }

    public AppearanceMode getAppearanceMode() { return appearanceMode; }
}

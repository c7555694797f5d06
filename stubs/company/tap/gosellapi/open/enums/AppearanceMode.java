// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.open.enums;

public enum AppearanceMode { WINDOWED_MODE, FULLSCREEN_MODE }

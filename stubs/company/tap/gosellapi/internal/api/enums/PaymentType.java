// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.internal.api.enums;

public enum PaymentType { CARD, WEB, SAVED_CARD }

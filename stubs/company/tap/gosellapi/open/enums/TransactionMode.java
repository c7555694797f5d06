// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.open.enums;

public enum TransactionMode { PURCHASE, AUTHORIZE_CAPTURE, SAVE_CARD, TOKENIZE_CARD }

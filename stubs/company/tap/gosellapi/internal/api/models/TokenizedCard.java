// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.internal.api.models;

import java.io.Serializable;

/** The card behind a token: first six and last four digits, expiry and holder name. */
public class TokenizedCard implements Serializable {
    private final String firstSix;
    private final String lastFour;
    private final int expirationMonth;
    private final int expirationYear;
    private final String name;

    public TokenizedCard(String firstSix, String lastFour, int expirationMonth, int expirationYear, String name) {
        this.firstSix = firstSix;
        this.lastFour = lastFour;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.name = name;
    }

    public String getFirstSix() { return firstSix; }

    public String getLastFour() { return lastFour; }

    public int getExpirationMonth() { return expirationMonth; }

    public int getExpirationYear() { return expirationYear; }

    public String getName() { return name; }
}

// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.internal.api.models;

import java.io.Serializable;

/** A tokenized card: the token id and the card's last four digits. */
public class Token implements Serializable {
    private final String id;
    private final String lastFour;

    public Token(String id, String lastFour) {
        this.id = id;
        this.lastFour = lastFour;
    }

    public String getId() { return id; }

    public String getLastFour() { return lastFour; }
}

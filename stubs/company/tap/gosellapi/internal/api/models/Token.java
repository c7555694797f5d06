// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.internal.api.models;

import java.io.Serializable;

/** A tokenized card: the token id and the card it stands for. */
public class Token implements Serializable {
    private final String id;
    private final TokenizedCard card;

    public Token(String id, TokenizedCard card) {
        this.id = id;
        this.card = card;
    }

    public String getId() { return id; }

    public TokenizedCard getCard() { return card; }
}

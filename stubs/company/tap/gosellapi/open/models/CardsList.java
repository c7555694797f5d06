// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.open.models;

import java.util.ArrayList;
import java.util.List;

public class CardsList {
    private final List<Object> cards = new ArrayList<>();

    public List<Object> getCards() { return cards; }
}

// Stand-in for goSell, the Tap payments SDK (not served by Maven Central): only the members the app's code calls.
package company.tap.gosellapi.internal.api.models;

import java.io.Serializable;

public class Authorize implements Serializable {
    private final String id;
    private final String description;

    public Authorize(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() { return id; }

    public String getDescription() { return description; }
}

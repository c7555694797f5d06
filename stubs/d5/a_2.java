// Stand-in for Google datatransport (its runtime classes under the obfuscated names the app's transport code imports).
// a_2: Encoding, the name of a payload encoding.
package d5;

public class a_2 {
    private final String name;

    public a_2(String name) { this.name = name; }

    public String getName() { return name; }
}

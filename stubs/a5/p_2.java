// Stand-in for Google datatransport (its runtime classes under the obfuscated names the app's transport code imports).
// p_2: TransportContext, the backend name and extras that events are stored under.
package a5;

public class p_2 {
    private final String backendName;
    private final byte[] extras;

    public p_2(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public String getBackendName() { return backendName; }

    public byte[] getExtras() { return extras; }
}

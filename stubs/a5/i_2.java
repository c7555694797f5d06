// Stand-in for Google datatransport (its runtime classes under the obfuscated names the app's transport code imports).
// i_2: EventInternal, one event's name and payload.
package a5;

public class i_2 {
    private final String transportName;
    private final byte[] payload;

    public i_2(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }

    public String getTransportName() { return transportName; }

    public byte[] getPayload() { return payload; }
}

package eh;

/** One named parameter of a request to the SDK's service. */
public class KeyValue<V> {

    private final String key;
    private final V value;

    public KeyValue(String key, V value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}

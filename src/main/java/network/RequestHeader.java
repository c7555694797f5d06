package network;

/** One header of an SDK request: its name and value. */
public class RequestHeader<T> {
    private final String key;
    private final T value;

    public RequestHeader(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + ": " + value;
    }
}

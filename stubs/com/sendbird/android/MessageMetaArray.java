// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

/** A key with a list of values attached to a message; two meta arrays are equal when their keys are. */
public class MessageMetaArray {
    private final String key;
    private final List<String> values = new ArrayList<>();

    public MessageMetaArray(String key, List<String> values) {
        this.key = key;
        if (values != null) this.values.addAll(values);
    }

    public String getKey() { return key; }

    public synchronized List<String> getValues() { return new ArrayList<>(values); }

    /** adds the values not held yet */
    public synchronized void addValues(List<String> more) {
        if (more == null) return;
        for (String v : more) if (!values.contains(v)) values.add(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageMetaArray && java.util.Objects.equals(key, ((MessageMetaArray) o).key);
    }

    @Override
    public int hashCode() { return java.util.Objects.hashCode(key); }
}

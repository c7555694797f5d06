// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk.storage.sqlite.model;

/** A row of translation. */
public class SdkTranslation {
    private final String key;
    private final String value;
    private final int type;
    private final String langId;

    public SdkTranslation(String key, String value, int type, String langId) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.langId = langId;
    }

    public String getKey() { return key; }

    public String getValue() { return value; }

    public int getType() { return type; }

    public String getLangId() { return langId; }

    @Override
    public String toString() {
        return "SdkTranslation(key=" + key + ", value=" + value + ", type=" + type + ", langId=" + langId + ")";
    }
}

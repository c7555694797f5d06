package ze;

import androidx.annotation.Nullable;

/** One cached item of a sync: its key, name, group and the token it was stored under. */
public class CacheEntry {

    @Nullable
    private final String key;
    @Nullable
    private final String name;
    @Nullable
    private final String group;
    @Nullable
    private final String token;

    public CacheEntry(@Nullable String key, @Nullable String name, @Nullable String group, @Nullable String token) {
        this.key = key;
        this.name = name;
        this.group = group;
        this.token = token;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getGroup() {
        return group;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}

/*
 * Checks whether a new cache entry duplicates any entry in an existing set. Token, name, key and
 * group are compared. The old entry's token must match, and its null name, key or group count as
 * wildcards.
 */
package app.sync;

import androidx.annotation.Nullable;

import java.util.Set;

import ze.CacheEntry;

public class DuplicateEntryChecker {

    public static boolean containsMatchingEntry(CacheEntry newEntry, @Nullable Set<CacheEntry> oldEntries) {
        // A missing entry or a missing set means nothing can match, so the result is false.
        if (newEntry == null || oldEntries == null)
            return false;
        for (CacheEntry entry : oldEntries) {
            if (isSameEntry(entry, newEntry))
                return true;
        }
        return false;
    }

    private static boolean isSameEntry(CacheEntry oldEntry, CacheEntry newEntry) {
        final String oldEntryKey = oldEntry.getKey();
        final String oldEntryName = oldEntry.getName();
        final String oldEntryGroup = oldEntry.getGroup();
        final String oldEntryToken = oldEntry.getToken();

        // Only the token is mandatory. For example, an old entry with token "t" and a null group
        // matches a new entry with token "t" in any group, as long as name and key also agree.
        boolean isSameToken = oldEntryToken != null && oldEntryToken.equals(newEntry.getToken());
        boolean isSameName = oldEntryName == null || oldEntryName.equals(newEntry.getName());
        boolean isSameKey = oldEntryKey == null || oldEntryKey.equals(newEntry.getKey());
        boolean isSameGroup = oldEntryGroup == null || oldEntryGroup.equals(newEntry.getGroup());

        return isSameToken && isSameName && isSameKey && isSameGroup;
    }
}

package callbacks2;

import androidx.annotation.NonNull;

public interface CacheableItem {

    /**
     * These three flags decide whether the item is kept in memory, on disk, and whether the disk
     * copy is encrypted.
     */
    boolean shouldMaintainMemoryCache();
    boolean shouldMaintainDiskCache();
    boolean shouldEncryptDiskCache();

    /**
     * Returns the type identifier of the item so that it can be properly cached
     */
    @NonNull String getTypeIdentifier();

    /**
     * Returns the item key in cache
     */
    @NonNull String getFullIdentification();

    /**
     * Returns the json of the item to be saved in the disk local storage
     */
    String toJson();

    /**
     * Call this method to set whether or not the item is not an empty object that can be serialized/deserialized normally.
     */
    void setIsNotEmptyObject(boolean newValue);

    /**
     * Should return true when the item is a real object, which is not empty or skeleton.
     */
    boolean isNotEmptyObject();
}

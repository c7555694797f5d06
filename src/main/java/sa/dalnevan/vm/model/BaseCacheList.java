/*
 * An ArrayList that also acts as a CacheableItem, holding cache metadata beside its elements: a
 * creation date, an optional last-modified time, loading and non-empty flags, and an instance
 * identifier. getFullIdentification joins the class name with the instance identifier to form the
 * cache key. By default a disk copy is kept, unencrypted, and no memory copy; subclasses override
 * these policies and the identifier.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.time.DateTimeHolder;
import json.JsonSerializer;
import callbacks2.CacheableItem;

public class BaseCacheList<T> extends ArrayList<T> implements CacheableItem {

    /**
     * Set when the list is constructed and read or written under the JSON key DataObjectCreation.
     */
    @SerializedName("DataObjectCreation")
    protected Date creationDate = new Date();
    protected DateTimeHolder timeServer;
    /**
     * 0 means not set; getLastModified turns it into null.
     */
    private long lastModified;
    private boolean isNotEmptyObject;
    private boolean isLoading;
    private String instanceIdentifier;

    @Override
    @NonNull
    public String getFullIdentification() {
        // Joins type and instance ids with an underscore, e.g. VanityDetailsList_EvveViaDetails.
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @NonNull
    public String getInstanceIdentifier() {
        // An explicit identifier is used first. Otherwise the first element's type id is used when
        // that element is a CacheableItem. An empty list or another element type falls back to the
        // component type, which is null for a non-array class, so the result is "unknown".
        if (instanceIdentifier != null) return instanceIdentifier;

        if (!isEmpty() && (get(0) instanceof CacheableItem)) {
            return ((CacheableItem) get(0)).getTypeIdentifier();
        }
        return (getClass().getComponentType() != null) ? getClass().getComponentType()
                .getSimpleName() : "unknown";
    }

    @Nullable
    public Long getLastModified() {
        return ((lastModified == 0)) ? null : lastModified;
    }

    @NonNull
    public DateTimeHolder getTimeServer() {
        return timeServer;
    }

    @Override
    @NonNull
    public String getTypeIdentifier() {
        return getClass().getSimpleName();
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean isNotEmptyObject() {
        return isNotEmptyObject;
    }

    public void setInstanceIdentifier(String ident) {
        instanceIdentifier = ident;
    }

    public void setIsLoading(final boolean loading) {
        isLoading = loading;
    }

    @Override
    public void setIsNotEmptyObject(boolean notEmpty) {
        isNotEmptyObject = notEmpty;
    }

    public void setLastModified(long date) {
        lastModified = date;
    }

    public void setTimeServer(DateTimeHolder timeServer) {
        this.timeServer = timeServer;
    }

    @Override
    public boolean shouldEncryptDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return false;
    }

    @Override
    public String toJson() {
        return JsonSerializer.serialize(this);
    }

    /**
     * Orders vanity details by ascending price.
     */
    class VanityPriceComparator implements Comparator<EvveViaDetails> {

        @Override
        public int compare(EvveViaDetails x, EvveViaDetails y) {
            double priceX = x.getPrice();
            double priceY = y.getPrice();
            return Double.compare(priceX, priceY);
        }

    }

    /**
     * A UTC DateTime built from epoch millis gives back the same millis, so this is the creation
     * time in epoch milliseconds, or 0 when creationDate is null.
     */
    public Long getCreationDateUTC() {
        return new DateTime(creationDate != null ? creationDate.getTime() : 0,
                DateTimeZone.UTC)
                .getMillis();
    }
}

/*
 * Base type for data models that are cached, cloned and parcelled. It keeps bookkeeping shared by
 * every subclass: a creation date serialized as DataObjectCreation, a server time holder, a
 * last-modified stamp, a loading flag, an emptiness flag and an instance identifier.
 * getFullIdentification joins the runtime class name with the instance identifier. The should...
 * methods supply defaults (disk cache on, memory cache and encryption off) that subclasses
 * override.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import callbacks2.CacheableItem;
import json.JsonSerializer;
import app.time.DateTimeHolder;

public class ObjectDataModel implements CacheableItem, Cloneable, Parcelable {
    @SerializedName("DataObjectCreation")
    protected Date creationDate = new Date();

    protected DateTimeHolder timeServer;
    private boolean isLoading;
    private long lastModified;
    private String instanceIdentifier;

    private boolean isNotEmptyObject = true;

    public ObjectDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null creationDate is written as -1, which the Parcel constructor turns back into null.
        // timeServer goes through writeSerializable, matching the cast on read.
        dest.writeLong(creationDate != null ? creationDate.getTime() : -1);
        dest.writeSerializable(this.timeServer);
        dest.writeLong(this.lastModified);
        dest.writeString(this.instanceIdentifier);
        dest.writeByte(this.isLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNotEmptyObject ? (byte) 1 : (byte) 0);
    }

    protected ObjectDataModel(Parcel in) {
        long tmpCreationDate =  in.readLong();
        this.creationDate = tmpCreationDate == -1 ? null : new Date(tmpCreationDate);
        this.timeServer = (DateTimeHolder) in.readSerializable();
        this.lastModified = in.readLong();
        this.instanceIdentifier = in.readString();
        this.isLoading = in.readByte() != 0;
        this.isNotEmptyObject = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ObjectDataModel> CREATOR = new Parcelable.Creator<ObjectDataModel>() {
        @Override
        public ObjectDataModel createFromParcel(Parcel source) {
            return new ObjectDataModel(source);
        }

        @Override
        public ObjectDataModel[] newArray(int size) {
            return new ObjectDataModel[size];
        }
    };

    @Override
    public String toJson() {
        return JsonSerializer.toJson(this);
    }

    /**
     * This is a shallow copy through Object.clone, so objects such as creationDate and timeServer
     * are shared with the original. Any exception gives null instead of being thrown.
     */
    @Nullable
    @Override
    public Object clone(){
        try{
            return super.clone();
        }catch(Exception e){
            return  null;
        }
    }

    /**
     * Example: a PackPrice with no instance identifier gives "PackPrice_singleton". The type part
     * comes from the runtime class, so each subclass gets its own prefix.
     */
    @NonNull
    @Override
    public String getFullIdentification() {
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @NonNull
    public String getInstanceIdentifier() {
        return (instanceIdentifier != null) ? instanceIdentifier : "singleton";
    }

    public void setInstanceIdentifier(String instanceIdentifier) {
        this.instanceIdentifier = instanceIdentifier;
    }

    @NonNull
    @Override
    public String getTypeIdentifier() {
        return getClass().getSimpleName();
    }

    /**
     * Returns null when lastModified is 0, which is both the default and the value treated as
     * unset.
     */
    @Nullable
    public Long getLastModified() {
        if (lastModified == 0)
            return null;
        else return lastModified;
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

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * A null creationDate counts as epoch 0. Wrapping the value in a UTC DateTime does not change
     * the millisecond count, so the result equals creationDate.getTime().
     */
    public long getCreationDateUTC() {
        DateTime creationDateTime = new DateTime(creationDate != null ? creationDate.getTime() : 0, DateTimeZone.UTC);
        return creationDateTime.getMillis();
    }

    @NonNull
    public DateTimeHolder getTimeServer() {
        return timeServer;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setTimeServer(DateTimeHolder timeServer) {
        this.timeServer = timeServer;
    }

    @Override
    public boolean isNotEmptyObject() {
        return isNotEmptyObject;
    }

    @Override
    public void setIsNotEmptyObject(boolean val) {
        isNotEmptyObject = val;
    }
}

/*
 * Base DataModel for single objects: its cache key is the runtime class name plus an instance
 * identifier that defaults to "singleton". It is kept on disk but not in memory, it is never
 * encrypted, and it carries a loading flag that callers can set.
 */
package sa.dalnevan.vm.chat.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.chat.converter.JsonConverter;
import sa.dalnevan.vm.chat.protocol.DataModel;

public class ObjectDataModel implements DataModel, Cloneable {

    /**
     * Left null unless set, so every unnamed instance of one class shares a key, e.g.
     * "ObjectDataModel_singleton".
     */
    private String instanceIdentifier; // for assigning unique identifier to this object

    @SerializedName("DataObjectCreation")
    protected Date creationDate = new Date();
    /**
     * Runtime state reported by isLoading, whereas the list model always reports false.
     */
    private boolean isLoading;

    public ObjectDataModel() {
        super();
    }

    public ObjectDataModel(String instanceIdentifier) {
        setInstanceIdentifier(instanceIdentifier);
    }

    @Nullable
    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares the same creationDate Date; the
        // catch only satisfies the checked exception, since this class implements Cloneable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    @NonNull
    @Override
    public String getFullIdentification() {
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        if (this.instanceIdentifier != null)
            return instanceIdentifier;
        return "singleton";
    }

    @NonNull
    @Override
    public String getTypeIdentifier() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean needToEncrypt() {
        return false;
    }

    public void setInstanceIdentifier(String instanceIdentifier) {
        this.instanceIdentifier = instanceIdentifier;
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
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
        return JsonConverter.convertToJson(this);
    }
}

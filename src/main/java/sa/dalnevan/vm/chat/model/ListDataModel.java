/*
 * Makes an ArrayList usable as a cacheable DataModel whose cache key is the list's class name plus
 * an instance identifier; it is kept on disk but not in memory, and it is never encrypted.
 */
package sa.dalnevan.vm.chat.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import sa.dalnevan.vm.chat.converter.JsonConverter;
import sa.dalnevan.vm.chat.protocol.DataModel;

public class ListDataModel<T> extends ArrayList<T> implements DataModel {

    private String instanceIdentifier; // for assigning unique identifier to this object
    @SerializedName("DataObjectCreation")
    protected Date creationDate = new Date();

    public ListDataModel() {
        super();
    }

    public ListDataModel(String instanceIdentifier) {
        setInstanceIdentifier(instanceIdentifier);
    }

    @Override
    public Date getCreationDate() {
        return this.creationDate;
    }


    @NonNull
    @Override
    public String getFullIdentification() {
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        // Without an explicit identifier the key follows the contents: a list whose first element
        // is an ObjectDataModel yields "ListDataModel_ObjectDataModel", so saving and reading must
        // see the same first element type.
        if (instanceIdentifier != null)
            return instanceIdentifier;
        if (!isEmpty() && get(0) instanceof DataModel)
            return ((DataModel) get(0)).getTypeIdentifier();
        // getComponentType returns null for any non-array class, so this fallback gives "unknown",
        // e.g. "ListDataModel_unknown" for an empty list.
        return getClass().getComponentType() != null ?
                getClass().getComponentType().getSimpleName() : "unknown";
    }

    @NonNull
    @Override
    public String getTypeIdentifier() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean needToEncrypt() {
        return false;
    }


    public void setInstanceIdentifier(String instanceIdentifier) {
        this.instanceIdentifier = instanceIdentifier;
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

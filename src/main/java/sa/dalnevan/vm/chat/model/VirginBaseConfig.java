/*
 * Holds one base URL as a cacheable data model, returning it through getBaseUrl and describing
 * itself to the cache layer through the DataModel methods. Every instance reports the same fixed
 * instance identifier. Each one asks for both memory and disk caching, no encryption and no
 * creation date, and serializes itself through JsonConverter.
 */
package sa.dalnevan.vm.chat.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import sa.dalnevan.vm.chat.converter.JsonConverter;
import sa.dalnevan.vm.chat.protocol.DataModel;

public class VirginBaseConfig implements DataModel {

    //region DISC/MEMORY CACHE
    private String baseUrl;
    //endregion

    //region DataModel

    public VirginBaseConfig() {
        // Starting from an empty string rather than null means a default-built object never
        // returns null from getBaseUrl.
        baseUrl = "";
    }

    public VirginBaseConfig(String virginBaseUrl) {
        baseUrl = virginBaseUrl;
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return "config";
    }

    @NonNull
    @Override
    public String getTypeIdentifier() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public String getFullIdentification() {
        // Joins the type and instance names, so every instance yields the same key,
        // VirginBaseConfig_config.
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @Override
    public boolean needToEncrypt() {
        return false;
    }

    //endregion

    //region JsonModel

    @Override
    public String toJson() {
        return JsonConverter.convertToJson(this);
    }

    @Override
    @Nullable
    public Date getCreationDate() {
        return null;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }
    //endregion

    //region PUBLIC
    public String getBaseUrl() {
        return baseUrl;
    }

    //endregion PUBLIC
}

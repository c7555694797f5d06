/*
 * Makes a navigation route definition storable in the cache layer, keyed by class name plus a
 * graph id. Memory and disk caching are both requested, with the disk copy left unencrypted, and
 * the object is turned into JSON through JsonSerializer.
 */
package sa.dalnevan.vm.model;

import androidx.annotation.NonNull;

import com.dalnevan.common.navigation.model.NavigationRouteDefinition;

import callbacks2.CacheableItem;
import json.JsonSerializer;

public class NavigationRouteDefinitionModel extends NavigationRouteDefinition implements
    CacheableItem {

    public NavigationRouteDefinitionModel() {
    }

    @Override
    @NonNull
    public String getTypeIdentifier() {
        return getClass().getSimpleName();
    }

    private String graphId;

    public NavigationRouteDefinitionModel(String graphId){
        setGraphId(graphId);
    }

    public void setGraphId(String graphId) {
        this.graphId = graphId;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public boolean shouldEncryptDiskCache() {
        return false;
    }

    @NonNull
    @Override
    public String getFullIdentification() {
        // With no graph id this yields "NavigationRouteDefinitionModel_singleton", and with graph
        // id "main" it yields "NavigationRouteDefinitionModel_main". A subclass changes the first
        // part, since getSimpleName follows the runtime class.
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }


    @NonNull
    public String getInstanceIdentifier() {
        if (graphId != null) {
            return graphId;
        }
        return "singleton";
    }

    @Override
    public String toJson() {
        return JsonSerializer.serialize(this);
    }

    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isNotEmptyObject() {
        return isNotEmptyObject;
    }

    @Override
    public void setIsNotEmptyObject(boolean isNotEmptyObject) {
        this.isNotEmptyObject = isNotEmptyObject;
    }

    /**
     * Starts as true, so an instance counts as non-empty until setIsNotEmptyObject says otherwise.
     */
    private boolean isNotEmptyObject = true;


}

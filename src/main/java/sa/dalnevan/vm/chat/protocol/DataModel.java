package sa.dalnevan.vm.chat.protocol;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Interface defines a mandatory model for the cache mechanism
 */
public interface DataModel {

    // Will be used to know whether the particular instance should be stored in the memory cache or not
    boolean shouldMaintainMemoryCache();

    // Will be used to know whether the particular instance should be stored in the disk cache or not
    boolean shouldMaintainDiskCache ();

    // Will be used to know whether the particular instance needs to be encrypted
    boolean needToEncrypt ();

    // Will be the identifier for the type of model represented by the model itself
    @NonNull
    String getTypeIdentifier ();

    // Will be the unique identifier for the model itself across the type
    @NonNull
    String getInstanceIdentifier ();

    // Will be the string containing the identification unique across the application
    @NonNull
    String getFullIdentification ();

    // Will always be the JSON
    String toJson ();

    // Will return the time at which the current model is created
    @Nullable
    Date getCreationDate ();

    // Will be used to determine whether the current model is still loading
    boolean isLoading ();

}

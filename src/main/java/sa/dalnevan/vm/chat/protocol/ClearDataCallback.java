package sa.dalnevan.vm.chat.protocol;

/**
 * Will be called to force clear the entire data of the entity
 */
public interface ClearDataCallback {

    // Will clear the data of the current implementer
    void clearData();

}

package sa.dalnevan.vm.chat.manager.datamanagers;

import sa.dalnevan.vm.chat.ui.base.datamanager.BaseDataManager;

/**
 * Reads and writes the cached models (headers, base config, lists) in the memory and disk
 * stores, with no API of its own; there is one instance per process.
 */
public class CacheDataManager extends BaseDataManager {

    private static volatile CacheDataManager mInstance;

    private CacheDataManager() {
    }

    public static CacheDataManager getInstance() {
        if (mInstance == null)
            synchronized (CacheDataManager.class) {
                if (mInstance == null)
                    mInstance = new CacheDataManager();
            }
        return mInstance;
    }
}

/*
 * Process-wide singleton that stores and reads session models in the inherited CachedRepository
 * cache. Every method hands its work straight to saveToCache, getFromCache, getFromCacheAllowEmpty
 * or deleteFromCache. Lookups take an instance of the wanted model, often freshly constructed, and
 * that instance selects which cached entry comes back. Saves and reads go through the same
 * instance, so a read returns whatever the last save of that model type left there.
 */
package app.repository;

import app.data.base.CachedRepository;
import callbacks2.CacheableItem;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.number.CustomerNumber;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;

/**
 * The session's cached models (login response, numbers, pending navigation, family flow info):
 * NumberRepository.getCustomerNumberDetails reads the cached CustomerNumber through this instance.
 */
public class CustomerNumberRepository extends CachedRepository {

    /**
     * Volatile, so a thread that sees a non-null reference outside the lock also sees a fully
     * constructed object, as double-checked locking requires.
     */
    private static volatile CustomerNumberRepository instance;

    /**
     * Protected rather than private, so subclasses can construct it; other callers go through
     * getInstance.
     */
    protected CustomerNumberRepository(){
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static CustomerNumberRepository getInstance() {
        if (instance == null) {
            synchronized (CustomerNumberRepository.class) {
                if (instance == null) {
                    instance = new CustomerNumberRepository();
                }
            }
        }

        return instance;
    }

    /**
     * Accepts any object and puts it in the cache without checking its type.
     */
    public void save(Object data) {
        saveToCache(data);
    }

    /**
     * As getFromCacheAllowEmpty: on a miss, null when updateViewWhenEmpty is false.
     */
    public <T extends CacheableItem> T find(T cacheable, boolean updateViewWhenEmpty) {
        return getFromCacheAllowEmpty(cacheable, updateViewWhenEmpty);
    }

    public <T extends CacheableItem> T read(T cacheable) {
        return getFromCache(cacheable);
    }

    public <T extends CacheableItem> void clear(T cacheable) {
        deleteFromCache(cacheable);
    }

    /**
     * Same lookup as find, with the return type fixed to CustomerNumber.
     */
    public CustomerNumber getCustomerNumber(CustomerNumber customerNumber, boolean updateViewWhenEmpty) {
        return getFromCacheAllowEmpty(customerNumber, updateViewWhenEmpty);
    }

    public void saveProductResponse(ProductResponse productResponse) {
        saveToCache(productResponse);
    }

    /**
     * Uses the same saveToCache path as save, with the argument limited to a LoginResponse.
     */
    public void updateLoginResponse(LoginResponse loginResponse) {
        saveToCache(loginResponse);
    }

    public void saveFamilyFlowInfo(FamilyFlowInfo familyFlowInfo) {
        saveToCache(familyFlowInfo);
    }

    /**
     * The pending navigation, kept until the caller replaces it with an empty instance.
     */
    public NavigationDetails getNavigationDetails(NavigationDetails navigationDetails, boolean updateViewWhenEmpty) {
        return getFromCacheAllowEmpty(navigationDetails, updateViewWhenEmpty);
    }

    public void setNavigationDetails(NavigationDetails navigationDetails) {
        saveToCache(navigationDetails);
    }
}

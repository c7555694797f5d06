package app.repository;

import app.data.base.CachedRepository;

/**
 * Has no methods of its own. NumberRepository.getCustomerNumberDetails reads the cached
 * CustomerNumber through this instance.
 */
public class CustomerNumberRepository extends CachedRepository {

    private static volatile CustomerNumberRepository instance;

    protected CustomerNumberRepository(){
    }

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
}

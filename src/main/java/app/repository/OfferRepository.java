/*
 * Holds only a lazily created shared instance obtained through double-checked locking, and adds no
 * methods beyond those inherited from CachedRepository.
 */
package app.repository;

import app.data.base.CachedRepository;

public class OfferRepository extends CachedRepository {

    private static volatile OfferRepository instance;

    public static OfferRepository getInstance() {
        if (null == instance) {
            synchronized (OfferRepository.class) {
                if (null == instance) {
                    instance = new OfferRepository();
                }
            }
        }
        return instance;
    }

}

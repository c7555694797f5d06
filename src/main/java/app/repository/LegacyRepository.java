/*
 * Keeps one lazily created LegacyRepository, built on the first getInstance call and returned on
 * later calls. Whatever else it does is inherited from CachedRepository.
 */
package app.repository;

import app.data.base.CachedRepository;

/**
 * Legacy repository with no operations of its own.
 */
@Deprecated
public class LegacyRepository extends CachedRepository {

    private static volatile LegacyRepository instance;

    protected LegacyRepository() {
    }

    public static LegacyRepository getInstance() {
        if (instance == null) {
            instance = new LegacyRepository();
        }
        return instance;
    }

}

package repository;

import app.repository.ReferenceAdapters;
import app.repository.StorefrontApi;
import app.repository.StorefrontRepository;

import dagger.internal.Preconditions;

/**
 * Dagger provider for the StorefrontApi binding: the module hands back the repository as its
 * interface, and a null result is rejected.
 */
public final class StorefrontApiProvider {

    private StorefrontApiProvider() {
    }

    public static StorefrontApi provide(ReferenceAdapters module, StorefrontRepository repository) {
        return Preconditions.checkNotNullFromProvides(module.provideStorefrontApi(repository));
    }
}

package app.repository;

import dagger.internal.Provider;

public final class ServiceFactory2 implements Provider {
    /**
     * Returns a new DocumentRepository on every call; nothing is shared.
     */
    public static DocumentRepository create() {
        return new DocumentRepository();
    }
}

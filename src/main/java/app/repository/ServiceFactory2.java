package app.repository;

import app.inject.Factory;

public final class ServiceFactory2 implements Factory {
    /**
     * Returns a new DocumentRepository on every call; nothing is shared.
     */
    public static DocumentRepository create() {
        return new DocumentRepository();
    }
}

package app.repository;

import gn.d_2;

public final class ServiceFactory2 implements d_2 {
    /**
     * Returns a new DocumentRepository on every call; nothing is shared.
     */
    public static DocumentRepository create() {
        return new DocumentRepository();
    }
}

/*
 * Returns a new DocumentRepository on every create call, and nothing is kept between calls.
 */
package app.repository;


public final class DocumentRepositoryFactory {
    public static DocumentRepository create() {
        return new DocumentRepository();
    }
}

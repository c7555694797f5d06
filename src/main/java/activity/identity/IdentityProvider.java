/*
 * Maps an object of type T to its ComponentIdentity tracking key.
 */
package activity.identity;

public interface IdentityProvider<T> {
    ComponentIdentity identify(T object);
}

package scoped;

import javax.inject.Provider;

/**
 * Marker interface for scoped providers.
 */
public interface ScopedProviderType<T> extends Provider<T> {}

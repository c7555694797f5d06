package scoped;

import provider.Provider;

/**
 * Marker interface for scoped providers.
 */
public interface ScopedProviderType<T> extends Provider<T> {}

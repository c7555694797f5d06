package scoped;

import javax.inject.Provider;

/** A provider generated for one binding: creates the value each time get is called. */
public interface b_2<T> extends Provider<T> {
}

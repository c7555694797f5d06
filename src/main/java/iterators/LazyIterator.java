/*
 * Wraps an Iterable and delays calling its iterator() until the first hasNext, next or remove.
 * After that it delegates every call to that one iterator.
 */
package iterators;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> iterable;
    private Iterator<? extends T> iterator;

    public LazyIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    /**
     * Creates the iterator once and reuses it on later calls, so each LazyIterator walks the
     * iterable a single time.
     */
    private void ensureIterator() {
        if (iterator != null) return;

        iterator = iterable.iterator();
    }

    @Override
    public boolean hasNext() {
        ensureIterator();
        return iterator.hasNext();
    }

    @Override
    public T next() {
        ensureIterator();
        return iterator.next();
    }

    @Override
    public void remove() {
        ensureIterator();
        iterator.remove();
    }
}

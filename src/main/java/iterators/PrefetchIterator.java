/*
 * Generic look-ahead iterator. computeNext must set hasNextValue and, when it is true, nextValue.
 * hasNext triggers computeNext only once, before the first element, and next advances it after
 * that.
 */
package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class PrefetchIterator<T> implements Iterator<T> {
    protected boolean hasNextValue, prefetched;
    protected T nextValue;

    @Override
    public boolean hasNext() {
        if (!prefetched) {
            computeNext();
            prefetched = true;
        }
        return hasNextValue;
    }

    protected abstract void computeNext();

    @Override
    public T next() {
        if (!prefetched) hasNext();
        if (!hasNextValue) throw new NoSuchElementException();
        T retVal = nextValue;
        computeNext();
        // Once the source is exhausted, the stored reference is cleared so the iterator no longer
        // holds the last element.
        if (!hasNextValue) nextValue = null;
        return retVal;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}

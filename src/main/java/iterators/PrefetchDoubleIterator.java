/*
 * Double iterator that keeps one value ahead. Each subclass computeNext must set hasNextValue and,
 * when it is true, nextValue.
 */
package iterators;

import java.util.NoSuchElementException;

public abstract class PrefetchDoubleIterator extends DoubleIterator {
    protected boolean hasNextValue, prefetched;
    protected double nextValue;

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
    public double nextDouble() {
        // Takes the prefetched value, then computes the following one before returning, so the
        // next hasNext answers without further work.
        if (!prefetched) hasNext();
        if (!hasNextValue) throw new NoSuchElementException();
        double retVal = nextValue;
        computeNext();
        return retVal;
    }
}

/*
 * Adapts a primitive nextDouble source to Iterator<Double>. next boxes the value without checking
 * hasNext, and remove always throws.
 */
package iterators;

import java.util.Iterator;

public abstract class DoubleIterator implements Iterator<Double> {
    @Override
    public Double next() {
        return nextDouble();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }

    public abstract double nextDouble();
}

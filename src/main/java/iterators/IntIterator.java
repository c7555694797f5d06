/*
 * Adapts a primitive nextInt source to Iterator<Integer>. next boxes the value without checking
 * hasNext, and remove always throws.
 */
package iterators;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Integer> {
    @Override
    public Integer next() {
        return nextInt();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }

    public abstract int nextInt();
}

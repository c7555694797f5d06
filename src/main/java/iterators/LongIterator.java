/*
 * Adapts a primitive nextLong source to Iterator<Long>. next boxes the value without checking
 * hasNext, and remove always throws.
 */
package iterators;

import java.util.Iterator;

public abstract class LongIterator implements Iterator<Long> {

    @Override
    public Long next() {
        return this.nextLong();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }

    public abstract long nextLong();
}

package util.compat;

import util.function.IntFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final public class StreamUtils {

    /**
     *
     * @param itor original data
     * @param creator creates the target array for a given size
     * @param <T> type parameter
     * @param <R> type parameter
     * @return new array with the elements in iteration order, like {@link ArrayList#toArray(Object[])}
     */
    @NotNull
    public static<T,R>
    R[] toArray(@NotNull Iterator<? extends T> itor,@NotNull IntFunction<R[]> creator){
        // Drains the iterator completely before any array is built; the iterator is exhausted
        // afterwards.
        List<? extends T> list = toList(itor);
        final int size = list.size();
        ArrayCompat.checkStreamSize(size);
        // The Object[] already has exactly size slots, so toArray fills it instead of allocating a
        // new array.
        Object[] tmp = list.toArray(ArrayCompat.copyOf(size, new Object[0]));
        final R[] withSameType = creator.apply(size);
        // creator must return an array of length at least size, or this throws
        // IndexOutOfBoundsException. Elements that don't fit R throw ArrayStoreException.
        System.arraycopy(tmp,0,withSameType,0,size);
        return withSameType;
    }

    /**
     * {@link ArrayList} may not be the best one, you may want your own collection
     * semantics
     *
     * @param itor original data
     * @param <T> the information of type parameter
     * @return collect all elements to a new List
     */
    @NotNull
    public static<T>
    List<T> toList(@NotNull Iterator<? extends T> itor){
        List<T> list = new ArrayList<>();
        while(itor.hasNext()){
            list.add(itor.next());
        }
        return list;
    }

}

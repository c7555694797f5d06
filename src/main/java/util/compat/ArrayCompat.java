package util.compat;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Array helpers with a reflective fallback for runtimes where
 * <code>Arrays.copyOf</code> is missing.
 */
final public class ArrayCompat {

    /**
     * Rejects sizes at or above Integer.MAX_VALUE - 8 (2147483639). A size of 2147483638 still
     * passes.
     */
    static void checkStreamSize(long size){
        if(size >= Integer.MAX_VALUE-8){
            throw new IllegalArgumentException("Stream size exceeds max array size");
        }
    }

    /**
     * Same api as <code>Arrays.copyOf</code>.
     * The array component type is dependent on the original argument type.
     * @see java.util.Arrays#copyOf(Object[], int)
     * @param newLength the new length of the returned array
     * @param original copy from array
     * @return a new array, not the original argument
     */
    public static <E>
    E[] copyOf(int newLength, E... original){
        try{
            return Arrays.copyOf(original,newLength);
        }catch(NoSuchMethodError e){
            return copyOfReflective(original,newLength);
        }
    }

    /**
     * see also {@link ArrayCompat#copyOf(int, Object[])}
     * This method is a reflective way to create a new array as newLength
     * with the same component type as original's.
     *
     * @param original the original type information to get array component type
     * @param newLength the new length of the returned array
     * @return a new array, not the original argument
     */
    @SuppressWarnings("unchecked")
    public static <E>
    E[] copyOfReflective(E[] original, int newLength){
        // The component type comes from the runtime class of original, so passing a String[]
        // returns a String[] even though E is erased. A null original throws NullPointerException.
        final Object arr = Array.newInstance(original.getClass().getComponentType(), newLength);
        // Shrinking truncates and growing pads with null. For example, copying 3 elements to
        // length 5 leaves the last 2 entries null.
        System.arraycopy(original,0,arr,0,Math.min(newLength,original.length));
        return (E[]) arr;
    }
}

/*
 * Generic single-method consumer that accepts one value of type T.
 */
package callbacks2;

public interface ValueCallback<T> {

    void accept(T t);

}

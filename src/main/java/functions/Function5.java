package functions;

/** A filter step: takes a value and gives back the value to go on with. */
public interface Function5<T> {
    T apply(T value);
}

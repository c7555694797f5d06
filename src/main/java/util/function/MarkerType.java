package util.function;

/**marker type*/
public interface MarkerType<T> {
}

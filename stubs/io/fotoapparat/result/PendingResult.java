// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A result that is handed to the callback as soon as it is asked for. */
public class PendingResult<T> {
    private final T value;

    public PendingResult(T value) {
        this.value = value;
    }

    public void whenAvailable(Function1<? super T, Unit> callback) {
        callback.invoke(value);
    }
}

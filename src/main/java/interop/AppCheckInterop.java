package interop;

/** The App Check interface that other Firebase components see (they ask it for tokens). */
public interface AppCheckInterop {
}

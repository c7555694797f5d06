// Stand-in for Firebase's com.google.firebase.inject.Provider (the obfuscated name d7.b_2 the app's perf code uses).
package d7;

public interface b_2<T> {
    T get();
}

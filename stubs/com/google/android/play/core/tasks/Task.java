// Stand-in for Play Core tasks (old play:core, not served) (not served by Maven Central): only the members the app's code calls.
package com.google.android.play.core.tasks;

public class Task<T> {
    public Object addOnCompleteListener(Object p0) { return null; }
    public Object addOnFailureListener(Object p0) { return null; }
}

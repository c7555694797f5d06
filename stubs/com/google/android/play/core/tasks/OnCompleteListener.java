// Stand-in for Play Core tasks (old play:core, not served) (not served by Maven Central): only the members the app's code calls.
package com.google.android.play.core.tasks;

public class OnCompleteListener<T> {
}

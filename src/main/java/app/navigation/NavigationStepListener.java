/*
 * Callback with a single method that receives an Android Context on each step.
 */
package app.navigation;

import android.content.Context;

public interface NavigationStepListener {
    void onStep(Context context);
}

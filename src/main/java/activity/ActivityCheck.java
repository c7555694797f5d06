/*
 * Reports whether an activity is an a0_2; a null activity gives false.
 */
package activity;

import android.app.Activity;

import com.instabug.library.a0_2;

public class ActivityCheck {

    public static boolean isSdkActivity(Activity activity) {
        return activity instanceof a0_2;
    }
}

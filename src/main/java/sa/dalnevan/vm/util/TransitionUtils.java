/*
 * Supplies enter and exit animation resource pairs for forward and backward navigation and applies
 * a pair to an Activity.
 */
package sa.dalnevan.vm.util;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import sa.friendimobile.vm.R;

public final class TransitionUtils {

    @NonNull
    public static Pair<Integer, Integer> getForwardTransition() {
        return Pair.create(R.anim.enter_left, R.anim.exit_right);
    }

    @NonNull
    public static Pair<Integer, Integer> getBackwardTransition() {
        return Pair.create(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Contexts that are not an Activity are ignored silently; first is the enter animation and
     * second the exit one.
     */
    public static void applyTransition(@NonNull Context context, @NonNull Pair<Integer, Integer> animIds) {
        if (!(context instanceof Activity)) {
            return;
        }
        ((Activity) context).overridePendingTransition(animIds.first, animIds.second);
    }
}

/*
 * Supplies a pair of animation resource ids, one for entering and one for exiting.
 */
package welcome.core;

import androidx.annotation.AnimRes;

public interface WelcomeAnimations {

    @AnimRes
    int getEnterAnimation();

    @AnimRes
    int getExitAnimation();
}

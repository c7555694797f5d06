/*
 * Fragment-backed view contract for showing the live or beta welcome and for closing it.
 */
package welcome.core;

import androidx.fragment.app.Fragment;

import mvp.ViewContract;

public interface WelcomeFragmentView extends ViewContract<Fragment> {
    void showLiveWelcome();

    void showBetaWelcome();

    void closeWelcome();
}

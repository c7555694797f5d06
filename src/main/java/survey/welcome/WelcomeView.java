/*
 * Declares the two theme callbacks that WelcomePresenter invokes on its fragment view.
 */
package survey.welcome;

import androidx.fragment.app.Fragment;

import mvp.ViewContract;

public interface WelcomeView extends ViewContract<Fragment> {
    void showDefaultTheme();

    void showWhiteLabelTheme();
}

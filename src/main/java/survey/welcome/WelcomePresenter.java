/*
 * Picks the welcome theme: white-label when the WHITE_LABELING feature state is ENABLED, default
 * otherwise. A null view reference or a null referent skips theming.
 */
package survey.welcome;

import mvp.BasePresenter;

import settings.FeatureFlags;

class WelcomePresenter extends BasePresenter<WelcomeView> {

    public WelcomePresenter(WelcomeView view) {
        super(view);
    }

    public void applyTheme() {
        if (viewRef == null) return;

        final WelcomeView view = viewRef.get();

        if (view == null) return;

        if (FeatureFlags.getFeatureState(com.instabug.library.a_2.WHITE_LABELING) == com.instabug.library.a_2.a_3.ENABLED) {
            view.showWhiteLabelTheme();
        } else {
            view.showDefaultTheme();
        }
    }
}

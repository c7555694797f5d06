/*
 * Presenter that picks which welcome variant a fragment view shows. When the WHITE_LABELING
 * feature state is ENABLED it asks for the beta welcome, and otherwise for the live one.
 */
package welcome.core;

import com.instabug.library.f0_2;

import mvp.BasePresenter;

public class WelcomeFragmentPresenter extends BasePresenter<WelcomeFragmentView> {

    public WelcomeFragmentPresenter(WelcomeFragmentView view) {
        super(view);
    }

    private void dismissView() {
        if (viewRef != null) {
            WelcomeFragmentView v = viewRef.get();
            if (v != null)
                v.closeWelcome();
        }
    }


    public void start() {
        if (viewRef != null) {
            WelcomeFragmentView view = viewRef.get();

            if (view != null) {
                // closeWelcome is called on the view before either variant is requested, so the
                // same view receives both calls, in that order.
                dismissView();
                if (isWhiteLabeled()) {
                    view.showBetaWelcome();
                } else {
                    view.showLiveWelcome();
                }
            }
        }
    }

    public void onPause() {

    }

    public boolean isWhiteLabeled() {
        return f0_2.y().q(com.instabug.library.a_2.WHITE_LABELING) == com.instabug.library.a_2.a_3.ENABLED;

    }
}

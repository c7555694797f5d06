/*
 * Builds the welcome pages and hands them to a WelcomePagesView. showWelcome first sets the
 * powered-by footer from the white-labeling state, then runs either the live flow, which is one
 * page dismissed after five seconds, or the beta flow of intro, how-to-report and finish pages; a
 * null mode counts as beta. Each page's text comes from PlaceholderResolver with a view string as
 * the fallback argument. The live and how-to-report pages take their image and text from the
 * invocation event that selectReportType picks out of InvocationManager's current events. The view
 * is captured once in the constructor, and every call on it checks for null first.
 */
package welcome.pages;

import android.os.Handler;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.instabug.library.a_2;
import com.instabug.library.e_2;
import com.instabug.library.f_2;
import com.instabug.library.s_2;
import com.instabug.library.x_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import invocation.InstabugInvocationEvent;
import invocation.InvocationManager;
import mvp.BasePresenter;
import settings.FeatureFlags;
import placeholder.PlaceholderResolver;

public class WelcomePagesPresenter extends BasePresenter<WelcomePagesView> {
    @Nullable
    private final WelcomePagesView view;

    public WelcomePagesPresenter(WelcomePagesView view) {
        super((view));
        this.view = viewRef.get();
    }


    private WelcomePageFragment buildLivePage() {

        String title = null;
        String subtitle = null;
        @DrawableRes
        int imageRes = getIconRes(selectReportType(getReportTypes()));

        if (view != null) {
            title = PlaceholderResolver.resolve(f_2.a_2.LIVE_WELCOME_MESSAGE_TITLE, view.getString(x_2.o));
            // Only four events have a case; if a single-item list returns any other event,
            // subtitle stays null.
            switch (selectReportType(getReportTypes())) {
                case SHAKE:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.LIVE_WELCOME_MESSAGE_CONTENT, view.getString(x_2.j));
                    break;
                case FLOATING_BUTTON:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.LIVE_WELCOME_MESSAGE_CONTENT, view.getString(x_2.h));
                    break;
                case SCREENSHOT:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.LIVE_WELCOME_MESSAGE_CONTENT, view.getString(x_2.i));
                    break;
                case TWO_FINGER_SWIPE_LEFT:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.LIVE_WELCOME_MESSAGE_CONTENT, view.getString(x_2.k));
                    break;
            }
        }

        // The true flag gives the live page its extra root padding.
        return WelcomePageFragment.newLivePaddingInstance(imageRes, title, subtitle, true);
    }

    private WelcomePageFragment buildBetaIntroPage() {
        String title = null;
        String subtitle = null;
        if (view != null) {
            title = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_WELCOME_STEP_TITLE, view.getString(x_2.n));
            subtitle = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_WELCOME_STEP_CONTENT, view.getString(x_2.m));
        }

        // The intro image depends only on whether the current theme is the light theme.
        return WelcomePageFragment.newInstance(FeatureFlags.getTheme() == e_2.InstabugColorThemeLight ? s_2.q : s_2.r, title, subtitle);
    }

    private void closeView() {
        if (view != null) {
            view.closeWelcome();
        }
    }

    private void updateFooter() {
        if (view != null) {
            // Same white-labeling check as WelcomeFragmentPresenter.isWhiteLabeled, read here
            // through FeatureFlags.
            if (FeatureFlags.getFeatureState(a_2.WHITE_LABELING) == a_2.a_3.ENABLED) {
                view.hidePoweredBy();
            } else {
                view.showPoweredBy();
            }
        }
    }

    // A single event wins; otherwise shake, screenshot, two-finger swipe, then floating button.
    @VisibleForTesting
    InstabugInvocationEvent selectReportType(List<InstabugInvocationEvent> reportTypes) {

        // Example: [FLOATING_BUTTON, SCREENSHOT] gives SCREENSHOT, and an empty list, which
        // getReportTypes returns when no events are set, falls through to FLOATING_BUTTON.
        if (reportTypes.size() == 1) {
            return reportTypes.get(0);
        } else if (reportTypes.contains(InstabugInvocationEvent.SHAKE)) {
            return InstabugInvocationEvent.SHAKE;
        } else if (reportTypes.contains(InstabugInvocationEvent.SCREENSHOT)) {
            return InstabugInvocationEvent.SCREENSHOT;
        } else if (reportTypes.contains(InstabugInvocationEvent.TWO_FINGER_SWIPE_LEFT)) {
            return InstabugInvocationEvent.TWO_FINGER_SWIPE_LEFT;
        } else {
            return InstabugInvocationEvent.FLOATING_BUTTON;
        }
    }

    @VisibleForTesting
    /*package*/
    List<InstabugInvocationEvent> getReportTypes() {
        // A null array from the manager becomes an empty list. A non-null array is wrapped by
        // Arrays.asList, giving a fixed-size list backed by that array.
        if (InvocationManager.getInstance().getInvocationEvents() != null) {
            return Arrays.asList(InvocationManager.getInstance().getInvocationEvents());
        }
        return new ArrayList<>();
    }

    @DrawableRes
    private int getIconRes(InstabugInvocationEvent type) {
        // Each case returns the first icon under the light theme and the second otherwise; SHAKE
        // and any unlisted event use the default pair.
        switch (type) {
            case FLOATING_BUTTON:
                return FeatureFlags.getTheme() == e_2.InstabugColorThemeLight ? s_2.g : s_2.h;
            case SCREENSHOT:
                return FeatureFlags.getTheme() == e_2.InstabugColorThemeLight ? s_2.i : s_2.j;
            case TWO_FINGER_SWIPE_LEFT:
                return FeatureFlags.getTheme() == e_2.InstabugColorThemeLight ? s_2.o : s_2.p;
            default:
                return FeatureFlags.getTheme() == e_2.InstabugColorThemeLight ? s_2.k : s_2.l;
        }
    }

    private WelcomePageFragment buildHowToReportPage() {

        String title = null;
        String subtitle = null;
        @DrawableRes
        int imageRes = getIconRes(selectReportType(getReportTypes()));

        if (view != null) {
            title = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_TITLE, view.getString(x_2.l));
            switch (selectReportType(getReportTypes())) {
                case SHAKE:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.getString(x_2.j));
                    break;
                case FLOATING_BUTTON:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.getString(x_2.h));
                    break;
                case SCREENSHOT:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.getString(x_2.i));
                    break;
                case TWO_FINGER_SWIPE_LEFT:
                    subtitle = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.getString(x_2.k));
                    break;
            }
        }

        // Unlike the live page, this page is built without the extra root padding.
        return WelcomePageFragment.newInstance(imageRes, title, subtitle);
    }

    private WelcomePageFragment buildFinishPage() {

        String title = null;
        String subtitle = null;

        if (view != null) {
            title = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_FINISH_STEP_TITLE, view.getString(x_2.g));
            subtitle = PlaceholderResolver.resolve(f_2.a_2.BETA_WELCOME_MESSAGE_FINISH_STEP_CONTENT, view.getString(x_2.f));
        }

        return WelcomePageFragment.newInstance(FeatureFlags.getTheme() == e_2.InstabugColorThemeLight ? s_2.m : s_2.n, title, subtitle);
    }

    private List<WelcomePageFragment> buildBetaPages() {
        List<WelcomePageFragment> pages = new ArrayList<>();

        // The list order is intro, how-to-report, finish, and showPages receives it unchanged.
        pages.add(buildBetaIntroPage());
        pages.add(buildHowToReportPage());
        pages.add(buildFinishPage());

        return pages;
    }

    private List<WelcomePageFragment> buildLivePages() {
        List<WelcomePageFragment> pages = new ArrayList<>();

        pages.add(buildLivePage());

        return pages;
    }

    public void showBetaWelcome() {
        // Pages are built before the view check, so they exist even when no view will show them.
        List<WelcomePageFragment> pages = this.buildBetaPages();
        if (view != null) {
            view.showPages(pages);
        }
    }

    public void showLiveWelcome() {
        List<WelcomePageFragment> pages = this.buildLivePages();
        // new Handler() below binds to the calling thread's Looper, so this method must run on a
        // thread that has one.
        if (view != null) {
            view.showPages(pages);

            // The live welcome dismisses itself after five seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        // Runs five seconds later even if the view was closed in the meantime;
                        // only the captured reference is checked for null.
                        view.dismiss();
                    }
                }
            }, 5000);

        }
    }

    public void showWelcome(@Nullable WelcomeMode welcomeMode) {
        // The footer is updated before either flow starts, whatever the mode.
        updateFooter();
        if (welcomeMode == null) {
            welcomeMode = WelcomeMode.BETA;
        }

        switch (welcomeMode) {
            case LIVE:
                showLiveWelcome();
                // closeWelcome runs immediately after the live pages are handed over, while
                // dismiss still follows after the delay.
                closeView();
                break;
            case BETA:
            default:
                showBetaWelcome();
                break;

        }
    }


}

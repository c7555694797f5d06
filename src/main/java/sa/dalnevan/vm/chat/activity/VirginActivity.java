/*
 * Abstract base for chat screens. It swaps VirginFragment steps into R.id.container_fragment,
 * builds view models from the Injection factory, and wires their errors to dialogs and their
 * progress to a view. onCreate applies the status-bar theme, calls setCurrentScreen, records
 * whether the toolbar is tagged dark, and forwards any starter notification id. Subclasses supply
 * the progress view and its parent by overriding getProgress and getViewGroup.
 */
package sa.dalnevan.vm.chat.activity;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import timber.log.Timber;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.fragment.VirginFragment;
import sa.dalnevan.vm.chat.network.VirginError;
import sa.dalnevan.vm.chat.ui.base.BaseViewModel;
import sa.dalnevan.vm.chat.ui.base.EmptyViewModel;
import sa.dalnevan.vm.chat.ui.base.Injection;
import sa.dalnevan.vm.chat.util.ChatDialogUtils;
import sa.dalnevan.vm.chat.util.InputUtils;

@SuppressWarnings("Deprecation")
public abstract class VirginActivity extends BaseActivity {

    /**
     * True only after checkToolbarTheme saw a toolbar whose tag equals "darkToolbar"; a null
     * toolbar or tag leaves it false.
     */
    private boolean darkToolBarStyle;

    public static final String EXTRA_STARTER_NOTIFICATION_ID = "extra_starter_notification_id";
    private String screenName;

    /**
     * Pushes a step onto the back stack. With isNext true it enters with enter_left and exits with
     * exit_right, and Back replays enter_right/exit_left; false mirrors all four. An empty
     * container drops enter and exit to 0, so the first step appears without a slide while the pop
     * animations stay. Nothing is committed when f is null or isAlive() is false.
     */
    public void addToStackFragment(final VirginFragment f, boolean isNext) {
        int enter = isNext ? R.anim.enter_left : R.anim.enter_right;
        int exit = isNext ? R.anim.exit_right : R.anim.exit_left;
        int popEnter = isNext ? R.anim.enter_right : R.anim.enter_left;
        int popExit = isNext ? R.anim.exit_left : R.anim.exit_right;
        if (getSupportFragmentManager().findFragmentById(R.id.container_fragment) == null) {
            enter = 0;
            exit = 0;
        }
        if (null != f && isAlive()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(enter, exit, popEnter, popExit)
                    .replace(R.id.container_fragment, f, "STEP:" + f.getName())
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Starts a delayed transition on the content view so the next layout changes animate; any
     * exception is printed and swallowed, so the caller carries on.
     */
    public void beginAnimation() {
        try {
            androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void checkToolbarTheme(final Toolbar toolbar) {
        darkToolBarStyle = toolbar != null && toolbar.getTag() != null && toolbar.getTag().equals("darkToolbar");

    }

    public EmptyViewModel getEmptyViewModel() {
        return getViewModel(this, EmptyViewModel.class);
    }

    protected View getProgress() {
        return null;
    }

    public String getScreenName() {
        return screenName;
    }

    protected ViewGroup getViewGroup() {
        return null;
    }

    /**
     * The provider is scoped to the given activity, so repeated calls with the same class on the
     * same activity return the same instance.
     */
    public <T extends ViewModel> T getViewModel(BaseActivity activity, Class<T> modelClass) {
        return new ViewModelProvider(activity, Injection.provideViewModelFactory()).get(modelClass);
    }

    /**
     * Same lookup as getViewModel, then observes the error LiveData with this activity as
     * lifecycle owner, so each VirginError opens a dialog through observerError.
     */
    public <T extends BaseViewModel> T getViewModelWithBaseObservable(BaseActivity activity, Class<T> modelClass) {
        T viewModel = new ViewModelProvider(activity, Injection.provideViewModelFactory()).get(modelClass);
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    protected void hideKeyboard() {
        InputUtils.hideKeyboard(this);
    }

    protected final void invokeAnalyticsScreenUpdate() {

    }

    protected boolean isDarkToolBar() {
        return darkToolBarStyle;
    }

    protected Observer<VirginError> observerError() {
        return serviceError -> ChatDialogUtils.builder()
                .withContext(VirginActivity.this)
                .withVirginError(serviceError)
                .build().showError(getSupportFragmentManager());


    }

    /**
     * Returns early while getProgress() is null, so the default hooks make this a no-op. A
     * non-null getViewGroup() animates the change, and false sets GONE, so the view takes no
     * layout space.
     */
    protected Observer<Boolean> observerProgress() {
        return show -> {
            if (getProgress() == null) return;
            if (getViewGroup() != null) {
                TransitionManager.beginDelayedTransition(getViewGroup());
            }
            if (show) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notification id is forwarded only when the launching intent carries that extra.
        setupTheme();
        setCurrentScreen();
        checkToolbarTheme(getToolbar());
        if (getIntent() != null && getIntent().getStringExtra(EXTRA_STARTER_NOTIFICATION_ID) != null) {
            sendOpenNotificationEvent(getIntent().getStringExtra(EXTRA_STARTER_NOTIFICATION_ID));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        unBindView();
        invokeAnalyticsScreenUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void sendOpenNotificationEvent(String notificationId) {
        // Only passes a message with the id to Timber.b.
        Timber.e("LPNotification: OpenNotificationEvent failed Notification id = " + notificationId);
    }

    protected void setCurrentScreen() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
     * needed for setStatusBarColor to take effect.
     */
    protected void setupTheme() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_background_primary));
    }

    public void showGeneralError() {
        ChatDialogUtils.builder()
                .withTitle(getString(R.string.popup_21_1_title))
                .withBody(getString(R.string.general_error_unknown))
                .build()
                .show(getSupportFragmentManager());
    }

    /**
     * Replaces the step without a back-stack entry, so Back does not return to it. An empty
     * container gets no animation, as in addToStackFragment.
     */
    public void transitToFragment(VirginFragment f, boolean isNext) {
        int enter = isNext ? R.anim.enter_left : R.anim.enter_right;
        int exit = isNext ? R.anim.exit_right : R.anim.exit_left;

        if (getSupportFragmentManager().findFragmentById(R.id.container_fragment) == null) {
            enter = 0;
            exit = 0;
        }


        if (null != f && isAlive()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(enter, exit, enter, exit)
                    .replace(R.id.container_fragment, f, "STEP:" + f.getName())
                    .commit();
        }

    }

    /**
     * Cross-fades with fr_fadein/fr_fadeout, even when the container is empty, and adds no
     * back-stack entry.
     */
    public void transitToFragmentNoAnimation(final VirginFragment f) {
        int enter = R.anim.fr_fadein;
        int exit = R.anim.fr_fadeout;


        if (null != f && isAlive()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(enter, exit)
                    .replace(R.id.container_fragment, f, "STEP:" + f.getName())
                    .commit();
        }

    }
}

package sa.dalnevan.vm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.choice.MaterialDialog;
import app.payment.ui.BaseFragment;
import callbacks2.StringSelectionListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.DialogUtils;
import app.network.ApiException2;

/**
 * Base of the feature activities: a toolbar (R.id.toolbar) with an up button, one fragment
 * container (R.id.container_fragment) and the business config.
 */
public abstract class BaseActivity4 extends BaseActivity3 {

    @Nullable
    protected <T> T getIntentExtra(String key, Class<T> clazz) {
        return readParcelableExtra(key, clazz);
    }

    @Nullable
    protected <T> T getBundleExtra(@Nullable Bundle bundle, String key, Class<T> clazz) {
        return readParcelableFromBundle(bundle, key, clazz);
    }

    /**
     * The name the screen is tracked under in analytics.
     */
    public String getTrackingName() {
        return getScreenName();
    }

    public BusinessConfig getAppConfig() {
        return getBusinessConfig();
    }

    public BusinessConfig getConfig() {
        return getBusinessConfig();
    }

    public BusinessConfig getRemoteConfig() {
        return getBusinessConfig();
    }

    public BusinessConfig getFlowBundle() {
        return getBusinessConfig();
    }

    public DefaultBaseViewModel initBaseViewModel() {
        return getObservedDefaultViewModel();
    }

    public <T extends BaseViewModel2> T obtainViewModel(BaseActivity2 activity, Class<T> viewModelClazz) {
        return createObservedViewModel(activity, viewModelClazz);
    }

    protected Observer<Boolean> progressObserver() {
        return createProgressObserver();
    }

    protected Observer<Boolean> createLoadingObserver() {
        return createProgressObserver();
    }

    /**
     * Puts the layout's toolbar in place of the action bar, titled with getToolbarTitle when that
     * is not empty.
     */
    protected void setupToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        // an included toolbar layout carries the include's id; its Toolbar sits inside it
        if (toolbar instanceof ViewGroup && !(toolbar instanceof Toolbar)) {
            toolbar = ViewBindings.findChildViewById(toolbar, R.id.toolbar);
        }
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
        if (getSupportActionBar() != null) {
            String title = getToolbarTitle();
            if (title != null && !title.isEmpty()) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    protected void initToolbar() {
        setupToolbar();
    }

    protected void setupBaseViews() {
        setupToolbar();
        setupStatusBar();
    }

    protected void setupBaseView() {
        setupBaseViews();
    }

    protected void initCommonViews() {
        setupBaseViews();
    }

    protected void prepareWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void applyStatusBarTheme(Activity activity) {
        setupPrimaryStatusBar(activity);
    }

    public void setupHelpMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        inflateMenuItems(menu);
    }

    public void showUpNavigation() {
        setupHomeButton();
    }

    public void showNavigationUp() {
        setupHomeButton();
    }

    public void showInteractiveBackArrow() {
        setupHomeButton();
    }

    public void updateHomeIndicator() {
        setupHomeButton();
    }

    public void hideUpButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public void hideNavigationUp() {
        hideUpButton();
    }

    public void hideTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Swaps the container's page that is not on the back stack (as call barring's plan state picks
     * its page), so back still leaves the screen; over a step on the back stack, or on a screen
     * whose pages are steps (isFragmentContainer), the page goes on the back stack.
     */
    public void replaceFragment(BaseFragment fragment) {
        commitFragment(fragment, true, false, isFragmentContainer() || getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    /**
     * Replaces the container's fragment, on the back stack, sliding in from the end when isNext
     * and from the start when going back. The first fragment comes without animation, and off the
     * back stack.
     */
    public void replaceFragment(BaseFragment fragment, boolean isNext) {
        commitFragment(fragment, isNext, false, true);
    }

    public void pushFragment(BaseFragment fragment) {
        replaceFragment(fragment, true);
    }

    /**
     * As replaceFragment(fragment, isNext), tagged "STEP:" plus its name, the tag under which the
     * screens find the step they show.
     */
    public void replaceFragmentWithSlide(BaseFragment fragment, boolean isNext) {
        commitFragment(fragment, isNext, false, true, "STEP:");
    }

    /**
     * Adds the fragment over the container's current one, on the back stack.
     */
    public void addFragment(BaseFragment fragment) {
        addFragment(fragment, true);
    }

    public void addFragment(BaseFragment fragment, boolean isNext) {
        commitFragment(fragment, isNext, true, true);
    }

    public void addFragment(BaseFragment fragment, @IdRes int container) {
        addFragmentInContainer(fragment, container);
    }

    public void navigateToFragment(BaseFragment fragment, boolean isNext) {
        replaceFragment(fragment, isNext);
    }

    /**
     * The back stack of the container changed: the toolbar is refreshed for the fragment now on top.
     */
    public void onFragmentBackStackChanged() {
        refreshToolbar();
    }

    /**
     * Shows the error's message in a dialog whose button runs the action.
     */
    public void showErrorWithAction(ApiException2 error, MaterialDialog.DialogCallback action) {
        DialogUtils.showApiErrorDialogWithCallback(this, error, action);
    }

    /** Screens that keep the toolbar, up navigation, back press or a fragment container say so. */
    public boolean isToolbarEnabled() {
        return false;
    }

    public boolean isNavigationEnabled() {
        return false;
    }

    public boolean shouldShowUpButton() {
        return false;
    }

    public boolean allowsBack() {
        return false;
    }

    public boolean hasBackNavigation() {
        return false;
    }

    public boolean isFragmentContainer() {
        return false;
    }

    /**
     * Asks for the password in the confirmation sheet and passes what was entered to the listener.
     */
    public void runWithCallback(boolean deferResult, StringSelectionListener listener) {
        showBottomSheet(deferResult, listener);
    }
}

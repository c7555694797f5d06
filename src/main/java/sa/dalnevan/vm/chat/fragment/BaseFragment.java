/*
 * Base fragment that ties each screen to a hosting BaseActivity and tracks its lifecycle state.
 * onAttach rejects any other host, stores the activity and registers the fragment for activity
 * results or back presses when subclasses opt in; onDetach undoes those registrations.
 * onCreateView is final and routes to the abstract bindView, calling onFirstLaunch only on the
 * first view creation of a fresh instance. Results flow through setResults to an explicit listener
 * or, failing that, to the live host activity.
 */
package sa.dalnevan.vm.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import logging.AppLog;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.activity.BaseActivity;
import sa.dalnevan.vm.chat.protocol.ActivityResultCallback;
import sa.dalnevan.vm.chat.protocol.OnBackPressedFragment;
import sa.dalnevan.vm.chat.protocol.OnFragmentResultListener;
import sa.dalnevan.vm.chat.protocol.ToolbarProvider;

/**
 * Base Fragment for all Fragments
 */
public abstract class BaseFragment extends Fragment implements OnFragmentResultListener,
        ActivityResultCallback,
        OnBackPressedFragment {

    protected static final String ARG_INITIALIZATION = "arg_initialization";
    /**
     * Sentinel compared in onCreateOptionsMenu; returning it from getMenuResource skips menu
     * inflation.
     */
    protected final int NO_RESOURCE = -1;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * callers null-check it before use.
     */
    protected BaseActivity baseActivity;
    /**
     * True from onCreate until the first onCreateView without saved state, limiting onFirstLaunch
     * to one call per fresh instance.
     */
    protected boolean isJustCreated;
    /**
     * Optional target for setResults; when null, results go to the host activity instead.
     */
    private OnFragmentResultListener fragmentResultListener;
    /**
     * Mirrors onStart/onStop, as viewCreated mirrors onViewCreated/onDestroyView, so subclasses
     * can query lifecycle state.
     */
    private boolean started;
    private boolean viewCreated;

    /**
     * Containing activity will be cleaned up
     */
    private void cleanup() {
        // Removes the fragment from both host lists, whichever of them it joined in onAttach.
        if (baseActivity != null) {
            baseActivity.removeOnActivityResultFragment(this);
            baseActivity.removeOnBackPressedFragment(this);
        }
        baseActivity = null;
    }

    private void setCurrentScreen() {
        if (getActivity() == null) return;
    }

    protected BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * Get Menu item for that type of screen.
     *
     * @return the resource identifier
     */
    protected int getMenuResource() {
        return NO_RESOURCE;
    }

    /**
     * Return the name of this screen
     *
     * @return String
     */
    public String getName() {
        return getClass().getName();
    }

    @Nullable
    public ActionBar getSupportActionBar() {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            return activity.getSupportActionBar();
        } else {
            return null;
        }
    }

    /**
     * Get toolbar from the view
     *
     * @return Toolbar
     */

    @Nullable
    public Toolbar getToolbar() {
        if (getActivity() instanceof ToolbarProvider) {
            // Prefers the toolbar supplied by the activity and falls back to the R.id.toolbar view
            // inside this fragment's own layout; hosts that are not a ToolbarProvider yield null.
            return ((ToolbarProvider) getActivity()).getToolbar() != null ? ((ToolbarProvider) getActivity()).getToolbar() : (Toolbar) getView().findViewById(R.id.toolbar);
        } else {
            return null;
        }
    }


    /**
     * Check if the holder activity of this fragment is alive
     *
     * @return true if alive
     */
    public boolean isHolderActivityAlive() {
        // A host that is finishing or destroyed counts as dead, as does a detached fragment.
        return baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed();
    }

    /**
     * Check if this fragment is started
     *
     * @return true if started
     */
    protected boolean isStarted() {
        return started;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Notify for back event.
     * Any child should override this method to set it true whenever child want to know
     * the Back button was pressed.
     *
     * @return true if the fragment needs to be notified of back key events
     */
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    /**
     * Some fragments may want to set onEventBus event
     */
    protected boolean notifyEventBusEvent() {
        return false;
    }

    protected boolean notifyOnActivityResult() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables options-menu callbacks so onCreateOptionsMenu runs and can inflate
        // getMenuResource.
        setHasOptionsMenu(true); // Force the onCreateOptionsMenu and onOptionsItemSelected
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other activity type fails immediately, so every later use of
        // baseActivity can assume a BaseActivity.
        if (!(context instanceof BaseActivity)) {
            throw new RuntimeException("BaseFragment can only be attached to BaseActivity!");
        }

        this.baseActivity = (BaseActivity) context;

        // Registration reads the overrides only at attach time; changing their values later has no
        // effect until the next attach.
        if (notifyOnActivityResult()) {
            baseActivity.addOnActivityResultFragment(this);
        }

        if (notifyBackKeyClicks()) {
            baseActivity.addOnBackPressedFragment(this);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isJustCreated = true;
        AppLog.log("InstanceCreation BaseFragment '" + getClass().getSimpleName() + "' instance created");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int resource = getMenuResource();
        if (resource != NO_RESOURCE) {
            inflater.inflate(resource, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Example: a new instance with no saved state runs onFirstLaunch once; a later view
        // recreation finds isJustCreated false, and a restored instance gets non-null
        // savedInstanceState, so neither runs it again.
        if (isJustCreated && savedInstanceState == null) {
            isJustCreated = false;
            onFirstLaunch();
        }
        return bindView();
    }

    /**
     * CallSuper here and on onViewCreated keeps viewCreated accurate for isViewCreated in
     * subclasses.
     */
    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        unBindView();
    }

    @Override
    public void onDetach() {
        // Cleanup runs before super.onDetach, while baseActivity still refers to the host.
        cleanup();
        super.onDetach();
    }

    protected void onFirstLaunch() {
        // override me
    }

    @Override
    public void onFragmentResult(Fragment child, Bundle result) {
        // To override
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    protected void setBackgroundScreenshotEnabled(boolean enableScreenshot) {
        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps preview; clearing
        // it allows them again. getActivity() is dereferenced, so the fragment must be attached.
        if (enableScreenshot) getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void setFlagResult(String key) {
        Bundle bundle = new Bundle();
        // Example: setFlagResult("done") delivers a bundle mapping "done" to true, reported with
        // this fragment as the source.
        bundle.putBoolean(key, true);
        setResults(bundle);
    }

    public void setOnFragmentResultListener(OnFragmentResultListener fragmentResultListener) {
        this.fragmentResultListener = fragmentResultListener;
    }

    public void setResults(BaseFragment source, Bundle result) {
        // An explicit listener takes priority; the activity fallback is used only when the host is
        // alive, otherwise the result is dropped.
        if (fragmentResultListener != null) {
            fragmentResultListener.onFragmentResult(source, result);
        } else if (baseActivity != null && baseActivity.isAlive()) {
            baseActivity.onFragmentResult(source, result);
        }
    }

    public void setResults(Bundle result) {
        setResults(this, result);
    }

    protected void setTitle(@StringRes int titleRes) {
        // Ignored when the fragment is not added or the host is gone.
        if (isAdded()) {
            if (baseActivity != null && baseActivity.isAlive())
                baseActivity.setTitle(titleRes);
        }
    }

    /**
     * Implementation must override and bind all its View Ids in this method.
     *
     * @return the root view of your fragment UI. (returned by LayoutInflater)
     */
    protected abstract View bindView();

    /**
     * override to call unbinding on views
     */
    protected void unBindView() {
        // do nothing
    }

    /**
     * Set title for Activity's ActionBar
     *
     * @param title the title to show
     */
    protected void setTitle(String title) {
        if (isAdded()) {
            if (baseActivity != null && baseActivity.isAlive())
                baseActivity.setTitle(title);
        }
    }

}

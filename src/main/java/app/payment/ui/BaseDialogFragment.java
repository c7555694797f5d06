/*
 * Base class for dialogs that gives subclasses shared view-model wiring, loading and error
 * display, window styling and result delivery. onAttach ties the dialog to a BaseActivity2 host
 * and registers it for back presses and activity results when the subclass opts in; onDetach
 * undoes that through cleanup. onCreate marks a pending first launch, which onCreateView consumes
 * once, calling onFirstLaunch only when there is no saved state. Results set by subclasses go to
 * an explicit listener when one is set, and otherwise to the host activity.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.LogUtils;

import app.network.ApiException2;

import app.analytics.FlowState;

import app.feature.FeatureGate;

import state.LifecycleHelper;

import callbacks2.ActivityResultListener;
import callbacks2.BackPressListener;
import callbacks2.FragmentResultListener;

public abstract class BaseDialogFragment extends DialogFragment implements ActivityResultListener, BackPressListener, FragmentResultListener {

    /**
     * Takes priority over the host activity in dispatchResult; set through
     * setFragmentResultListener.
     */
    private FragmentResultListener fragmentResultListener;
    /**
     * Set in onAttach and nulled by cleanup during onDetach; dispatchResult checks it for null.
     */
    protected BaseActivity2 baseActivity;
    /**
     * True between onStart and onStop.
     */
    private boolean started = false;
    protected AlertDialog progressDialog;


    /**
     * Set on each onCreate and cleared by onCreateView when it runs onFirstLaunch.
     */
    protected boolean pendingFirstLaunch = false;


    /**
     * Errors from view models built by createFragmentViewModel arrive here through observerError.
     */
    private void handleError(ApiException2 error) {
        DialogUtils.showApiErrorDialog(getActivity(), error);
    }


    /**
     * Sizes the window to 90% of the display width with wrap-content height and centers it; a 1080
     * px wide display gives a 972 px wide dialog. Returns early when there is no dialog.
     */
    private void adjustDialog() {

        if (getDialog() == null)
            return;

        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null) {

            if (window.getWindowManager() != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                display.getSize(size);
                int width = size.x;
                window.setLayout((int) (width * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }
    }


    /**
     * An inline progress view from getProgress takes precedence; otherwise one loading dialog is
     * built on first use, then dismissed and shown again or left dismissed.
     */
    private void updateProgress(Boolean loading) {

        if (getProgress() != null) {

            if (loading) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        } else {

            if (progressDialog == null) {
                progressDialog = DialogUtils.showLoadingDialog(getActivity(), getString(R.string.loading_loading), getString(R.string.loading_please_wait));
            } else {
                progressDialog.dismiss();
            }
            if (loading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Unregisters from both host lists, even if the subclass never opted in, then drops the host
     * reference.
     */
    private void cleanup() {
        if (baseActivity != null) {
            baseActivity.removeActivityResultListener(this);
            baseActivity.removeBackPressHandler(this);
        }
        baseActivity = null;
    }

    protected BusinessConfig getBusinessConfig() {
        // Blocks until the cached config emits its first value; blockingFirst throws if the stream
        // ends empty.
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    //create a fragment VM which holds some common logic
    public <T extends BaseViewModel2> T createFragmentViewModel(DialogFragment fragment, Class<T> viewModelClass) {
        // Loading and error updates are observed with this dialog as owner, so they stop when it
        // is destroyed.
        T viewModel = new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    //a default base class VM to handle some base classes given from Repository
    //example for getting base config or UserProfile
    public DefaultBaseViewModel getBaseViewModel() {
        // Scoped to this dialog and not hooked to the progress and error observers.
        return createViewModel(this, DefaultBaseViewModel.class);
    }

    //get any VM
    public <T extends ViewModel> T createViewModel(BaseDialogFragment fragment, Class<T> viewModelClass) {
        return new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
    }

    @Nullable
    public boolean checkAccess(FeatureFlag TAG) {
        return FeatureGate.isEnabled(TAG);
    }

    /**
     * Return true to have onResume resize and center the window through adjustDialog.
     */
    public boolean adjustWindow() {
        return false;
    }

    /**
     * Subclasses return their content here; onCreateView is final, so this is the only way to
     * supply a view.
     */
    protected View bindView() {
        return null;
    }

    protected void unBindView() {
    }

    protected Observer<Boolean> createProgressObserver() {
        return (loading -> updateProgress(loading));
    }

    /**
     * A non-null view makes loading toggle its visibility instead of using a dialog.
     */
    protected View getProgress() {
        return null;
    }

    //get any VM
    public <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> viewModelClass) {
        return new ViewModelProvider(activity, ServiceProvider.getInstance()).get(viewModelClass);
    }

    /**
     * When true, onStart makes the window match the parent in both directions.
     */
    protected boolean isFullScreen() {
        return false;
    }

    public boolean isHolderActivityAlive() {
        // False when detached, or when the activity is finishing or destroyed.
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    protected boolean isStarted() {
        return started;
    }

    /**
     * Read once in onAttach: true registers this dialog for the host's back presses.
     */
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    /**
     * Read once in onAttach: true registers this dialog for the host's activity results.
     */
    protected boolean notifyOnActivityResult() {
        return false;
    }

    /**
     * The host must be a BaseActivity3; the cast throws otherwise.
     */
    protected BaseActivity3 getHostActivity() {
        return (BaseActivity3) getActivity();
    }

    /**
     * Recreates the host; as with getHostActivity, the host must be a BaseActivity3.
     */
    protected void reloadActivity() {
        ((BaseActivity3) getActivity()).recreate();
    }

    protected Observer<ApiException2> observerError() {
        return (e -> handleError(e));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host other than a BaseActivity2 throws, so an attached instance keeps baseActivity
        // set until detach.
        if (!(context instanceof BaseActivity2)) {
            throw new RuntimeException("BaseFragment can only be attached to BaseActivity!");
        } else {
            baseActivity = (BaseActivity2) context;

            if (notifyOnActivityResult())
                baseActivity.addActivityResultListener(this);

            if (notifyBackKeyClicks())
                baseActivity.addBackPressHandler(this);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The default does not consume the press; subclasses that opt in through
        // notifyBackKeyClicks override it.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores saved fields through LifecycleHelper, paired with its save call in
        // onSaveInstanceState.
        LifecycleHelper.restoreInstanceState(this, savedInstanceState);

        //marking as pending
        pendingFirstLaunch = true;


        // Logs a warning with a tracking tag and the runtime class on each creation.
        LogUtils.logWarnWithTag("TRACKING_MANAGER", "instance creation of BaseDialogFragment => '" + this.getClass());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed here, because requestFeature must run before content is set.
        // The dialog is anchored to the bottom across the full width, and the window animation is
        // written into the attributes object from getAttributes.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.VirginTheme_DialogAnimation;

            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onFirstLaunch runs only on a fresh creation, before the view is returned; after a
        // restore with saved state it is skipped.
        View view = bindView();

        if (pendingFirstLaunch && savedInstanceState == null) {
            pendingFirstLaunch = false;

            onFirstLaunch();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress dialog is kept here and dismissed only in onDetach.
        unBindView();
    }

    @Override
    public void onDetach() {
        // Dismisses the loading dialog and unregisters from the host before the base onDetach
        // runs.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        cleanup();
        super.onDetach();
    }

    protected void onFirstLaunch() {

    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        //nothing to do here
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resizing happens on every resume while adjustWindow returns true.
        if (adjustWindow())
            adjustDialog();

        FlowState.logCurrentEvent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves fields for LifecycleHelper to restore in onCreate.
        LifecycleHelper.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        started = true;
        FlowState.setSourceTag(getClass().getName());


        // Dims what is behind the dialog by 0.6 and clears the window background, so only the
        // content view draws; full-screen subclasses also get match-parent size.
        if (getDialog() != null && getDialog().getWindow() != null) {

            Window window = getDialog().getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            if (isFullScreen()) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //use fragment Results
    public void setFlagResult(String tag){

        // The bundle maps the tag to true: for tag "done", the receiver's getBoolean("done")
        // returns true.
        Bundle results = new Bundle();
        results.putBoolean(tag, true);
        setResults(results);
    }

    public void setResults(Bundle results) {
        dispatchResult(this, results);
    }

    /**
     * An explicit listener wins; without one, the host receives the result only while alive; with
     * neither, the result is dropped.
     */
    public void dispatchResult(Fragment fragment, Bundle results) {
        if (fragmentResultListener != null) {
            fragmentResultListener.onFragmentResult(fragment, results);
        } else if (baseActivity != null && baseActivity.isAlive()) {
            baseActivity.onFragmentResult(fragment, results);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Adds the dialog with commitAllowingStateLoss, so it can be shown after state is saved;
        // any exception is printed and the dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public void showGeneralError() {
        DialogUtils.showMessageDialog(getActivity(), getString(R.string.general_error_unknown));
    }

    public void setFragmentResultListener(FragmentResultListener fragmentResultListener) {
        this.fragmentResultListener = fragmentResultListener;
    }


    //Helper method
    protected Window getFullScreenDialog(Dialog dialog) {

        // Clears the translucent status flag and lets the window draw the bar background, so the
        // status bar color set next takes effect, then fills the screen. Returns the window, which
        // may be null.
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.color_background_primary));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        return window;
    }
}

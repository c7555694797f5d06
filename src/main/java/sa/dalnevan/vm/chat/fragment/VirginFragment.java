/*
 * Extends BaseFragment with helpers for screens hosted by VirginActivity. onAttach adds a second
 * host-type check and keeps a typed reference. The getViewModel and getDefaultViewModel pairs
 * create view models through Injection's factory, scoped to either a fragment or an activity. The
 * default variants also observe each model's error stream with this fragment as lifecycle owner
 * and show errors through ChatDialogUtils.
 */
package sa.dalnevan.vm.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.activity.VirginActivity;
import sa.dalnevan.vm.chat.network.VirginError;
import sa.dalnevan.vm.chat.ui.base.BaseViewModel;
import sa.dalnevan.vm.chat.ui.base.EmptyViewModel;
import sa.dalnevan.vm.chat.ui.base.Injection;
import sa.dalnevan.vm.chat.util.ChatDialogUtils;
import sa.dalnevan.vm.chat.util.InputUtils;
import sa.dalnevan.vm.chat.util.VirginListUtils;

/**
 * Base Fragment for all Fragments
 */
public abstract class VirginFragment extends BaseFragment {

    public static final String RESULT_OK = "result_ok";
    public static final String RESULT_CANCEL = "result_cancel";

    public static final String EXTRA_ARGS = "extra_args";


    /**
     * Set in onAttach from the same context object that BaseFragment stores as baseActivity.
     */
    private VirginActivity virginActivity;

    /**
     * If you want to have animation make overridable
     */
    public void beginAnimation() {
        try {

            // Starts a delayed transition on the activity content view so the next layout changes
            // animate; any exception, such as a non-Activity context, is printed and ignored.
            TransitionManager.beginDelayedTransition((ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public <T extends BaseViewModel> T getDefaultViewModel(BaseFragment fragment, Class<T> aClass) {
        // ViewModelProvider returns the model already stored for this owner and class if one
        // exists, so the owner passed in decides which screens share the instance.
        T baseViewModel = new ViewModelProvider(fragment, Injection.provideViewModelFactory()).get(aClass);
        baseViewModel.getErrorResponse().observe(this, observerError());
        return baseViewModel;
    }

    /**
     * Overridable method to get proper EmptyViewModel Instance
     *
     * @return EmptyViewModel
     */
    public EmptyViewModel getEmptyViewModel() {
        // Scoped to this fragment and created without the error observer.
        return getViewModel(this, EmptyViewModel.class);
    }

    public String getHelpLinkSlug() {
        return null;
    }


    protected View getProgress() {
        return null;
    }

    protected ViewGroup getViewGroup() {
        return null;
    }

    public <T extends ViewModel> T getViewModel(BaseFragment fragment, Class<T> aClass) {
        return new ViewModelProvider(fragment, Injection.provideViewModelFactory()).get(aClass);
    }

    /**
     * Get Virgin Activity
     *
     * @return VirginActivity
     */
    protected VirginActivity getVirginActivity() {
        return virginActivity;
    }

    protected void hideKeyboard() {
        InputUtils.hideKeyboard(getActivity());
    }

    /**
     * Checks whether the fragment arguments are missing or lack any of the given keys.
     *
     * @param args keys that must be present in the arguments
     * @return true if the arguments are null or any key is missing, false otherwise.
     */
    public boolean isInvalidArguments(String... args) {
        // Example: with arguments holding only EXTRA_ARGS and keys (EXTRA_ARGS, "id"), the loop
        // finds "id" missing and returns true; with no keys and non-null arguments it returns
        // false.
        if (getArguments() == null) return true;
        if (VirginListUtils.isNotEmpty(args)) {
            for (String arg : args) {
                if (!getArguments().containsKey(arg)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected Observer<VirginError> observerError() {
        // Each error builds a dialog from the VirginError and shows it on the host's fragment
        // manager, so getBaseActivity must be non-null when an error arrives.
        return responseError -> ChatDialogUtils.builder().withContext(getBaseActivity()).withVirginError(responseError).build().showError(getBaseActivity().getSupportFragmentManager());
    }

    protected Observer<Boolean> observerProgressSpinner() {
        return aBoolean -> {
            // getProgress is called again on each change; a null view makes the update a no-op.
            if (getProgress() == null) return;
            if (aBoolean) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // BaseFragment.onAttach has already checked for BaseActivity and registered callbacks
        // before this stricter check runs.
        if (!(context instanceof VirginActivity)) {
            throw new RuntimeException("Virgin Fragment can only be attached to Virgin Activity!");
        }

        this.virginActivity = (VirginActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void setResultCode(int result) {
        // Sets the host's result without finishing it; the fragment must be attached.
        getActivity().setResult(result);
    }

    /**
     * Set ScreenName for the fragment containing Activity
     *
     * @param screenName the screen name to set
     */
    public void setScreenName(String screenName) {
        // Skipped when the host is finishing, destroyed or detached.
        if (isHolderActivityAlive() && getVirginActivity() != null) {
            VirginActivity virginActivity = getVirginActivity();
            virginActivity.setScreenName(screenName);
        }
    }

    /**
     * Show close button either modal or activity
     */
    public void showCloseMenu() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showGeneralError() {
        // Shows a fixed title and unknown-error body, independent of any VirginError.
        ChatDialogUtils.builder().withTitle(getString(R.string.popup_21_1_title)).withBody(getString(R.string.general_error_unknown)).build().show(getBaseActivity().getSupportFragmentManager());
    }

    protected void showKeyboard(EditText searchEditText) {
        InputUtils.showKeyboard(getActivity(), searchEditText);
    }

    public <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> aClass) {
        // Activity-scoped, so fragments of the same activity asking for the same class share one
        // instance.
        return new ViewModelProvider(activity, Injection.provideViewModelFactory()).get(aClass);

    }

    /**
     * If you want to have animation make overridable
     */
    public void beginAnimation(AutoTransition transition) {
        try {
            TransitionManager.beginDelayedTransition((ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content), transition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the model across the activity, while the error observer still follows this fragment's
     * lifecycle.
     */
    public <T extends BaseViewModel> T getDefaultViewModel(FragmentActivity activity, Class<T> aClass) {
        T baseViewModel = new ViewModelProvider(activity, Injection.provideViewModelFactory()).get(aClass);
        baseViewModel.getErrorResponse().observe(this, observerError());
        return baseViewModel;
    }

}

package app.payment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.FlowState;

import callbacks2.ActivityResultListener;
import callbacks2.BackPressListener;
import callbacks2.FragmentResultListener;

import navigation.ScreenNavigator;

import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.model.Notification;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.PermissionRequester;

/**
 * Base class for all fragments.
 */
public abstract class BaseFragment extends Fragment implements ActivityResultListener, BackPressListener, FragmentResultListener, ScreenNavigator.Listener {

    protected final int invalidId = -1;

    /** True until the view has been created for the first time */
    protected boolean firstLaunch;

    /** Whether the view of this fragment is currently created */
    private boolean viewCreated;

    protected BaseActivity2 holderActivity;
    private FragmentResultListener resultListener;

    private void registerNotificationReceiver() {
        if (getActivity() == null)
            return;
        IntentFilter intentFilter = new IntentFilter("sa.dalnevan.vm.GCM_NOTIFICATION_RECEIVED");
        intentFilter.setPriority(2);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, intentFilter);
    }

    private void cleanup() {
        if (holderActivity != null) {
            holderActivity.removeActivityResultListener(this);
            holderActivity.removeBackPressHandler(this);
            holderActivity.removeScreenTag(getClass().getName());
        }
        holderActivity = null;
    }

    private void unregisterNotificationReceiver() {
        if (getActivity() == null)
            return;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void openLandingScreen() {
        if (getHolderActivity() == null) return;

        startActivity(intents.IntentFactory.createIntent(getHolderActivity()));
    }

    /**
     * @return {@link BaseActivity2} to get instead of calling getActivity
     */
    public BaseActivity2 getHolderActivity() {
        return holderActivity;
    }

    public BaseActivity2 getBaseActivity() {
        return holderActivity;
    }

    public PermissionRequester getHolderNavigator() {
        return getHolderActivity().getHelper();
    }


    @Nullable
    protected <T> T getParcelableArgument(String key, Class<T> clazz) {
        if (getArguments() == null)
            return null;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return getArguments().getParcelable(key, clazz);
        else
            return getArguments().getParcelable(key);
    }

    /**
     * Override this method to return resource ID representing menu of screen
     *
     * @return -1 by default; that means screen will not have menu whatsoever.
     */
    protected int getMenuResource() {
        return -1;
    }

    /**
     * Callback will be called whenever a notification arrives.
     * Use this method when you want to eat/swallow the incoming notification. Only an ordered
     * broadcast is aborted.
     */
    protected boolean shouldAbortNotification() {
        return false;
    }

    public void setFlagResult2(String tag, Bundle flag) {
        flag.putBoolean(tag, true);
        setResults(flag);
    }

    public void setResultListener(FragmentResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void deliverResult(BaseFragment caller, Bundle data) {
        if (resultListener != null)
            resultListener.onFragmentResult(caller, data);
        else {
            BaseActivity2 baseActivity = holderActivity;
            if (baseActivity != null && baseActivity.isAlive())
                holderActivity.onFragmentResult(caller, data);
        }
    }

    public boolean isResumeTrackingDisabled() {
        return false;
    }

    /**
     *
     * @return null if bindView is not supported; otherwise return the root view of the binding associated with derived type
     */
    protected View bindView() {
        return null;
    }

    /**
     * @return true, if fragment creation tracking must be disabled, false otherwise
     */
    public boolean isCreateTrackingDisabled() {
        return false;
    }

    /**
     * @return fragment name
     */
    public String getName() {
        return getClass().getName();
    }

    /**
     * Returns the {@link ActionBar}, if available.
     */
    @Nullable
    public ActionBar getSupportActionBar() {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            return activity.getSupportActionBar();
        } else
            return null;
    }

    public boolean isHolderActivityAlive() {
        return !(holderActivity == null
                || holderActivity.isFinishing()
                || holderActivity.isDestroyed()
        );
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    protected boolean notifyBackKeyClicks() {
        return false;
    }

    /**
     * Override this method if subclass wants to listen to {@link #onActivityResult}.
     */
    protected boolean notifyOnActivityResult() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof BaseActivity2)) {
            throw new RuntimeException("BaseFragment can only be attached to BaseActivity!");
        } else {
            this.holderActivity = (BaseActivity2) context;
            if (notifyOnActivityResult())
                holderActivity.addActivityResultListener(this);
            if (notifyBackKeyClicks())
                holderActivity.addBackPressHandler(this);
            holderActivity.addScreenTag(getClass().getName());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state.LifecycleHelper.restoreState(this, savedInstanceState);
        firstLaunch = true;
        LogUtils.logWarnWithTag("TRACKING_MANAGER", "instance creation of BaseFragment => '" + getClass());
        if (!isCreateTrackingDisabled())
            FlowState.setSourceTag(getClass().getName());
        LogUtils.logErrorWithTag(">>>>name", getClass().getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int resourceId = getMenuResource();
        if (resourceId != -1) {
            inflater.inflate(resourceId, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = bindView();
        if (firstLaunch && savedInstanceState == null) {
            firstLaunch = false;
            onFirstLaunch();
        }
        return view;
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        unBindView();
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        cleanup();
        super.onDetach();
    }

    /**
     * Override this method in subclasses if you have any additional setup to run when the view is first created
     */
    protected void onFirstLaunch() {
        //to be overridden in derived class
    }


    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isResumeTrackingDisabled()) {
            FlowState.logCurrentEvent();
        }
    }

    /**
     * Override it for save the state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        state.LifecycleHelper.saveState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerNotificationReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterNotificationReceiver();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    public void setFlagResult(String tag) {
        Bundle result = new Bundle();
        result.putBoolean(tag, true);
        setResults(result);
    }

    public void setResults(Bundle data) {
        deliverResult(this, data);
    }

    /**
     * Sets the title to display in the action bar.
     *
     * @param title title to display.
     */
    protected void setTitle(@StringRes int title) {
        if (isAdded() && holderActivity != null && holderActivity.isAlive())
            holderActivity.setTitle(title);
    }

    protected void setTitle(String title) {
        if (isAdded() && holderActivity != null && holderActivity.isAlive())
            holderActivity.setTitle(title);
    }

    protected void unBindView() {
    }

    /** Receives notification broadcasts while the fragment is started */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            if (extras == null)
                return;

            // check if an invocation param exist within the data bundle
            Notification notification = extras.get("sa.dalnevan.vm.GCM_EXTRA_GCM_NOTIFICATION") == null ? null : extras.containsKey("sa.dalnevan.vm.GCM_EXTRA_GCM_NOTIFICATION")
                ? extras.<Notification>getParcelable("sa.dalnevan.vm.GCM_EXTRA_GCM_NOTIFICATION")
                : null;

            if (notification == null)
                return;

            // Only an ordered broadcast can be aborted; the local broadcasts this receiver is
            // registered for never are, and aborting them throws.
            if (shouldAbortNotification() && isOrderedBroadcast())
                abortBroadcast();
        }
    };
}

/*
 * Builds a collapsible testing panel inside its host activity and routes its controls to
 * TestingManagerPrefs. initView inflates the layout, takes the host as a BaseActivity3 and fetches
 * the view model that handles clicks and regenerates the device id. setupListeners needs that view
 * model, so initDeviceIdFragment must run before it. Changes from the mock API and feature
 * override sub-views go straight into preferences. The reset control turns mock errors off. The
 * session reset control regenerates the device id and restarts the app through the splash screen.
 */
package evvedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EvveDexBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.evvedex.featureoverride.FeatureOverrideView;
import sa.dalnevan.vm.evvedex.mockapi.MockApiConfigView;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.util.ViewUtils;

public class TestingManagerControlView extends ConstraintLayout implements MockApiConfigView.MockApiConfigCallback, FeatureOverrideView.FeatureOverrideCallbacks {

    BaseActivity3 activity;
    DeviceIdFragment deviceIdFragment;
    private EvveDexBinding binding;

    public TestingManagerControlView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = EvveDexBinding.bind(inflate(getContext(), R.layout.testing_manager_control, this));
        // The context must be a BaseActivity3, or this cast throws ClassCastException; the same
        // object serves later as the mock-error callback on reset.
        activity = (BaseActivity3) getContext();

        initDeviceIdFragment();
        setupListeners();
    }

    private void onToggleClick(View v) throws Exception {
        if (binding.expandableContainer.isExpanded()) {
            binding.expandableContainer.collapse();

        } else {
            binding.expandableContainer.expand();
        }
    }

    private void onResetClick(View o) throws Exception {
        // disableMockErrors clears the stored flag and calls setOverlayVisible(false) on the
        // activity.
        binding.expandableContainer.collapse();
        TestingManagerPrefs.disableMockErrors(activity);
    }

    private void onExpansionUpdate(float expansionFraction, int state) {
        // States 0 and 1 hide the reset control and show the up arrow; every other state shows the
        // control with the down arrow.
        if (state == 0 || state == 1) {
            ViewUtils.hide(binding.imgDisableEvveDex);
            binding.imgExpandToggle.setImageResource(R.drawable.ic_arrow_up);
        } else {
            ViewUtils.show(binding.imgDisableEvveDex);
            binding.imgExpandToggle.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    private void restartApp() {
        Intent intent = SplashActivity.intentFactory.createIntent(getContext());
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }

    private void onDeviceIdClick(View v) throws Exception {
        deviceIdFragment.regenerateDeviceId();
        // The restart waits 500 ms after the new device id is asked for; the Handler posts on the
        // looper of the calling thread.
        new Handler().postDelayed(() -> restartApp(), 500);
    }

    private void setupListeners() {

        binding.mockApiConfigView.setMockApiConfigCallbacks(this);
        binding.featureOverrideView.setFeatureOverrideCallbacks(this);

        deviceIdFragment.addRxClick(v -> onToggleClick(v), binding.imgExpandToggle, binding.tvTitle);
        deviceIdFragment.addRxClick(binding.imgDisableEvveDex, v -> onResetClick(v));
        binding.expandableContainer.setOnExpansionUpdateListener((expansionFraction, state) -> onExpansionUpdate(expansionFraction, state));
        deviceIdFragment.addRxClick(binding.sessionReset, v -> onDeviceIdClick(v));
    }

    private void initDeviceIdFragment() {
        deviceIdFragment = activity.getViewModel(activity, DeviceIdFragment.class);
    }

    @Override
    public void onFeatureFlagChanged(String key, boolean isEnabled) {
        TestingManagerPrefs.setMockFlag(key, isEnabled);
    }

    @Override
    public void setFeatureOverrideState(boolean isEnabled) {
        TestingManagerPrefs.setFeatureOverride(isEnabled);
    }

    @Override
    public void setMockApiState(boolean isEnabled) {
        TestingManagerPrefs.setMockApiState(isEnabled);
    }

    @Override
    public void setMockApiType(String type) {
        TestingManagerPrefs.setMockApiType(type);
    }

    @Override
    public void setMockApiVersion(String version) {
        TestingManagerPrefs.setMockApiVersion(version);
    }
}

/*
 * Card that lets a tester turn feature overrides on, add flags to override, and toggle or swipe
 * away each one. The flag-name-to-boolean map in FeatureOverrideViewModel's feature states is
 * shared by all paths: the master switch reloads it from TestingManagerPrefs, adding puts a flag
 * at false, row toggles update it, and swipes remove it, each pushing the map to
 * FeatureOverrideController. Added and toggled flags are also reported through
 * FeatureOverrideCallbacks, which those two paths call without checking for null, so it must be
 * set first.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FeatureOverrideViewBinding;

import evvedex.TestingManagerPrefs;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyTouchHelper;

import java.util.ArrayList;
import java.util.HashMap;

import instrumentation.ClickCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.ViewUtils;

public class FeatureOverrideView extends CardView
        implements FeatureOverrideController.OnFeatureFlagToggleListener,
        FeatureFlagOverrideAddController.OnFeatureFlagAddListener {

    private View root;

    private FeatureOverrideViewBinding binding;

    FeatureOverrideCallbacks callbacks;

    FeatureOverrideViewModel viewModel;

    FeatureOverrideController controller;

    public FeatureOverrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating into this card with it as parent makes root the card itself.
        root = inflate(getContext(), R.layout.feature_override_view, this);
        binding = FeatureOverrideViewBinding.bind(root);

        setupClickListeners();
        // The view model is fetched before setupRecycler, which reads its map; the click listeners
        // set up earlier only read it when triggered.
        initViewModel();
        setupRecycler();
    }

    private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {

        // This can run during setupRecycler's setChecked, before any callbacks or controller
        // exist, hence both null checks.
        if (callbacks != null)
            callbacks.setFeatureOverrideState(isChecked);

        if (isChecked) {
            ViewUtils.show(binding.tvFeatureOverrideDescription);
            ViewUtils.show(binding.btnSelectFeatureFlag);
            ViewUtils.show(binding.epoxyAddedFlags);
            // Reloading from prefs replaces any staged map, so the list shows the stored overrides
            // each time the switch turns on.
            saveOverrides();
            if (controller != null)
                controller.setFeatureOverrideFlags(viewModel.getFeatureStates().getValue());
        } else {
            ViewUtils.hide(binding.tvFeatureOverrideDescription);
            ViewUtils.hide(binding.btnSelectFeatureFlag);
            ViewUtils.hide(binding.epoxyAddedFlags);
        }
    }

    private void saveOverrides() {
        // load the stored overrides into the view model
        viewModel.getFeatureStates().setValue(TestingManagerPrefs.getMockEntries());
    }

    private void setupClickListeners() {

        binding.btnSelectFeatureFlag.setOnClickListener(view -> {
            ClickCallback.onClickEnter(view);
            try {
                ArrayList<String> disabledFlags = new ArrayList<>();

                // collect the feature flags that are not overridden yet
                for (FeatureFlag featureFlag : FeatureFlag.values()) {
                    // Assumes a non-null map; flags already in it, on or off, are left out, so
                    // with {A=false} and flags A and B the dialog lists only B.
                    if (!viewModel.getFeatureStates().getValue().containsKey(featureFlag.name())) {
                        disabledFlags.add(featureFlag.name());
                    }
                }

                // Show a dialog listing the feature flags that can be added
                FeatureOverrideSearchFragment
                        .newInstance(disabledFlags, this)
                        .show(((BaseActivity3) getContext()).getSupportFragmentManager(),
                                FeatureOverrideSearchFragment.TAG);
            } finally {
                ClickCallback.onClickExit();
            }
        });

        binding.switchEnableFeature.setOnCheckedChangeListener(this::onToggleChanged);

    }

    private void setupRecycler() {
        // The switch listener is already attached, so a stored true fires onToggleChanged here and
        // loads prefs into the view model before the controller is created.
        binding.switchEnableFeature.setChecked(TestingManagerPrefs.isFeatureOverrideEnabled());
        controller = new FeatureOverrideController();
        controller.setOnItemActions(this);
        // Fills the list from whatever the view model now holds, possibly the map just loaded
        // above.
        controller.setFeatureOverrideFlags(viewModel.getFeatureStates().getValue());
        binding.epoxyAddedFlags.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.epoxyAddedFlags.setController(controller);

        // swiping an override away removes it
        EpoxyTouchHelper.initSwiping(binding.epoxyAddedFlags).leftAndRight()
                .withTargets(FeatureFlagOverrideModel.class)
                .andCallbacks(new EpoxyTouchHelper.SwipeCallbacks<EpoxyModel>() {
                    @Override
                    public void onSwipeCompleted(EpoxyModel model, View itemView, int position, int direction) {
                        HashMap<String, Boolean> stagedFeatures = viewModel.getFeatureStates().getValue();
                        if (stagedFeatures != null) {
                            String flag = ((FeatureOverrideItem) model).featureName;
                            // The flag leaves both the staged map and the stored entries, then the
                            // rebuild drops its row.
                            stagedFeatures.remove(flag);
                            viewModel.getFeatureStates().setValue(stagedFeatures);
                            TestingManagerPrefs.removeMockEntry(flag);
                            controller.setFeatureOverrideFlags(viewModel.getFeatureStates().getValue());
                        }

                    }
                });
    }

    private void initViewModel() {
        // initialize the view model
        viewModel = ((BaseActivity3) getContext()).getViewModel(((BaseActivity3) getContext()), FeatureOverrideViewModel.class);
    }

    public void setFeatureOverrideCallbacks(FeatureOverrideCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onFeatureFlagToggled(String featureFlag, boolean isEnabled) {
        // Writes into the current map without calling setValue, then reports the change through
        // callbacks.
        viewModel.getFeatureStates().getValue().put(featureFlag, isEnabled);
        this.callbacks.onFeatureFlagChanged(featureFlag, isEnabled);
    }

    @Override
    public void onFeatureFlagAdded(String featureFlag) {
        if (featureFlag == null) return;
        HashMap<String, Boolean> stagedFeatures = viewModel.getFeatureStates().getValue();
        // A new flag starts off, so its row appears unchecked; adding a name already present
        // resets it to false.
        stagedFeatures.put(featureFlag, false); // add items to list of feature locks
        callbacks.onFeatureFlagChanged(featureFlag, false);
        viewModel.getFeatureStates().setValue(stagedFeatures); // add staged features to the list
        // After the rebuild, the search dialog is found by its tag and dismissed, which assumes it
        // is still attached under that tag.
        controller.setFeatureOverrideFlags(viewModel.getFeatureStates().getValue());

        // find dialog fragment and dismiss it
        ((DialogFragment) ((BaseActivity3) getContext()).getSupportFragmentManager()
                .findFragmentByTag(FeatureOverrideSearchFragment.TAG))
                .dismiss();
    }

    /**
     * onFeatureFlagChanged hears each added or toggled flag; setFeatureOverrideState hears the
     * master switch.
     */
    public interface FeatureOverrideCallbacks {
        void onFeatureFlagChanged(String featureLock, boolean isLocked);
        void setFeatureOverrideState(boolean isLocked);
    }
}

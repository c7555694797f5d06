/*
 * Shows a dialog that lists feature flag names and filters them as the user types. newInstance
 * puts the flag list into the arguments and keeps the add listener on a field. onViewCreated
 * builds the view model, attaches a FeatureFlagOverrideAddController with that listener to the
 * recycler, and wires the close and search listeners. It then seeds the view model and controller
 * from the arguments. Each search edit filters the view model's full list and passes only the
 * matches to the controller, so the stored list stays whole.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FeatureOverrideDialogBinding;

import app.payment.ui.BaseDialogFragment;

import java.util.ArrayList;

import sa.dalnevan.vm.util.ListUtils;

public class FeatureOverrideSearchFragment extends BaseDialogFragment {

  public static final String TAG = "sa.dalnevan.vm.evvedex.featureoverride.j";

  private FeatureOverrideDialogBinding binding;

  public FeatureFlagOverrideAddController.OnFeatureFlagAddListener itemActions;
  public FeatureOverrideViewModel viewModel;
  private FeatureFlagOverrideAddController controller;

  /**
   * The flags go into the bundle under the key read back in onViewCreated, and a null list is
   * accepted; the listener is kept on the field.
   */
  public static FeatureOverrideSearchFragment newInstance(@Nullable ArrayList<String> featureFlags, FeatureFlagOverrideAddController.OnFeatureFlagAddListener listener) {
    FeatureOverrideSearchFragment fragment = new FeatureOverrideSearchFragment();
    fragment.itemActions = listener;
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("arg.feature.flags", featureFlags);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View bindView() {
    binding = FeatureOverrideDialogBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void unBindView() {
    // binding is only valid between bindView and unBindView.
    binding = null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view model must exist before the listeners and the seeding below use it, and the
    // controller must exist before it is seeded.
    setupViewModel();
    setupView();
    setupListeners();
    // A missing or empty list leaves both the view model and the controller unseeded.
    if (getArguments() != null && ListUtils.isNotEmpty(getArguments().getStringArrayList("arg.feature.flags"))) {
      viewModel.getFeatureFlags().setValue(getArguments().getStringArrayList("arg.feature.flags"));
      controller.setFeatureFlags(viewModel.getFeatureFlags().getValue());
    }
  }

  private void setupViewModel() {
    viewModel = createFragmentViewModel(this, FeatureOverrideViewModel.class);
  }

  private void setupView() {
    controller = new FeatureFlagOverrideAddController(itemActions);
    binding.recyclerFeatureFlags.setController(controller);
  }

  private void setupListeners() {
    viewModel.addRxClick(binding.featureOverrideClose, v -> dismissAllowingStateLoss());
    viewModel.addTextWatcherNoFilterSkipInitial(binding.editFeatureOverrideSearch, this::onSearchChanged);
  }

  /**
   * Trimming makes " dark " filter the same as "dark".
   */
  private void onSearchChanged(CharSequence charSequence) throws Exception {
    filterFlags(charSequence.toString().trim());
  }

  private void filterFlags(String searchQuery) {
    if (viewModel.getFeatureFlags() == null) {
      return;
    }
    ArrayList<String> components = new ArrayList<>();
    for (String flag : viewModel.getFeatureFlags().getValue()) {
      // Only the query is upper-cased, so "dark" becomes "DARK" and matches a flag such as
      // "APP_DARK_MODE"; an empty query matches every flag.
      if (flag.contains(searchQuery.toUpperCase())) {
        components.add(flag);
      }
    }
    // Replaces the controller's list with the matches, without touching the full list held by the
    // view model.
    controller.setFeatureFlags(components);
  }
}

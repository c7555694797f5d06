/*
 * Rewards screen. It hosts either a reward-history fragment or a reward-program fragment in one
 * container and loads the balance for the passed number on every resume. Hosted fragments restyle
 * the header through applyFragmentStyle and clearStatusBar. Those calls move the container's top
 * edge to either the top or the bottom of the toolbar. A fragment result that carries the
 * go-to-history flag replaces the container content with the history fragment.
 */
package sa.dalnevan.vm.ui.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.RewardsBinding;
import app.rewards.InternationalRoamingHost;
import app.rewards.RewardHistoryFragment;
import app.rewards.RewardProgramFragment;
import app.rewards.RewardViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseViewModelActivity;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class RewardsActivity extends BaseViewModelActivity implements InternationalRoamingHost {

  /**
   * Extra keys shared by the two intent factories and read back in onCreate.
   */
  private static String argNumberDetails = "arg.number.details";
  private static String argRewardHistory = "arg.reward.history";

  /**
   * Boolean key that a fragment sets in its result bundle to ask this activity to switch to the
   * history fragment.
   */
  public static String resultGoToRewardsHistory = "result.go.to.rewards.history";
  private RewardsBinding binding;
  private RewardViewModel rewardsPresenter;
  private NumberDetails numberDetails;
  private boolean rewardHistoryRequested = false;

  public static Intent createIntent(Context context, NumberDetails numberDetails) {
    final Intent intent = new Intent(context, RewardsActivity.class);
    intent.putExtra(argNumberDetails, numberDetails);
    return intent;
  }

  public static Intent createIntentWithHistory(
      Context context, NumberDetails numberDetails, boolean showRewardHistory) {
    final Intent intent = new Intent(context, RewardsActivity.class);
    intent.putExtra(argNumberDetails, numberDetails);
    intent.putExtra(argRewardHistory, showRewardHistory);
    return intent;
  }

  @Override
  public String getToolbarTitle() {
    return null;
  }

  private void onInitComplete() {}

  private void initPresenter() {
    rewardsPresenter = getViewModel(this, RewardViewModel.class);
  }

  private void setupView() {
    binding.toolbarLayout.headerContainer.bringToFront();
    // After recreation the fragment manager has already restored the container's fragment, so
    // adding another would stack a duplicate.
    if (getSupportFragmentManager().findFragmentById(R.id.reward_container_fragment) != null) {
      return;
    }

    // History is shown when the intent asked for it or when the app config enables the feature;
    // otherwise the program fragment is shown.
    if (rewardHistoryRequested || getAppConfig().isFeatureShowRewardHistory()) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(
              R.id.reward_container_fragment,
              RewardHistoryFragment.newInstance(numberDetails),
              RewardHistoryFragment.class.getSimpleName())
          .commit();
    } else {
      getSupportFragmentManager()
          .beginTransaction()
          .add(
              R.id.reward_container_fragment,
              RewardProgramFragment.newInstance(numberDetails),
              RewardProgramFragment.class.getSimpleName())
          .commit();
    }
  }

  @Override
  public void applyFragmentStyle() {
    ViewUtils.hide(binding.toolbarLayout.headerBackground);
    binding.toolbarLayout.toolbar.setBackgroundColor(
        ContextCompat.getColor(
            RewardsActivity.this, com.huawei.hms.site.R.color.transparent));
    binding.toolbarLayout.titleText.setTextColor(
        ContextCompat.getColor(RewardsActivity.this, R.color.color_text_light));
    setHeaderExpanded(true);
  }

  /**
   * Expanded pins the container's top to the toolbar's top, so the content runs under a
   * transparent header. Collapsed pins it to the toolbar's bottom, so the content starts below the
   * header. Each call clones the current constraints first, so other constraints stay as they are.
   */
  public void setHeaderExpanded(boolean isExpanded) {

    if (isExpanded) {
      ConstraintLayout mConstraintLayout = binding.getRoot();
      ConstraintSet constraintSet1 = new ConstraintSet();
      constraintSet1.clone(mConstraintLayout);
      constraintSet1.connect(
          R.id.reward_container_fragment,
          ConstraintSet.TOP,
          binding.toolbarLayout.getRoot().getId(),
          ConstraintSet.TOP);
      constraintSet1.applyTo(mConstraintLayout);
    } else {
      ConstraintLayout mConstraintLayout = binding.getRoot();
      ConstraintSet constraintSet1 = new ConstraintSet();
      constraintSet1.clone(mConstraintLayout);
      constraintSet1.connect(
          R.id.reward_container_fragment,
          ConstraintSet.TOP,
          binding.toolbarLayout.getRoot().getId(),
          ConstraintSet.BOTTOM);
      constraintSet1.applyTo(mConstraintLayout);
    }
  }

  /**
   * Pads the header by the status bar height so that its content clears the status bar. This
   * happens only when a support action bar exists.
   */
  public void applyStatusBarPadding() {
    if (getSupportActionBar() != null) {
      setupTransparentStatusBar();
      int statusBarHeight = DimensionUtils.getStatusBarHeight(this);
      binding.toolbarLayout.headerContainer.setPadding(0, statusBarHeight, 0, 0);
    }
  }

  @Override
  protected View bindView() {
    binding = RewardsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected View getProgress() {
    return binding.layoutProgress.progressView;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The toolbar is set up before applyStatusBarPadding because that method does nothing without
    // a support action bar.
    initToolbar();
    applyStatusBarPadding();
    numberDetails = getIntent().getParcelableExtra(argNumberDetails);
    rewardHistoryRequested = getIntent().getBooleanExtra(argRewardHistory, false);
    // The extras are read before setupView because both fragments are created with numberDetails.
    initPresenter();
    setupView();
    onInitComplete();
  }

  @Override
  public void onFragmentResult(Fragment fragment, Bundle args) {
    super.onFragmentResult(fragment, args);
    // A null bundle carries no request; with no flag set the current fragment stays.
    if (args == null) {
      return;
    }
    if (args.getBoolean(RewardsActivity.resultGoToRewardsHistory, false)) {
      showFragmentInContainer(
          RewardHistoryFragment.newInstance(numberDetails), R.id.reward_container_fragment);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The balance reloads on every resume. numberDetails must have been passed, because getNumber
    // is called on it without a null check.
    rewardsPresenter.loadBalance(numberDetails.getNumber());
  }

  @Override
  protected void onStart() {
    super.onStart();
    FlowState.setFeature(AppFeature.REWARDS);
  }

  @Override
  public void clearStatusBar() {
    // Reverses applyFragmentStyle: shows the header background again, pins the content below the
    // toolbar and switches to the primary text color.
    ViewUtils.show(binding.toolbarLayout.headerBackground);
    setHeaderExpanded(false);
    binding.toolbarLayout.titleText.setTextColor(
        getResources().getColor(R.color.color_text_primary));
  }

  @Override
  protected void unBindView() {
    binding = null;
  }
}

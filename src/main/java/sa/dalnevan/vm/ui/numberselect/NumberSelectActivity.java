/*
 * Hosts the number onboarding flow for a family SIM and hands a reserved number back to its
 * caller. createIntent packs the onboarding step and an optional pending SIM, and setupView reads
 * them back during onCreate to pick the fragment. When a fragment reports a reserved number, the
 * activity returns it with RESULT_OK and closes. When the vanity orientation fragment reports,
 * setupView runs again.
 */
package sa.dalnevan.vm.ui.numberselect;

import app.numberselect.NumberOnboardingFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import evvevia.VanityOrientationFragment;

import onboarding.OnboardingStep;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;

public class NumberSelectActivity extends BaseActivity4 {
  private FragmentHolderBinding binding;
  /**
   * The extra keys written here are the ones read in setupView, so they must change together.
   */
  public static Intent createIntent(Activity activity, OnboardingStep onboardingStep,
                                    @Nullable PendingSIM pendingSIM) {
    Intent intent = new Intent(activity, NumberSelectActivity.class);
    intent.putExtra("arg.onboarding.type", onboardingStep);
    intent.putExtra("arg.pending.sim", pendingSIM);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupView();
  }

  @Override
  protected View bindView() {
    binding = FragmentHolderBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  @Override
  public void onBackPressed() {
    // Leaving from either entry fragment closes the activity without setting a result. From any
    // other fragment, RESULT_OK is set before the normal back handling.
    if (getCurrentFragment() instanceof NumberOnboardingFragment || getCurrentFragment() instanceof VanityOrientationFragment) {
      finish();
    } else {
      setResult(RESULT_OK);
      super.onBackPressed();
    }
  }

  private void setupView() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    OnboardingStep onboardingStep =
        (OnboardingStep) getIntent().getSerializableExtra("arg.onboarding.type");
    switch (onboardingStep) {
      case OnboardingFamily:
        showFragment(NumberOnboardingFragment.newInstance(onboardingStep));
        break;
      case OnboardingFamilyChangeNumber:
        // Only the change-number step reads the pending SIM, which may be null because
        // createIntent accepts none.
        PendingSIM pendingSIM = getIntent().getParcelableExtra("arg.pending.sim");
        showFragment(
            NumberOnboardingFragment.newInstanceForChange(onboardingStep, pendingSIM));
        break;
      // Any other step shows no fragment.
      default:
        break;
    }
  }

  @Override
  public void onFragmentResult(Fragment sender, Bundle bundle) {
    super.onFragmentResult(sender, bundle);
    final NumberDetails reserveSIM = bundle.getParcelable("arg.reserved_sim");
    if (reserveSIM != null) {
      Intent intent = new Intent();
      intent.putExtra("arg.reserved_sim", reserveSIM);
      setResult(RESULT_OK, intent);
      finish();
    }
    // setupView reads the step from the intent again, so this shows the same onboarding fragment
    // that was chosen at start.
    if(sender instanceof VanityOrientationFragment){
      setupView();
    }
  }
}

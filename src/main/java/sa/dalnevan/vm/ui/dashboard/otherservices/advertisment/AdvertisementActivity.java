/*
 * Hosts the advertisement-blocker fragment for one number. createIntent stores the NumberDetails
 * as an extra, and onCreate reads it back; only when the extra is present does it set the title,
 * the up arrow and the fragment. onFragmentResult closes the screen with RESULT_OK when a
 * CreditTransferFragment reports result_ok.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.advertisment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.credittransfer.CreditTransferFragment;

import advertisement.AdvertisementBlockFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

public class AdvertisementActivity extends BaseActivity4 {

  private static final String ARGUMENT_CURRENT_NUMBER = "arg.advertisement.current_number";
  FragmentHolderBinding binding;
  private NumberDetails numberDetails;

  public static Intent createIntent(Context ctx, NumberDetails numberDetails) {
    Intent intent = new Intent(ctx, AdvertisementActivity.class);
    intent.putExtra(ARGUMENT_CURRENT_NUMBER, numberDetails);
    return intent;
  }

  @Override protected View bindView() {
    // Inflates only once while a binding exists; unBindView clears it, so the next bindView call
    // inflates a fresh view tree.
    if (binding == null) binding = FragmentHolderBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without the extra, onCreate returns early, leaving no title, no number and no fragment.
    if (!getIntent().hasExtra(ARGUMENT_CURRENT_NUMBER)) return;
    numberDetails = getIntent().getParcelableExtra(ARGUMENT_CURRENT_NUMBER);
    setupView();
  }

  private void setupView() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setTitle(R.string.scr_advertisement_blocker_header);

    // The tag lookup prevents a second fragment from being added when the activity is recreated
    // and the fragment manager has already restored the earlier one.
    if (getSupportFragmentManager().findFragmentByTag(
        AdvertisementBlockFragment.class.getSimpleName()) == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container_fragment, AdvertisementBlockFragment.newInstance(this.numberDetails),
              AdvertisementBlockFragment.class.getSimpleName())
          .commit();
    }
  }

  @Override public String getScreenName() {
    return null;
  }

  @Override public void onFragmentResult(Fragment fragment, Bundle result) {
    super.onFragmentResult(fragment, result);
    // Only a non-null bundle whose result_ok is true closes the screen; a missing key reads as
    // false, so the activity stays open.
    if (fragment instanceof CreditTransferFragment) {
      if (result != null) {
        if (result.getBoolean("result_ok")) {
          setResult(RESULT_OK);
          finish();
        }
      }
    }
  }
}

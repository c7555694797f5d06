/*
 * Hosts the international transfer fragment for the NumberDetails passed through createIntent.
 * onCreate reads the extra and only sets up the title, up arrow and fragment when it is present.
 * When that fragment reports result_ok, the activity finishes with RESULT_OK so the caller can
 * react.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.evvelix.InternationalTransferFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

public class InternationalCreditTransferActivity extends BaseActivity4 {

  private static final String ARGUMENT_CUSTOMER_NUMBER = "argument_customer_number";
  FragmentHolderBinding binding;
  private NumberDetails numberDetails;

  public static Intent createIntent(Activity activity, NumberDetails numberDetails) {
    Intent intent = new Intent(activity, InternationalCreditTransferActivity.class);
    intent.putExtra(ARGUMENT_CUSTOMER_NUMBER, numberDetails);
    return intent;
  }

  @Override protected View bindView() {
    // Inflates only when no binding exists; unBindView resets it to null so a later bindView
    // inflates again.
    if (binding == null) binding = FragmentHolderBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra ends onCreate here, so neither the title nor the fragment is set up.
    if (!getIntent().hasExtra(ARGUMENT_CUSTOMER_NUMBER)) return;
    numberDetails = getIntent().getParcelableExtra(ARGUMENT_CUSTOMER_NUMBER);
    setupView();
  }

  private void setupView() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setTitle(R.string.scr_3702_a_header);
    // The fragment is placed through the base class's showFragment, not through a tag-checked
    // transaction, and receives the number read in onCreate.
    showFragment(InternationalTransferFragment.newInstance(numberDetails));
  }

  @Override public String getScreenName() {
    return "";
  }

  @Override public void onFragmentResult(Fragment fragment, Bundle result) {
    super.onFragmentResult(fragment, result);
    // Only this fragment type with a non-null bundle and result_ok set to true closes the screen;
    // a missing key reads as false.
    if (fragment instanceof InternationalTransferFragment) {
      if (result != null) {
        if (result.getBoolean("result_ok")) {
          setResult(RESULT_OK);
          finish();
        }
      }
    }
  }
}

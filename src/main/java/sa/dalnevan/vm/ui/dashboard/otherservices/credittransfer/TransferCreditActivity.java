/*
 * Hosts the credit transfer fragment for one customer number. createIntent puts the NumberDetails
 * into the intent, and onCreate only builds the screen when that extra is present. The fragment is
 * added once under its class-name tag, and a result_ok report from it finishes the activity with
 * RESULT_OK. Each start marks the credit transfer feature in the analytics flow state.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.credittransfer.CreditTransferFragment;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

public class TransferCreditActivity extends BaseActivity4 {

  /**
   * Has the same value as the key in InternationalCreditTransferActivity; each activity only reads
   * intents built by its own createIntent.
   */
  private static final String ARGUMENT_CUSTOMER_NUMBER = "argument_customer_number";
  FragmentHolderBinding binding;
  private NumberDetails numberDetails;

  @Override protected View bindView() {
    // Reuses an existing binding; unBindView clears it so the next call inflates anew.
    if (binding == null) binding = FragmentHolderBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  public static Intent createIntent(Context context, NumberDetails numberDetails) {
    Intent intent = new Intent(context, TransferCreditActivity.class);
    intent.putExtra(ARGUMENT_CUSTOMER_NUMBER, numberDetails);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without the extra, nothing is set up and the activity stays blank.
    if (!getIntent().hasExtra(ARGUMENT_CUSTOMER_NUMBER)) return;
    numberDetails = getIntent().getParcelableExtra(ARGUMENT_CUSTOMER_NUMBER);
    setupView();
  }

  private void setupView() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setTitle(R.string.scr_13_3_4_1_header);

    // Checking for an existing fragment by tag avoids adding a duplicate after recreation, when
    // the fragment manager restores the earlier instance.
    if (getSupportFragmentManager().findFragmentByTag(CreditTransferFragment.class.getSimpleName())
        == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container_fragment, CreditTransferFragment.newInstance(this.numberDetails),
              CreditTransferFragment.class.getSimpleName())
          .commit();
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Runs on every start, so the feature is set again whenever the user comes back to this
    // screen.
    FlowState.setFeature(AppFeature.CREDIT_TRANSFER);
  }

  @Override public String getScreenName() {
    return "";
  }

  @Override public void onFragmentResult(Fragment fragment, Bundle result) {
    super.onFragmentResult(fragment, result);
    // Closes with RESULT_OK only when this fragment type sends a non-null bundle with result_ok
    // true; any other result leaves the screen open.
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

/*
 * Runs the advance credit flow for one number. The starting intent carries a Balance and
 * NumberDetails as parcelable extras. These seed a BalanceViewModel and the AdvanceFragment that
 * is placed in the container on first creation. The activity then observes the view model's
 * balance responses, and each successful response swaps the container to an AdvanceCreditFragment
 * built from the new balance.
 */
package sa.dalnevan.vm.ui.advance_credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.FragmentHolderBinding;
import app.payment2.AdvanceCreditFragment;
import app.payment2.AdvanceFragment;
import app.payment2.BalanceViewModel;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;

public class AdvanceCreditServiceActivity extends BaseActivity3 {

  private FragmentHolderBinding binding;
  private BalanceViewModel viewModel;
  private Balance balance;
  private NumberDetails numberDetails;

  /**
   * On an unsuccessful response nothing changes: the previous balance stays and the current
   * fragment remains shown.
   */
  private void handleBalanceResult(Response<Balance> response) {
    if (response.isSuccessful()) {
      balance = response.body();
      showFormFragment();
    }
  }

  /**
   * Replaces without a back stack entry, so back leaves the activity instead of returning to the
   * first fragment. The form gets the balance that the borrow answered.
   * The tag stays AdvanceFragment's name, so a lookup by that tag finds whichever fragment holds
   * the container.
   */
  private void showFormFragment() {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(
            R.id.container_fragment,
            AdvanceCreditFragment.newInstance(balance),
            AdvanceFragment.class.getSimpleName())
        .commit();
  }

  /**
   * The activity is the lifecycle owner at the observe call in onCreate, so responses are
   * delivered only while it is at least started and the observer is dropped on destroy.
   */
  private Observer<? super Response<Balance>> balanceObserver() {
    return this::handleBalanceResult;
  }

  /**
   * The extra keys must match the ones onCreate checks and reads.
   */
  public static Intent createIntent(Context context, NumberDetails numberDetails, Balance balance) {
    Intent intent = new Intent(context, AdvanceCreditServiceActivity.class);
    intent.putExtra("balanceExtra", balance);
    intent.putExtra("numberExtra", numberDetails);
    return intent;
  }

  private void refreshData() {
    showBackArrow();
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
  protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!getIntent().hasExtra("balanceExtra") || !getIntent().hasExtra("numberExtra")) {
      onBackPressed();
    }
    viewModel =
        createViewModel(BaseActivity2.getInstance(), BalanceViewModel.class);

    balance = getIntent().getParcelableExtra("balanceExtra");
    numberDetails = getIntent().getParcelableExtra("numberExtra");
    // The number is handed to the view model before the balance observer is attached.
    viewModel.setNumberDetails(numberDetails);
    viewModel.getBalance().observe(this, balanceObserver());

    // Runs only on first creation; after recreation the fragment manager restores whatever
    // fragment held the container, so adding again would place a second fragment over it.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(
              R.id.container_fragment,
              AdvanceFragment.newInstance(balance),
              AdvanceFragment.class.getSimpleName())
          .commit();
    }
  }

  @Override
  public void onFragmentResult(Fragment f, Bundle result) {
    super.onFragmentResult(f, result);
  }

  @Override
  protected void onStart() {
    super.onStart();
    setTitle(R.string.scr_12_0_action_top_up);
    // Runs on every start, so the back arrow is shown again each time the activity returns to the
    // foreground.
    refreshData();
  }


}

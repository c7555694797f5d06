/*
 * Hosts the wallet top-up flow for one customer number. It reads the number, the required amount
 * and an optional origin from its intent, then shows the wallet top-up fragment. It reacts to the
 * results that hosted fragments report through onFragmentResult. Depending on the flags in a
 * result, it marks the activity result as OK, finishes, restarts the flow, opens the result
 * screen, or clears the task and opens the home screen.
 */
package sa.dalnevan.vm.ui.topup.topup_voucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.FlowState;

import app.binding.FragmentHolderBinding;

import app.analytics.event.AppFeature;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;

import app.wallet.topup.TopUpResultFragment;
import app.wallet.topup.WalletTopUpFragment;

public class OneOffVoucherActivity extends BaseActivity4 {

    private int fromScreen;
    private FragmentHolderBinding binding;
    private NumberDetails customerNumber;
    private double necessaryValue = 0;

    /**
     * Launches without an origin, so fromScreen stays 0 and a finished top-up returns to the
     * caller with RESULT_OK.
     */
    public static Intent newIntent(final Context context, final NumberDetails customerNumber, final double necessaryValue) {
        final Intent intent = new Intent(context, OneOffVoucherActivity.class);
        intent.putExtra("argument_customer_number", customerNumber);
        intent.putExtra("arg.necessary.value", necessaryValue);
        return intent;
    }

    /**
     * Any nonzero fromScreen makes a finished top-up open the home screen on a cleared task
     * instead of returning to the caller.
     */
    public static Intent newIntentWithOrigin(final Context context, final NumberDetails customerNumber, final double necessaryValue, final int fromScreen) {
        final Intent intent = new Intent(context, OneOffVoucherActivity.class);
        intent.putExtra("argument_customer_number", customerNumber);
        intent.putExtra("arg.necessary.value", necessaryValue);
        intent.putExtra("arg.from", fromScreen);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customerNumber = getIntent().getParcelableExtra("argument_customer_number");
        necessaryValue = getIntent().getDoubleExtra("arg.necessary.value", 0D);
        // The origin is read only when present; otherwise the field keeps its default of 0.
        if (getIntent().hasExtra("arg.from")) {
            fromScreen = getIntent().getIntExtra("arg.from", 0);
        }
        setupView();
    }

    private void setupView() {
        setTitle(R.string.scr_3120_header);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The same call starts the flow from scratch when the user chooses to top up again. This
        // fragment is passed false, while the result screen is passed true.
        showFragment(WalletTopUpFragment.newInstance(customerNumber, necessaryValue), false);
    }

    @Override
    public void onFragmentResult(final Fragment fragment, final Bundle result) {
        // A null result bundle is ignored.
        if (result == null) {
            return;
        }
        // Each flag is checked on its own, so one bundle can set the result, finish, restart and
        // open the result screen in this order.
        if (result.getBoolean("result.update.balance", false)) {
            setResult(Activity.RESULT_OK);
        }

        boolean done = result.getBoolean("result.wallet.topup.done", false);
        if (done) {
            if (fromScreen == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Finishes this screen, then starts the home screen with the customPlanConfigrm
                // extra. The new-task and clear-task flags remove the activities already in that
                // task.
                finish();
                final Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("customPlanConfigrm", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        done = result.getBoolean("result.wallet.topup.again", false);
        if (done) {
            setResult(Activity.RESULT_OK);
            setupView();
        }

        done = result.getBoolean("result.wallet.topup.confirmation", false);
        if (done) {
            // The added amount defaults to 0 when the key is missing, and the borrow balance is
            // null if the bundle lacks it.
            final double addedAmount = result.getDouble("result.wallet.topup.confirmation.added_amount", 0);
            final Balance borrowBalance = result.getParcelable("result.borrow.balance");
            showFragment(TopUpResultFragment.newInstance(addedAmount, borrowBalance, customerNumber), true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tags the analytics flow state with the wallet top-up feature each time the activity
        // starts.
        FlowState.setFeature(AppFeature.TOPUP_WALLET);
    }

    @Override
    protected void unBindView() {
        // Drops the binding reference once the view is unbound.
        binding = null;
    }
}

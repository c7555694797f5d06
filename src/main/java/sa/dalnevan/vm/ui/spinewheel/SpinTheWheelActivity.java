/*
 * Hosts the spin-the-wheel flow. It resolves the subscriber number from the intent or, failing
 * that, the session, then shows the wheel fragment. It swaps between the wheel and result
 * fragments based on the results they report. A wheel result that carries a reward opens the
 * result screen with the next-spin delay. "Try again" from the result screen opens a fresh wheel,
 * and closing returns to home. Back is ignored while the wheel is spinning.
 */
package sa.dalnevan.vm.ui.spinewheel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.SpinWheelBinding;

import app.choice.DialogAction;
import app.choice.MaterialDialog;

import app.network.ApiException2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseBindingActivity;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;

public class SpinTheWheelActivity extends BaseBindingActivity {
    private SpinWheelBinding binding;
    /**
     * Resolved in onCreate; its number builds every wheel fragment this activity creates.
     */
    private NumberDetails numberDetails = null;

    /**
     * Starts the home screen through its promo intent with false, then finishes so this flow is
     * not left beneath it.
     */
    private void returnToHome() {
        startActivity(HomeActivity.createPromoIntent(SpinTheWheelActivity.this,false));
        finish();
    }

    /**
     * Has the dialog-action signature so it can serve as the error dialog's callback; it ends the
     * activity.
     */
    private void closeActivity(MaterialDialog dialog, DialogAction which) {
        finishAfterTransition();
    }

    public static Intent createIntent(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, SpinTheWheelActivity.class);
        intent.putExtra("arg.number.details", numberDetails);
        return intent;
    }

    /**
     * Same extras as createIntent, but starts the activity directly from the given context.
     */
    public static void launch(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, SpinTheWheelActivity.class);
        intent.putExtra("arg.number.details", numberDetails);
        context.startActivity(intent);

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected View bindView() {
        binding = SpinWheelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof SpinWheelFragment) {
            // isSpinning is read straight from the fragment. While it is true, the back press is
            // dropped entirely.
            boolean isSpinning = ((SpinWheelFragment) currentFragment).isSpinning;
            if (!isSpinning) {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof SpinResultFragment) {
            // Back on the result screen goes home instead of popping to the wheel.
            returnToHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransparentStatusBar();
        numberDetails = getIntent().getParcelableExtra("arg.number.details");
        if (numberDetails == null) {
            // Falls back to the session's activated number when the intent carries none.
            numberDetails = UserSessionHelper.getActivatedNumber();
        }
        if (numberDetails == null) {
            // With no number at all, no fragment is added. The error dialog's action closes the
            // activity.
            showErrorWithAction(new ApiException2(2111), this::closeActivity);
            return;
        }
        // The first wheel fragment is added, tagged with its class's simple name.
        getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, SpinWheelFragment.newInstance(numberDetails.getNumber()), SpinWheelFragment.class.getSimpleName()).commit();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle result) {
        super.onFragmentResult(fragment, result);
        if (fragment instanceof SpinResultFragment) {
            // Both flags are checked separately, so a result carrying both would first open a
            // wheel and then go home.
            if (result.getBoolean("arg_try_again")) {
                showFragmentFadeAnimated(SpinWheelFragment.newInstance(numberDetails.getNumber()));
            }
            if (result.getBoolean("arg_close_dialog")) {
                returnToHome();
            }
        }
        // A wheel result without the close flag is taken as a reward. The result screen gets the
        // reward and the seconds until the next spin.
        if (fragment instanceof SpinWheelFragment && result != null) {
            if (result.getBoolean("arg_close_dialog")) {
                finish();
            } else {
                showFragmentFadeAnimated(SpinResultFragment.newInstance((SpinRewardResponse) result.getParcelable("arg_data_reward"), result.getLong("arg_remaining_time")));
            }
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}

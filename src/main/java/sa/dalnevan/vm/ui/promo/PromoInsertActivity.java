/*
 * Builds a launch intent that carries a number and the REDEEM operation, then reads both back when
 * the activity is first created. It mounts one RedeemPromoFragment, tagged with its class name, in
 * the container layout. The fragment's later report becomes the activity result. The binding is
 * held only between bindView and unBindView.
 */
package sa.dalnevan.vm.ui.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ContainerFragmentBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Hosts RedeemPromoFragment, the promo code screen, for the number passed through createIntent.
 * Whatever the fragment reports back (a promotion saved or redeemed, the dialog closed, a plan
 * change asked for) ends the screen with RESULT_OK and the fragment's result flags as extras.
 */
public class PromoInsertActivity extends BaseActivity4 {

    /**
     * The keys are package-visible so the on-boarding subclass can write the operation under the
     * same key; that subclass puts no number, so onCreate then reads null for it.
     */
    static final String ARG_CUSTOMER_NUMBER = "arg.customer.number";
    static final String ARG_OPERATION = "arg.operation.type";

    private ContainerFragmentBinding binding;

    /**
     * The number may be null; it travels as a Parcelable extra and the operation as a Serializable
     * extra.
     */
    public static Intent createIntent(Context context, @Nullable NumberDetails numberDetails) {
        Intent intent = new Intent(context, PromoInsertActivity.class);
        intent.putExtra(ARG_CUSTOMER_NUMBER, numberDetails);
        intent.putExtra(ARG_OPERATION, RedeemPromoFragment.PromoOperation.REDEEM);
        return intent;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    protected View bindView() {
        binding = ContainerFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second RedeemPromoFragment over the first.
        if (savedInstanceState == null) {
            NumberDetails numberDetails = getIntent().getParcelableExtra(ARG_CUSTOMER_NUMBER);
            // A Serializable extra comes back untyped, so it is cast; an intent without the key
            // yields null.
            RedeemPromoFragment.PromoOperation operation =
                    (RedeemPromoFragment.PromoOperation) getIntent().getSerializableExtra(ARG_OPERATION);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, RedeemPromoFragment.newInstance(numberDetails, operation),
                            RedeemPromoFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        Intent result = new Intent();
        // The fragment's bundle is copied only when one was sent; otherwise RESULT_OK comes with
        // an empty intent.
        if (data != null)
            result.putExtras(data);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}

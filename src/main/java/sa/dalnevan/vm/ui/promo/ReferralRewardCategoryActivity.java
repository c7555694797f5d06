/*
 * Packs the number, the code and the remind-me flag as extras. On first creation it passes all
 * three to a single MgmRewardsFragment, tagged with its class name. Unlike the promo host it
 * overrides no fragment-result handling, so any closing is left to the base class and to back
 * navigation.
 */
package sa.dalnevan.vm.ui.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.ReferralRewardCategoryBinding;
import app.promotions.MgmRewardsFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Opened by RedeemPromoFragment after a member-get-member (MGM) referral code: hosts
 * MgmRewardsFragment, the reward categories that the code unlocks for the number.
 */
public class ReferralRewardCategoryActivity extends BaseActivity4 {

    /**
     * The text matches the key in PromoInsertActivity, but this constant is private and is used
     * only by this activity's own intents.
     */
    private static final String ARG_CUSTOMER_NUMBER = "arg.customer.number";
    private static final String ARG_CODE = "arg.code";
    private static final String ARG_REMIND_ME = "arg.remind.me";

    private ReferralRewardCategoryBinding binding;

    /**
     * remindMe is whether the code was already applied, so "remind me later" only submits it.
     */
    public static Intent createIntent(Context context, @Nullable NumberDetails numberDetails, String code, boolean remindMe) {
        // The number may be null; the code and the flag are stored exactly as given.
        Intent intent = new Intent(context, ReferralRewardCategoryActivity.class);
        intent.putExtra(ARG_CUSTOMER_NUMBER, numberDetails);
        intent.putExtra(ARG_CODE, code);
        intent.putExtra(ARG_REMIND_ME, remindMe);
        return intent;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    protected View bindView() {
        binding = ReferralRewardCategoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state, so the fragment is
        // added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            NumberDetails numberDetails = getIntent().getParcelableExtra(ARG_CUSTOMER_NUMBER);
            // When the remind-me extra is missing it reads as false, the same as a code that was
            // not yet applied.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment,
                            MgmRewardsFragment.newInstance(numberDetails, getIntent().getStringExtra(ARG_CODE),
                                    getIntent().getBooleanExtra(ARG_REMIND_ME, false)),
                            MgmRewardsFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}

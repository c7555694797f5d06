package sa.dalnevan.vm.ui.promo;

import android.content.Context;
import android.content.Intent;

/**
 * The promo code screen during sign-up: there is no number yet, so the code is only saved (kept
 * in the user preferences) for the order that follows, not redeemed.
 */
public class PromoInsertOnBoardingActivity extends PromoInsertActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, PromoInsertOnBoardingActivity.class);
        intent.putExtra(ARG_OPERATION, RedeemPromoFragment.PromoOperation.SAVE);
        return intent;
    }
}

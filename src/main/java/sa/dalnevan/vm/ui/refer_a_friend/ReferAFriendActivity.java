/*
 * Hosts ReferFriendFragment, passing it the NumberDetails read from the launch intent, which
 * createIntent stores under the same extra key. It also reacts to results from
 * RedeemPromoFragment. When the promo is saved or dismissed, it sets a session flow flag through
 * the default view model and finishes once that completes. When the result asks for a plan change,
 * it opens ManageYourPlanActivity for the same number.
 */
package sa.dalnevan.vm.ui.refer_a_friend;

import app.plan.epoxy.PlanEntryPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ReferFriendBinding;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseBindingActivity;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment;
import sa.dalnevan.vm.util.TransitionUtils;

import app.referafriend.ReferFriendFragment;

import app.elvelix.SessionNavigator;

public class ReferAFriendActivity extends BaseBindingActivity {
    private ReferFriendBinding binding;
    private DefaultBaseViewModel presenter;
    private NumberDetails numberDetails;

    @Override
    public String getScreenTitle() {
        // An empty title leaves the action bar with no screen title text.
        return "";
    }

    @Override
    protected View bindView() {
        // The binding lives only between bindView and unBindView, which sets it back to null.
        binding = ReferFriendBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any fragment result arrives, because onFragmentResult calls
        // presenter.addDisposableDefault.
        initPresenter();
        // getParcelableExtra returns null when the extra is absent. The value is passed to the
        // fragment and later reused for the change-plan bundle.
        numberDetails = getIntent().getParcelableExtra("argument_customer_number");
        getSupportFragmentManager().beginTransaction().add(R.id.container_fragment,
                ReferFriendFragment.newInstance(numberDetails),
                ReferFriendFragment.class.getSimpleName()).commit();

    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle resultData) {
        super.onFragmentResult(fragment, resultData);
        // The two checks below are independent, so one result carrying both a promo flag and
        // result_change_plan triggers both branches.
        if (fragment instanceof RedeemPromoFragment && resultData != null) {
            // FINISH THE ACTIVITY WHEN THE PROMO CODE IS SAVED OR DISMISSED.
            if (resultData.getBoolean("result_promotion_saved") || resultData.getBoolean("result_promotion_dismissed")) {
                // The activity finishes only after the flag update delivers its value to
                // finishAfterPromo, not immediately.
                presenter.addDisposableDefault(SessionNavigator.setFlowStatusFlag("HasPromoCode", true, false), this::finishAfterPromo);
            }
            if (resultData.getBoolean("result_change_plan")) {
                ChangePlanBundle bundle = new ChangePlanBundle.Builder().setNumberDetails(numberDetails).setRequestType(PlanEntryPoint.SELECT_PLAN).build();
                // 987 is the request code that ManageYourPlanActivity's result comes back under.
                startActivityForResult(ManageYourPlanActivity.Companion.createIntent(ReferAFriendActivity.this, bundle), 987);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so returning to this screen marks the analytics flow as promotions
        // again.
        FlowState.setFeature(AppFeature.PROMOTIONS);
        setupActionBar();
    }

    private void setupActionBar() {
        // The action bar can be null depending on the theme, so the back-arrow setup is skipped in
        // that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    public static Intent createIntent(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, ReferAFriendActivity.class);
        // This key must match the one read in onCreate, otherwise numberDetails arrives as null.
        intent.putExtra("argument_customer_number", numberDetails);
        return intent;
    }

    private void initPresenter() {
        presenter = getDefaultViewModel();
    }

    /**
     * The Boolean from the flag update is ignored, and the signature only fits the callback passed
     * in onFragmentResult.
     */
    private void finishAfterPromo(Boolean aBoolean) throws Exception {
        finish();
    }
}

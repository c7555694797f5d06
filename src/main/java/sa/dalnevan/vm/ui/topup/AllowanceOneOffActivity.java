/*
 * Screen with two tabs for adding allowance to a number. onCreate reads the number, an amount and
 * an optional allowance type from the intent. setupView then shows the tab 0 fragment and selects
 * the tab that matches the type, which swaps in the wallet top-up fragment when that tab is 1.
 * onFragmentResult turns flags in the result Bundle into RESULT_OK, finishing the screen, or
 * showing the top-up result fragment.
 */
package sa.dalnevan.vm.ui.topup;

import config.AppConfig;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.AllowanceOneoffBinding;

import com.google.android.material.tabs.TabLayout;

import app.wallet.topup.TopUpResultFragment;
import app.wallet.topup.WalletTopUpFragment;

import allowance.type.AllowanceType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.util.TransitionUtils;

@Deprecated
public class AllowanceOneOffActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private NumberDetails numberDetails;
    private AllowanceType topUpType;
    private AllowanceOneoffBinding binding;


    /**
     * Amount passed to the wallet fragment; stays 0.0 when the intent has no "arg.necessary.value"
     * extra.
     */
    private double necessaryValue = 0.00;

    private int getTabIndexForType(){

        // With no type in the intent the screen stays on tab 0.
        if (topUpType == null) return 0;

        switch (topUpType){

            // Only these two types open tab 1; every other type maps to 0.
            case OneOffAllowance:
            case TOP_UP:
                return 1;

            default:
                return 0;

        }

    }

    private void selectCurrentTab() {

        TabLayout.Tab tab = binding.tabLayout.getTabAt(getTabIndexForType());
        if (tab != null) tab.select();

    }

    private void setupView(){

        setTitle(getString(R.string.scr_1721_a_header, numberDetails.getMobileNumber().getNumberForDisplay()));

        // Tab 0 is selected and its fragment shown before the listener is added, so this first
        // selection fires no callback.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        showFragment(AppConfig.createFragment(true, numberDetails), false);

        binding.tabLayout.addOnTabSelectedListener(this);

        // Runs after the listener is attached. Index 0 only reselects the current tab, and
        // onTabReselected does nothing; index 1 fires onTabSelected, which shows the wallet
        // fragment.
        selectCurrentTab();

    }

    @Override
    protected View bindView() {

        binding = AllowanceOneoffBinding.inflate(getLayoutInflater());

        return binding.getRoot();

    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // May be null if the extra is missing, and setupView reads it straight away.
        numberDetails = getIntent().getParcelableExtra("argument_customer_number");
        necessaryValue = getIntent().getDoubleExtra("arg.necessary.value", 0.0);

        if (getIntent().hasExtra("arg.top.up.type")){
            topUpType = (AllowanceType) getIntent().getSerializableExtra("arg.top.up.type");
        }

        setupView();
        loadData();

    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle result) {

        // A null result is ignored; otherwise the flags below are checked in order.
        if (result == null) return;

        if (result.getBoolean("result.update.balance", false)){
            // Marks the balance as changed for the caller without leaving the screen.
            setResult(Activity.RESULT_OK);
        }

        if (result.getBoolean("result.wallet.topup.done", false)){
            setResult(Activity.RESULT_OK);
            finish();
        }

        // Shows the result screen with the added amount (0 if absent) and the returned balance,
        // then returns so the auto-allowance flag is not checked.
        if (result.getBoolean("result.wallet.topup.confirmation", false)){
            showFragment(
                    TopUpResultFragment.newInstance(
                            result.getDouble("result.wallet.topup.confirmation.added_amount", 0),
                            (Balance) result.getParcelable("result.borrow.balance"),
                            numberDetails),
                    true);
            return;
        }

        if (result.getBoolean("result.auto.allowance.DONE", false)){
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    public boolean hasBackNavigation() {
        return true;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Positions other than 0 and 1 leave the current fragment in place.
        switch (tab.getPosition()){

            case 0:
                showFragment(AppConfig.createFragment(true, numberDetails), false);
                break;

            case 1:
                showFragment(WalletTopUpFragment.newInstance(topUpType, numberDetails, necessaryValue), false);
                break;

        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void unBindView() {
        // Drops the view binding when the view is torn down.
        binding = null;
    }
}

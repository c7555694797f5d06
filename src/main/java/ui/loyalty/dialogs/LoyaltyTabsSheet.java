/*
 * Shows a full-height bottom sheet whose tab bar swaps one of three child fragments into a single
 * container, all built from the same number details. newInstance stores the number details and a
 * starting tab index as arguments, and onCreate reads them back. onViewCreated then creates the
 * view model, selects the starting tab and subscribes to tab changes. Each later selection goes
 * through onTabSelected to showTab, which replaces the container's fragment. The vouchers fragment
 * gets this sheet as its confirm callback, so confirming there closes the whole sheet.
 */
package ui.loyalty.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FavouriteOffersBinding;

import app.loyalty.ui.FavoriteOffersFragment;
import app.loyalty.ui.LoyaltyViewModel;
import app.loyalty.ui.TotalSavingsFragment;
import app.loyalty.ui.UserVouchersFragment;

import app.payment.ui.BaseBottomSheetFragment;
import app.payment.ui.BaseFragment;

import callbacks2.ConfirmListener;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;

import app.loyalty.listeners.LoyaltyTabListener;

public class LoyaltyTabsSheet extends BaseBottomSheetFragment implements ConfirmListener {

    public static final String TAG = "b";

    private FavouriteOffersBinding binding;
    private LoyaltyViewModel viewModel;

    /**
     * Tab index to open; set from the arguments in onCreate and overwritten by showTab on every
     * selection.
     */
    private int selectedTab = 0;
    private LoyaltyTabListener tabListener;

    protected String number;
    protected NumberDetails numberDetails;


    private void initTabs() {
        // Runs before setupListeners subscribes, so this selection is made before onTabSelected is
        // attached to the tab layout.
        selectCurrentTab();
        // Starts a delayed transition so the next layout changes inside rootContainer are
        // animated.
        TransitionManager.beginDelayedTransition(binding.rootContainer);

    }

    private void showTab(int position) {
        selectedTab = position;
        // Positions map 1 to vouchers, 2 to savings, and 0 or any other value, e.g. 7, to
        // favourite offers.
        switch (position) {

            case 1:
                showPlansTab();
                break;
            case 2:
                showUsageTab();
                break;
            case 0:
            default:
                showDefaultTab();
                break;
        }
    }


    private void setupListeners() {
        // Each tab selection on the tab layout is forwarded to onTabSelected through the view
        // model.
        viewModel.addRxTabLayout(binding.tabLayout, this::onTabSelected);


    }

    private void setupViewModel() {
        viewModel = createSheetViewModel(this, LoyaltyViewModel.class);
    }

    private void showDefaultTab() {
        showFragment(FavoriteOffersFragment.newInstance(numberDetails, 0d, 0d), R.id.container_fragment_loyalty);
    }

    private void showPlansTab() {
        UserVouchersFragment fragment = UserVouchersFragment.newInstance(numberDetails, 0d, 0d);
        // Lets the vouchers fragment call onConfirm, which dismisses this sheet.
        fragment.setConfirmCallback(this);
        showFragment(fragment, R.id.container_fragment_loyalty);
    }

    private void showUsageTab() {
        showFragment(TotalSavingsFragment.newInstance(numberDetails, 0d, 0d), R.id.container_fragment_loyalty);
    }


    private void onTabSelected(TabLayout.Tab tab) throws Exception {
        showTab(tab.getPosition());
    }

    public static LoyaltyTabsSheet newInstance(@Nullable NumberDetails numberDetails, int selectedTab) {
        LoyaltyTabsSheet sheet = new LoyaltyTabsSheet();
        Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);
        args.putInt("argument_tab_number", selectedTab);
        sheet.setArguments(args);
        return sheet;
    }

    private void selectCurrentTab() {
        // getTabAt returns null for an index outside the tab count, e.g. 5 when fewer tabs exist;
        // favourite offers is then shown directly without selecting any tab.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedTab);
        if (tab != null) {
            tab.select();
        } else {
            showDefaultTab();
        }

    }

    public void showFragment(BaseFragment f, @IdRes int container) {
        // A null fragment is ignored. The replace swaps out whatever the container holds, tagging
        // the new fragment "STEP:" plus its name, with fades on both enter and exit.
        // commitAllowingStateLoss avoids an exception when called after state is saved, but such a
        // change can be lost on restore.
        if (f != null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fr_fadein, R.anim.fr_fadeout, R.anim.fr_fadein, R.anim.fr_fadeout)
                    .replace(container, f, "STEP:" + f.getName())
                    .commitAllowingStateLoss();
        }
    }


    @Override
    protected View bindView() {
        // Inflated here and cleared in unBindView, so binding is only usable while the view
        // exists.
        binding = FavouriteOffersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfirm() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance. A missing tab key reads as 0, and a null number
        // leaves numberDetails and number null, so the tab fragments receive null.
        NumberDetails selectedNumber = getArguments().getParcelable("argument_customer_number");
        selectedTab = getArguments().getInt("argument_tab_number");
        if (selectedNumber != null) {
            this.numberDetails = selectedNumber;
            number = numberDetails.getNumber();

        }



    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupListeners uses the view model created here.
        setupViewModel();
        initTabs();
        setupListeners();

    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public void setListener(LoyaltyTabListener tabListener) {
        this.tabListener = tabListener;
    }
}

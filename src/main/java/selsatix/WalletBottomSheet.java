/*
 * Shows a bottom sheet with two tabs for one number: tab 0 hosts the fragment from
 * AppConfig.newInstance and tab 1 hosts WalletTopUpFragment, each swapped in through
 * replaceFragment with this sheet passed along. Inputs arrive through newInstance and the setters
 * before the view exists. onViewCreated then builds the view model, fills the header and tabs, and
 * wires the toolbar clicks. Child fragments report back through onFragmentResult, which notifies
 * the Callback and either dismisses the sheet or moves on to the top-up result screen.
 */
package selsatix;

import allowance.type.AllowanceType;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.AllowanceOneoffBinding;

import callbacks2.FragmentResultListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import config.AppConfig;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.ViewUtils;

import app.wallet.topup.TopUpResultFragment;
import app.wallet.topup.WalletTopUpFragment;

import app.payment.ui.BaseBottomSheetFragment;

public class WalletBottomSheet extends BaseBottomSheetFragment implements TabLayout.OnTabSelectedListener, FragmentResultListener {
    /**
     * Created in onViewCreated; stays null when numberDetails was never set.
     */
    BaseViewModel2 viewModel;
    private Callback callback;
    private AllowanceOneoffBinding binding;
    private NumberDetails numberDetails;
    private AllowanceType tab;
    private double amount = 0;

    /**
     * Values are kept in plain fields rather than fragment arguments, so a sheet rebuilt by the
     * framework through the no-arg constructor comes back without them and onViewCreated stops
     * early.
     */
    public static WalletBottomSheet newInstance(AllowanceType allowanceType, NumberDetails numberDetails, double amount) {
        WalletBottomSheet bottomSheet = new WalletBottomSheet();
        bottomSheet.setNumberDetails(numberDetails);
        bottomSheet.setTab(allowanceType);
        bottomSheet.setAmount(amount);
        return bottomSheet;
    }

    private void bindClicks() {
        viewModel.addRxClick(binding.ivBack, this::onCloseClicked);
        viewModel.addRxClick(binding.ivHelp, this::onHelpClicked);
        viewModel.addRxClick(binding.ivChat, this::onChatClicked);
    }

    private void onCloseClicked(View v) throws Exception {
        dismiss();
    }

    private void onHelpClicked(View v) throws Exception {
        openHelpCenter("");
    }

    private void onChatClicked(View v) throws Exception {
        openChat();
    }

    private void selectCurrentTab() {
        TabLayout.Tab t = binding.tabLayout.getTabAt(
                currentTabIndex()
        );
        if (t != null) {
            t.select();
        }
    }

    private void setupView() {
        binding.lblTitle.setText(getString(R.string.scr_1721_a_header, numberDetails.getMobileNumber().getNumberForDisplay()));
        ViewUtils.show(binding.lblTitle);
        // Tab 0 is selected and filled before the listener is registered, so this first selection
        // skips onTabSelected. selectCurrentTab then runs with the listener in place: index 1
        // fires onTabSelected and swaps in the top-up fragment, while index 0 is already selected,
        // which TabLayout reports as a reselection that is ignored here.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        replaceFragment(AppConfig.newInstance(true, numberDetails), false, this);
        binding.tabLayout.addOnTabSelectedListener(this);
        ViewUtils.setVisibleOrGone(binding.ivHelp, getBusinessConfig().isEnableHelpFeature());
        ViewUtils.setVisibility(binding.ivChat, getBusinessConfig().isEnableChatSelfcare() ? View.VISIBLE : View.GONE);
        selectCurrentTab();
    }

    /** Top-up and one-off allowance open on the second tab, everything else on the first. */
    private int currentTabIndex() {
        if (tab == null) {
            return 0;
        }
        switch (tab) {
            case TOP_UP:
            case OneOffAllowance: {
                return 1;
            }
            default:
                return 0;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNumberDetails(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
    }

    public void setTab(AllowanceType tab) {
        this.tab = tab;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    protected View bindView() {
        binding = AllowanceOneoffBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The peek height is applied only once the dialog is shown; the cast relies on the base
        // dialog being a BottomSheetDialog.
        dialog.setOnShowListener(di -> applyPeekHeight((BottomSheetDialog) di));
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle bundle) {
        if (bundle == null) return;
        // Flags are checked independently, so one bundle can trigger several actions; the two done
        // flags notify the callback and close the sheet, while the balance flag only notifies.
        if (bundle.getBoolean("result.update.balance", false)) {
            callback.onUpdated();
        }
        if (bundle.getBoolean("result.wallet.topup.done", false)) {
            callback.onUpdated();
            dismiss();
        }
        if (bundle.getBoolean("result.wallet.topup.confirmation", false)) {
            // The result screen gets the added amount, 0 if absent, and the balance stored under
            // result.borrow.balance.
            replaceFragment(TopUpResultFragment.newInstance(
                    bundle.getDouble("result.wallet.topup.confirmation.added_amount", 0),
                    (Balance) bundle.getParcelable("result.borrow.balance"),
                    numberDetails
            ), true, this);
        }

        if (bundle.getBoolean("result.auto.allowance.DONE", false)) {
            callback.onUpdated();
            dismiss();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions other than 0 and 1 do nothing; tab 1 receives the stored allowance type,
        // number and amount.
        switch (tab.getPosition()) {
            case 1: {
                replaceFragment(WalletTopUpFragment.newInstance(this.tab, numberDetails, amount), false, this);
                break;
            }
            case 0:
                replaceFragment(AppConfig.newInstance(true, numberDetails), false, this);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without number details the header cannot be built, so no view model, tab setup or click
        // handlers are created.
        if (numberDetails == null) return;
        viewModel = createSheetViewModel(this, BaseViewModel2.class);
        setupView();
        bindClicks();
    }

    @Override
    protected void unBindView() {
        // After this the binding is unusable until bindView inflates a new one.
        binding = null;
    }

    public interface Callback {
        void onUpdated();
    }
}

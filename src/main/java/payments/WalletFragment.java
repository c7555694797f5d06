/*
 * Shows the wallet for one number: the remaining balance, the default card or an add-card prompt,
 * and buttons for payment methods, auto top-up, voucher top-up and request top-up. A host-scoped
 * PaymentMethodsViewModel supplies the balance and payment-method LiveData, both observed for the
 * view's lifetime. Each onResume reloads them from the API. Feature flags and the number's access
 * type decide which buttons show. Most buttons move to another screen for the same number, either
 * in the holder activity or in a new activity.
 */
package payments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.PaymentPreferencesBinding;
import app.feature.FeatureGate;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.payment.ui2.PaymentMethodsFragment;
import app.payment.ui2.PaymentMethodsViewModel;
import app.topup.OneOffTopUpFragment;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.topup.autotopup.AutoTopupActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class WalletFragment extends VirginFragment2 {

    private PaymentPreferencesBinding binding;
    private PaymentMethodsViewModel viewModel;
    private NumberDetails numberDetails;

    /**
     * Falls back from owner name to owner email to "", and also returns "" when there is no
     * profile, so the hint format always gets a non-null string.
     */
    @NonNull
    private String getOwnerDisplayName() {
        final UserProfile userProfile = UserSessionHelper.getUserProfile();
        if (userProfile == null) {
            return "";
        }
        String ownerName = "";
        if (ViewUtils.isNotEmpty(userProfile.getOwnerName())) {
            ownerName = userProfile.getOwnerName();
        } else if(ViewUtils.isNotEmpty(userProfile.getOwnerEmail())) {
            ownerName = userProfile.getOwnerEmail();
        }
        return ownerName;
    }

    /**
     * Fills the currency label and the formatted remaining balance into the general_space format.
     */
    private void showBalance(final Balance balance) {
        binding.balanceValue.setText(getString(R.string.general_space,
                getString(R.string.general_currency_short),
                FormattingUtils.formatMoney(balance.getRemainingBalance())));
    }

    /**
     * Both the add-card and the change-card buttons open the same PaymentMethodsFragment.
     */
    private void onPrimaryActionClick(final View view) throws Exception {
        getHolderActivity2().showFragment(PaymentMethodsFragment.newInstance(numberDetails), true);
    }

    private void onSecondaryActionClick(final View view) throws Exception {
        getHolderActivity2().showFragment(PaymentMethodsFragment.newInstance(numberDetails), true);
    }

    private void onAutoTopupClick(final View view) throws Exception {
        startActivity(AutoTopupActivity.createIntent(getContext(), numberDetails));
    }

    private void onVoucherClick(final View view) throws Exception {
        startActivity(OneOffVoucherActivity.newIntent(getContext(), numberDetails, 0.0));
    }

    /**
     * Bound to the request-top-up button, and opens OneOffTopUpFragment with false instead of the
     * true flag the other screens use.
     */
    private void onPaymentHistoryClick(final View view) throws Exception {
        getHolderActivity2().showFragment(OneOffTopUpFragment.newInstance(numberDetails), false);
    }

    public static WalletFragment newInstance(final NumberDetails numberDetails) {
        final Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);
        final WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<Balance> createBalanceObserver() {
        return this::showBalance;
    }

    private Observer<PaymentMethods> createPaymentMethodsObserver() {
        return this::showPaymentMethods;
    }

    /**
     * Each listener goes through the view model's addRxClick, which takes the handler's throwing
     * signature.
     */
    private void setupClickListeners() {
        viewModel.addRxClick(binding.addCardButton, this::onPrimaryActionClick);
        viewModel.addRxClick(binding.changeButton, this::onSecondaryActionClick);
        viewModel.addRxClick(binding.autoCreditButton, this::onAutoTopupClick);
        viewModel.addRxClick(binding.addCreditButton, this::onVoucherClick);
        viewModel.addRxClick(binding.requestTopUpButton, this::onPaymentHistoryClick);
    }

    /**
     * Uses the same condition as the request-top-up group's visibility in setupView, so the hint
     * text is filled only when that group is shown.
     */
    private void setupTopupHint() {
        if (FeatureGate.isEnabled(FeatureFlag.REQUEST_TOPUP) && (numberDetails != null && numberDetails.getAccessTypeName() == AccessType.CUSTOMER)) {
            binding.requestTopUpHintLabel.setText(String.format(getString(R.string.scr_1740_d_request_topup_hint), getOwnerDisplayName()));
        }
    }

    private void setupView() {
        setTitle(R.string.scr_1740_a_header);
        ViewUtils.setVisible(binding.autoCreditButton, FeatureGate.isEnabled(FeatureFlag.AUTOTOPUP));
        // The group shows only when REQUEST_TOPUP is enabled and the number has CUSTOMER access. A
        // null number hides it.
        ViewUtils.setVisible(binding.requestTopUpGroup, FeatureGate.isEnabled(FeatureFlag.REQUEST_TOPUP) && (numberDetails != null && numberDetails.getAccessTypeName() == AccessType.CUSTOMER));
        setupTopupHint();
    }

    private void setupViewModel() {
        // Both observers use the view lifecycle owner, so they must be registered after the view
        // exists and are removed with it.
        viewModel = getFragmentHostViewModel(this, PaymentMethodsViewModel.class);
        viewModel.getPaymentMethodsLiveData().observe(getViewLifecycleOwner(), createPaymentMethodsObserver());
        viewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), createBalanceObserver());
    }

    @Override
    protected View bindView() {
        binding = PaymentPreferencesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressLayout.progressBar;
    }

    /**
     * A null card returns early, leaving the number label and icon as they were. The label is set
     * to the masked short number before the switch, because KNET overwrites it afterwards.
     */
    public void showCreditCard(@Nullable final CreditCardDetails creditCard) {
        if (creditCard == null) {
            return;
        }
        binding.ccNumberLabel.setText(String.format(getString(R.string.general_stars_format_credit_card_number_short),
                creditCard.getShortNumberPlain()));
        switch (creditCard.getCardType()) {
            case VISA:
                binding.ccTypeImage.setImageResource(R.drawable.ic_visa);
                break;

            case MASTERCARD:
                binding.ccTypeImage.setImageResource(R.drawable.ic_mastercard2);
                break;

            // The three MADA-related types share one icon.
            case MASTERCARD_MADA:
                // fall through
            case VISA_MADA:
                // fall through
            case MADA:
                binding.ccTypeImage.setImageResource(R.drawable.ic_mada);
                break;

            // KNET shows a fixed label in place of the masked card number.
            case KNET:
                binding.ccTypeImage.setImageResource(R.drawable.ic_knet_mark);
                binding.ccNumberLabel.setText(R.string.src_1729_lbl_k_net);
                break;

            // Other card types keep whatever image the view already had.
            default:
                // do nothing
        }
    }

    /**
     * A non-empty list shows the change-card group, and a null or empty list shows the add-card
     * group. For example, with three cards where only the second is default for non-recurring,
     * that card is drawn. When no card has the flag, the group stays visible but the number and
     * icon are hidden.
     */
    public void showPaymentMethods(@Nullable final PaymentMethods paymentMethods) {
        if (paymentMethods != null && !ListUtils.isEmpty(paymentMethods.getPaymentMethods())) {
            final Optional<CreditCardDetails> creditCardDetails = Stream.of(paymentMethods.getPaymentMethods())
                    .filter(CreditCardDetails::isDefaultForNonRecurring).findFirst();
            ViewUtils.show(binding.changeCardGroup);
            ViewUtils.hide(binding.addCardGroup);
            if (creditCardDetails.isPresent()) {
                ViewUtils.show(binding.ccNumberLabel);
                ViewUtils.show(binding.ccTypeImage);
                showCreditCard(creditCardDetails.get());
            } else {
                ViewUtils.hide(binding.ccNumberLabel);
                ViewUtils.hide(binding.ccTypeImage);
            }
        } else {
            ViewUtils.hide(binding.changeCardGroup);
            ViewUtils.show(binding.addCardGroup);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the API on every resume, so returning from the card, top-up or voucher
        // screens brings fresh data. It is skipped when the arguments held no number.
        if (numberDetails != null) {
            this.viewModel.loadBalanceAndMethods(numberDetails.getNumber(), DataSource.API);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENTS_TAB_PREFERENCES);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, no observers, views or listeners are set up, and onResume loads
        // nothing.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        numberDetails = getArguments().getParcelable("argument_customer_number");

        setupViewModel();
        setupView();
        setupClickListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}

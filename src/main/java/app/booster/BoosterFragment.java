/*
 * Lets the user pick a booster for one number and pay for it from the wallet balance. Arguments
 * from newInstance are read in onViewCreated. The shared BoosterViewModel is then observed and
 * asked to load boosters, balance and history. Each booster list arrives in onBoostersLoaded,
 * fills the ruler picker and preselects the booster whose id was passed in. Pressing the button
 * opens a confirm dialog. That either starts the purchase or, when the balance is short, offers a
 * top-up whose success polls the balance again, and a purchase response hands the selected booster
 * back through deliverResult.
 */
package app.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.FragmentBoosterSelectionBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.AnalyticsEvents2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import dialogs.Orientation;
import dialogs.ConfirmDialogFragment;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BoosterDetails;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;

public class BoosterFragment extends VirginFragment2 {
    FragmentBoosterSelectionBinding binding;
    protected Price selectedPrice;
    private BoosterViewModel viewModel;
    private PlanType planType;
    private NumberDetails numberDetails;
    /**
     * Id of the booster to preselect; 0 when not passed, and if no loaded booster has this id the
     * picker falls back to index 0.
     */
    private int boosterId = 0;
    private String dateFormat = "dd MMMM";

    /**
     * Packs the plan type, number and preselected booster id under the keys that onViewCreated
     * reads back, so keys here and there must match.
     */
    public static BoosterFragment newInstance(PlanType dataType, NumberDetails details, int boosterId) {
        Bundle b = new Bundle();
        BoosterFragment fragment = new BoosterFragment();
        b.putSerializable("EXTRA_DATA_PLAN_TYPE", dataType);
        b.putParcelable("arg_number", details);
        b.putInt("EXTRA_ID", boosterId);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    protected View bindView() {
        binding = FragmentBoosterSelectionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Dropped together with the view; every binding access below assumes a live view.
        binding = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return null;
    }

    /**
     * Hands whatever booster the picker last selected to the host under result_selected_booster.
     */
    protected void returnSelectedBooster() {
        Bundle intent = new Bundle();
        intent.putParcelable("result_selected_booster", viewModel.getSelectedBooster());
        deliverResult(this, intent);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code startTopUpVoucher uses, so only a completed top-up lands here;
        // the balance is then re-read through pollBalance and the host activity's result is set to
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // getSelectedNumber returns null for a secondary-category number while no primary
            // number is loaded; then no poll is made.
            NumberDetails number = getSelectedNumber();
            if (number == null) return;
            viewModel.pollBalance(number.getNumber(), DataSource.API);
            getBaseActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.BOOSTER_SELECT_BOOSTER);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            planType = (PlanType) getArguments().getSerializable("EXTRA_DATA_PLAN_TYPE");
            numberDetails = getArguments().getParcelable("arg_number");
            boosterId = getArguments().getInt("EXTRA_ID");
        }

        // Without both plan type and number nothing can be loaded, so the screen shows a general
        // error and skips view model setup and listeners entirely.
        if (planType == null || numberDetails == null) {
            showGeneralError();
            return;
        }

        // Order matters: setupViewModel assigns viewModel, which setupListeners needs.
        setupView();
        setupViewModel();
        setupListeners();
    }

    private void setupView() {
        // Sets unit and info text before boosters load; for DATA the unit is later replaced by the
        // first booster's own unit in setupBoosterPicker. Every plan type other than DATA and
        // VOICE_INTERNATIONAL takes the default branch.
        switch (planType) {
            case DATA:
                binding.lblBoostInfo.setText(this.getString(R.string.src_3300_b_lbl_boost_info));
                break;
            case VOICE_INTERNATIONAL:
                binding.tvUnit.setText(this.getString(R.string.scr_3501_min_sms));
                binding.lblBoostInfo.setText(this.getString(R.string.src_3300_b_lbl_title));
                break;
            default:
                binding.tvUnit.setText(this.getString(R.string.scr_3501_min_sms));
                binding.lblBoostInfo.setText(this.getString(R.string.src_3300_a_lbl_boost_info));
                break;
        }
    }

    private void setupViewModel() {
        // The three observers are bound to the view lifecycle, and loadNumbers is called only
        // after they are attached so the values it posts are observed.
        viewModel = getFragmentHostViewModel(this, BoosterViewModel.class);
        viewModel.getBoosters().observe(getViewLifecycleOwner(), createBoostersObserver());
        viewModel.getBalance().observe(getViewLifecycleOwner(), createBalanceObserver());
        viewModel.getPurchaseResult().observe(getViewLifecycleOwner(), createPurchaseObserver());
        viewModel.loadNumbers(numberDetails, planType.getValue().toString());
    }

    private Observer<ArrayList<BoosterDetails>> createBoostersObserver() {
        return this::onBoostersLoaded;
    }

    private Observer<Balance> createBalanceObserver() {
        return this::onBalanceChanged;
    }

    private Observer<? super Response<Void>> createPurchaseObserver() {
        return this::onPurchaseResponse;
    }

    /**
     * Sorts in place by BoosterDetails' natural order; the list is the LiveData's own value, so
     * setupBoosterPicker, which reads getValue(), sees the sorted order.
     */
    private void onBoostersLoaded(ArrayList<BoosterDetails> activeBoosters) {
        if (activeBoosters == null) return;
        Collections.sort(activeBoosters);
        TransitionManager.beginDelayedTransition(binding.container);
        setupBoosterPicker();
        updateButtonState();
    }

    /**
     * The balance itself does not decide enablement; this refreshes selectedPrice and the button.
     * Whether the balance covers the price is checked only at confirmation.
     */
    private void onBalanceChanged(Balance balance) {
        updateButtonState();
    }

    /**
     * The button is enabled exactly when a booster is selected; before the first list loads
     * selectedBooster is null and the button stays disabled.
     */
    private void updateButtonState() {
        boolean canPurchase = false;
        BoosterDetails selectedBooster = viewModel.getSelectedBooster();
        if (selectedBooster != null) {
            selectedPrice = selectedBooster.getPrice();
            canPurchase = true;
        }
        binding.btnGetBooster.setEnabled(canPurchase);
    }


    private void setupBoosterPicker() {
        // An empty or missing list shows a message and leaves picker, selection and details
        // untouched.
        if (ListUtils.isEmpty(viewModel.getBoosters().getValue())) {
            DialogUtils.showMessageDialog(getBaseActivity(), getBaseActivity().getString(R.string.error_no_booster_available));
            return;
        }

        // Reverses the shared list in place for right-to-left layouts, so index 0 of both values
        // and boosters is the last item of the sorted order.
        if (DeviceUtils.isRtl()) {
            Collections.reverse(viewModel.getBoosters().getValue());
        }

        ArrayList<BoosterDetails> boosters = viewModel.getBoosters().getValue();
        final AtomicInteger selectedValue = new AtomicInteger(0);
        String[] values = new String[boosters.size()];
        String[] unitValues = new String[boosters.size()];

        // values and unitValues share indices with boosters; selectedValue keeps the index of the
        // booster matching boosterId, e.g. ids 5, 8, 12 with boosterId 8 give index 1.
        // AtomicInteger is a mutable holder the lambda can change.
        Stream.of(boosters).forEach(booster -> {
            int index = boosters.indexOf(booster);
            values[index] = booster.getValueFormatted(getContext());
            unitValues[index] = booster.getUnitFormatted(getContext());
            if (booster.getId() == boosterId) {
                selectedValue.set(index);
            }
        });

        switch (planType) {
            case DATA:
                binding.tvUnit.setText(boosters.get(0).getUnitFormatted(getContext()));
                break;
            default:
                binding.tvUnit.setText(getString(R.string.scr_3501_min_sms));
                break;
        }

        // Picker range is 0 to size minus one, e.g. 3 boosters give 0 to 2, and wrapping is off so
        // scrolling stops at both ends.
        binding.spinnerDataValues.setMinValue(0);
        binding.spinnerDataValues.setMaxValue(values.length - 1);
        binding.spinnerDataValues.setWrapSelectorWheel(false);
        binding.spinnerDataValues.setDisplayedValues(values);
        binding.spinnerDataValues.setValue(DeviceUtils.isRtl() ? values.length : 0);
        binding.spinnerDataValues.setOnValueChangedListener((picker, oldVal, newVal) -> onBoosterSelected(boosters, picker, oldVal, newVal));

        // Preselects the booster matched by boosterId, or index 0 when none matched; the view
        // model selection is set directly here rather than through the change listener.
        binding.spinnerDataValues.setValue(selectedValue.get());
        viewModel.setSelectedBooster(boosters.get(selectedValue.get()));
        showBoosterDetails(boosters.get(selectedValue.get()));
    }

    private void onBoosterSelected(ArrayList<BoosterDetails> boosters, NumberPickerRuler picker, int oldIndex, int newIndex) {
        viewModel.setSelectedBooster(boosters.get(newIndex));
        showBoosterDetails(boosters.get(newIndex));
    }

    /**
     * Shows price, validity days and the hint. Validity must be a numeric string, since
     * Integer.parseInt throws NumberFormatException otherwise; e.g. "30" passes 30 days to
     * formatDaysAhead from now for the expiry date.
     */
    private void showBoosterDetails(BoosterDetails booster) {
        binding.tvAmount.setText(String.format(getString(R.string.general_valid_format), getString(R.string.general_currency_short), booster.getPrice().getPriceFormatted()));
        binding.tvDays.setText(getString(R.string.general_prefix_days, booster.getValidity()));

        DateTime now = DateTime.now();
        String validity = DateTimeUtils3.formatDaysAhead(now, Integer.parseInt(booster.getValidity()));

        setHintText(booster.getValidity(), validity);
        updateButtonState();
    }

    /**
     * The message shows the selected booster's formatted price; only the positive action proceeds
     * to checkBalanceAndPurchase.
     */
    private void showConfirmDialog() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
                .withTitle(getString(R.string.src_3301_a_lbl_title))
                .withMessage(String.format(getString(R.string.src_3301_a_lbl_info), viewModel.getSelectedBooster().getPrice().getPriceFormatted()))
                .withPositiveTitle(getString(R.string.src_3301_a_action_pay))
                .withNegativeTitle(getString(R.string.src_3301_a_action_cancel))
                .withImageResource(R.drawable.ic_bill_check)
                .withButtonType(Orientation.HORIZONTAL)
                .build()
        );

        dialog.setConfirmListener(() -> onConfirmed());
        dialog.show(getChildFragmentManager(), "_confirmBoosterAmount");
    }

    private void onConfirmed() {
        checkBalanceAndPurchase();
    }

    /**
     * Opens the voucher top-up for the missing amount; the result returns to onActivityResult
     * under request code 111.
     */
    private void startTopUpVoucher(double amount) {
        startActivityForResult(OneOffVoucherActivity.newIntent(getBaseActivity(), numberDetails, amount), 111);
    }

    /**
     * Only logs the analytics event for the selected booster with "Wallet" as the method and
     * returns true; the purchase request itself is made by the view model.
     */
    private Boolean purchaseBooster() throws Exception {
        AnalyticsEvents2.logBoosterPurchase("booster_purchased", String.valueOf(viewModel.getSelectedBooster().getId()), viewModel.getSelectedBooster().getName(),
                viewModel.getSelectedBooster().getValueAndUnitFormatted(getContext()),
                viewModel.getSelectedBooster().getPrice().getPriceFormatted(), "Wallet");
        return true;
    }

    /**
     * Compares the loaded balance with the total price: balance 20 and total 35 give diff 15,
     * shown in the top-up dialog and passed to startTopUpVoucher, while balance 40 goes straight
     * to the view model purchase. Needs the balance to have been posted first.
     */
    private void checkBalanceAndPurchase() {
        Price price = viewModel.getSelectedBooster().getPrice();
        double totalPrice = price.getTotalPrice();
        Balance balance = viewModel.getBalance().getValue();
        if (balance.getRemainingBalance() < totalPrice) {
            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST);
            double diff = totalPrice - balance.getRemainingBalance();

            String subtitle = getString(R.string.scr_13_4_1_c_subtitle, FormattingUtils.formatPrice(diff) + " " + getString(R.string.general_currency));

            DialogUtils.showTitledNegativeDialog(getHolderActivity(),
                    R.string.scr_13_4_1_c_title, subtitle,
                    R.string.scr_13_4_1_c_action_topup,
                    () -> startTopUpVoucher(diff),
                    R.string.scr_13_4_1_c_action_cancel);
        } else {
            viewModel.purchaseBooster(getSelectedNumber().getNumber());
        }
    }

    // Numbers of the secondary category are handled through the primary number
    @Nullable
    private NumberDetails getSelectedNumber() {
        // The category match is case-insensitive; a number with no category, or any category other
        // than the secondary one, is used as is.
        if (numberDetails.getProductCategory() != null
                && numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getSecondaryCategory())) {
            return viewModel.getPrimaryNumber();
        } else {
            return numberDetails;
        }
    }

    /**
     * Runs for each value posted to purchaseResult: queues the analytics call through the view
     * model, then returns the selected booster to the host.
     */
    private void onPurchaseResponse(Response<Void> response) {
        viewModel.addDisposableTrackingEvents(() -> purchaseBooster());
        returnSelectedBooster();
    }

    private void setHintText(String value, String expiryDate) {
        // Both templates take the validity days and the computed expiry date; only the wording
        // differs between data and minutes.
        if (planType == PlanType.DATA) {
            binding.planValidityLabel.setText(getString(R.string.scr_16_0_hint_data_booster, value, expiryDate));
        } else {
            binding.planValidityLabel.setText(getString(R.string.scr_16_0_hint_minutes, value, expiryDate));
        }
    }

    private void setupListeners() {
        // The purchase flow starts only from this click, registered through the view model's
        // addRxClick.
        viewModel.addRxClick(binding.btnGetBooster, v -> showConfirmDialog());
    }
}

/*
 * Shows the roaming call, SMS and data rates for one country that is passed in the fragment
 * arguments. onViewCreated reads the CountryRate and uses an app config flag to choose one of two
 * paths. In the per-operator path, the first operator's rates are bound, a bottom sheet lets the
 * user pick another operator, and a pay-as-you-go data switch is driven by ChangePlanViewModel. In
 * the other path, one RoamingCallRates object is bound and its preferred carriers are listed.
 * bindView sets the binding and unBindView clears it, so every bind method must run only while the
 * view exists.
 */
package roaming;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.RoamingNoPlanBinding;
import app.changeplan.ChangePlanViewModel;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import java.util.ArrayList;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.PreferedCarriersRating;
import sa.dalnevan.vm.model.countryrate.PriceRate;
import sa.dalnevan.vm.model.countryrate.RoamingCallRates;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class RoamingRatesFragment extends VirginFragment2 {

    /**
     * Set in bindView and set to null in unBindView; every label and group on this screen is
     * reached through it.
     */
    private RoamingNoPlanBinding binding;

    /**
     * Read from the arguments in onViewCreated; it stays null when the arguments are missing, a
     * case onStart checks.
     */
    private CountryRate country;
    private ChangePlanViewModel viewModel;
    /**
     * The sheet shown most recently; onOperatorSelected dismisses this instance, so it must be
     * assigned before the selection callback can fire, as showOperatorDialog does.
     */
    private OperatorListSheet operatorDialog;
    /**
     * Index into getRoamingCallRatesList; it starts at 0, which matches the element bound first,
     * and is passed to the sheet so the sheet knows the current choice.
     */
    private int selectedPosition;

    @Override
    protected View bindView() {
        binding = RoamingNoPlanBinding.inflate(getLayoutInflater());
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments there is no country to show, so the general error appears and no
        // binding or observer setup happens.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        country = getArguments().getParcelable("arg.country");

        // The flag decides whether rates come from the per-operator list or from the single
        // getRoamingCallRates object.
        if (getAppConfig().getisRoamingMultipleOperatorsRates()) {

            // Observers are registered inside setupViewModel before loadPaygInfo runs, so the
            // loaded PAYG state reaches updateDataSwitch.
            setupViewModel();

            if (country.getRoamingCallRatesList().isEmpty()) {
                showRoamingNotAvailable();
            } else {
                // Index 0 is reached only when the list is non-empty, and it matches the initial
                // selectedPosition.
                bindOperatorRates(country.getRoamingCallRatesList().get(0));

                // The end arrow marks the label as the opener of the operator picker; the
                // single-rates path sets only the start drawable.
                binding.lblOperatorsList.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_operator_data, 0,
                        R.drawable.ic_arrow_down, 0);
                binding.lblOperatorsList.setOnClickListener(this::showOperatorDialog);
            }

        } else {
            // With no rates object the layout stays as inflated and no placeholder is shown.
            if (country.getRoamingCallRates() == null) {
                return;
            }
            bindRoamingCallRates(country.getRoamingCallRates());
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Stores the country under the same "arg.country" key that onViewCreated reads, so the value
     * travels in the fragment's argument Bundle.
     */
    public static RoamingRatesFragment newInstance(CountryRate c) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg.country", c);
        RoamingRatesFragment fragment = new RoamingRatesFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When arguments were missing, country is null and the screen is reported as not
        // available.
        if (country != null && country.hasRoamingRates()) {
            FlowState.setScreen(AppScreen.ROAMING_PAYG);
        } else {
            FlowState.setScreen(AppScreen.ROAMING_NOT_AVAILABLE);
        }
    }

    private void setupViewModel() {
        // Observers use the view lifecycle owner, so they stop delivering when the view is
        // destroyed, the same point at which binding is cleared.
        viewModel = getFragmentHostViewModel(this, ChangePlanViewModel.class);

        viewModel.getPaygInfo()
                .observe(getViewLifecycleOwner(), paygDataObserver());

        viewModel.getSuccess()
                .observe(getViewLifecycleOwner(), dataSwitchObserver());

        viewModel.getErrorResponse()
                .observe(getViewLifecycleOwner(), errorObserver());

        viewModel.loadPaygInfo();
    }

    /**
     * Each success emission flips the switch from its current state; the Boolean payload is passed
     * to toggleDataSwitch, which does not read it.
     */
    private Observer<Boolean> dataSwitchObserver() {
        return this::toggleDataSwitch;
    }

    private Observer<PAYGDataInfo> paygDataObserver() {
        return this::updateDataSwitch;
    }

    /**
     * Fills the labels for the single-rates path. The calls or SMS group is hidden when the rating
     * is null or has no calls or SMS, and each price otherwise shows as a formatted amount or as
     * the N/A string when that price is null. For example, if hasCalls is true but the
     * back-to-home price is null, three call labels get prices and lblRateBackTo shows N/A.
     */
    private void bindRoamingCallRates(RoamingCallRates roamingCallRates) {

        binding.lblIAmIn.setText(
                getString(R.string.scr_3404_lbl_i_am_in, country.getCountryName())
        );

        setPreferredCarriers(roamingCallRates.getPreferedCarries());

        binding.lblOperatorsList.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_operator_data, 0, 0, 0);

        PreferedCarriersRating preferedCarriersRating = roamingCallRates.getPreferedCarriersRating();

        if (preferedCarriersRating == null || !preferedCarriersRating.hasCalls()) {
            ViewUtils.hide(binding.groupCalls);
        } else {
            if (preferedCarriersRating.getCallReceivingPrice() != null) {
                binding.lblRateReceiving.setText(formatCallPrice(preferedCarriersRating.getCallReceivingPrice().getAmount()));
            } else {
                binding.lblRateReceiving.setText(getString(R.string.scr_3404_a_na));
            }

            if (preferedCarriersRating.getInsideCountryPrice() != null) {
                binding.lblRateInside.setText(formatCallPrice(preferedCarriersRating.getInsideCountryPrice().getAmount()));
            } else {
                binding.lblRateInside.setText(getString(R.string.scr_3404_a_na));
            }

            if (preferedCarriersRating.getBackToHomePrice() != null) {
                binding.lblRateBackTo.setText(formatCallPrice(preferedCarriersRating.getBackToHomePrice().getAmount()));
            } else {
                binding.lblRateBackTo.setText(getString(R.string.scr_3404_a_na));
            }

            if (preferedCarriersRating.getToAnotherCountryPrice() != null) {
                binding.lblRateAnotherCountry.setText(formatCallPrice(preferedCarriersRating.getToAnotherCountryPrice().getAmount()));
            } else {
                binding.lblRateAnotherCountry.setText(getString(R.string.scr_3404_a_na));
            }
        }

        if (preferedCarriersRating == null || !preferedCarriersRating.hasSMS()) {
            ViewUtils.hide(binding.groupSms);
        } else {
            if (preferedCarriersRating.getSMSReceivingPrice() != null) {
                binding.lblRateReceive.setText(formatSmsPrice(preferedCarriersRating.getSMSReceivingPrice().getAmount()));
            } else {
                binding.lblRateReceive.setText(getString(R.string.scr_3404_a_na));
            }

            if (preferedCarriersRating.getSMSSendingPrice() != null) {
                binding.lblRateSend.setText(formatSmsPrice(preferedCarriersRating.getSMSSendingPrice().getAmount()));
            } else {
                binding.lblRateSend.setText(getString(R.string.scr_3404_a_na));
            }
        }

        // Runs after the groups are filled, so the placeholder replaces everything above whenever
        // the country has no roaming rates.
        if (!country.hasRoamingRates()) {
            ViewUtils.hideAll(binding.groupSms, binding.groupCalls, binding.groupMain, binding.groupOperators);
            ViewUtils.show(binding.emptyPlaceholder.getRoot());
            binding.emptyPlaceholder.lblMessage.setText(R.string.scr_3403_b_lbl_roaming_not_available);
        }

        // This path never shows data rates, whatever the rating holds.
        ViewUtils.hide(binding.groupData);
    }

    /**
     * Runs for the first operator and again after each selection, so every branch writes either a
     * price or N/A and no label keeps the previous operator's value. A price counts only when both
     * the PriceRate and its unit are non-null.
     */
    private void bindOperatorRates(RoamingCallRates roamingCallRates) {
        binding.lblIAmIn.setText(
                getString(R.string.scr_3404_lbl_i_am_in, country.getCountryName())
        );

        PreferedCarriersRating preferedCarriersRating = roamingCallRates.getPreferedCarriersRating();

        setOperatorName(roamingCallRates.getOperatorName());

        if (preferedCarriersRating != null && preferedCarriersRating.getCallReceivingPrice() != null && preferedCarriersRating.getCallReceivingPrice().getUnit() != null) {
            binding.lblRateReceiving.setText(formatCallPrice(preferedCarriersRating.getCallReceivingPrice().getAmount()));
        } else {
            binding.lblRateReceiving.setText(getString(R.string.scr_3404_a_na));
        }

        if (preferedCarriersRating != null && preferedCarriersRating.getInsideCountryPrice() != null && preferedCarriersRating.getInsideCountryPrice().getUnit() != null) {
            binding.lblRateInside.setText(formatCallPrice(preferedCarriersRating.getInsideCountryPrice().getAmount()));
        } else {
            binding.lblRateInside.setText(getString(R.string.scr_3404_a_na));
        }

        if (preferedCarriersRating != null && preferedCarriersRating.getBackToHomePrice() != null && preferedCarriersRating.getBackToHomePrice().getUnit() != null) {
            binding.lblRateBackTo.setText(formatCallPrice(preferedCarriersRating.getBackToHomePrice().getAmount()));
        } else {
            binding.lblRateBackTo.setText(getString(R.string.scr_3404_a_na));
        }

        if (preferedCarriersRating != null && preferedCarriersRating.getToAnotherCountryPrice() != null && preferedCarriersRating.getToAnotherCountryPrice().getUnit() != null) {
            binding.lblRateAnotherCountry.setText(formatCallPrice(preferedCarriersRating.getToAnotherCountryPrice().getAmount()));
        } else {
            binding.lblRateAnotherCountry.setText(getString(R.string.scr_3404_a_na));
        }

        if (preferedCarriersRating != null && preferedCarriersRating.getSMSReceivingPrice() != null && preferedCarriersRating.getSMSReceivingPrice().getUnit() != null) {
            binding.lblRateReceive.setText(formatSmsPrice(preferedCarriersRating.getSMSReceivingPrice().getAmount()));
        } else {
            binding.lblRateReceive.setText(getString(R.string.scr_3404_a_na));
        }

        if (preferedCarriersRating != null && preferedCarriersRating.getSMSSendingPrice() != null && preferedCarriersRating.getSMSSendingPrice().getUnit() != null) {
            binding.lblRateSend.setText(formatSmsPrice(preferedCarriersRating.getSMSSendingPrice().getAmount()));
        } else {
            binding.lblRateSend.setText(getString(R.string.scr_3404_a_na));
        }

        if (preferedCarriersRating != null && preferedCarriersRating.getDataReceivingPrice() != null && preferedCarriersRating.getDataReceivingPrice().getUnit() != null) {
            PriceRate dataRate = preferedCarriersRating.getDataReceivingPrice();
            binding.lblRateOperator.setText(formatDataPrice(dataRate.getAmount(), dataRate.getUnit()));
            // The data switch is visible only when the operator has a data price with a unit.
            ViewUtils.show(binding.lblDataSwitch);
        } else {
            binding.lblRateOperator.setText(getString(R.string.scr_3404_a_na));
            ViewUtils.hide(binding.lblDataSwitch);
        }

        // Uses the per-operator overload of hasRoamingRates, so availability is judged for the
        // selected operator only.
        if (!country.hasRoamingRates(roamingCallRates)) {
            showRoamingNotAvailable();
        }

        // Touches on the switch are routed to onDataSwitchTouch through the view model's
        // addTouchRx.
        viewModel.addTouchRx(binding.lblDataSwitch, this::onDataSwitchTouch);
    }

    /**
     * Hides every rate group, data included, and shows the placeholder message; no method in this
     * class shows these groups again.
     */
    private void showRoamingNotAvailable() {
        ViewUtils.hideAll(binding.groupSms, binding.groupCalls, binding.groupMain, binding.groupData, binding.groupOperators);
        ViewUtils.show(binding.emptyPlaceholder.getRoot());
        binding.emptyPlaceholder.lblMessage.setText(R.string.scr_3403_b_lbl_roaming_not_available);
    }

    /**
     * The name goes to both the detail label and the picker label, so the picker shows the current
     * selection.
     */
    private void setOperatorName(String operatorName) {
        binding.lblOperatorName.setText(operatorName);
        binding.lblOperatorsList.setText(operatorName);
    }

    /**
     * For example, formatCallPrice(0.5) produces the currency-formatted
     * FormattingUtils.formatPrice(0.5), then "/", then the short minutes string.
     */
    private CharSequence formatCallPrice(double price) {
        return formatPrice(price, true);
    }

    private CharSequence formatSmsPrice(double sms) {
        return formatPrice(sms, false);
    }

    /**
     * Builds the amount in currency format, followed by "/" and the general_roaming_bytes string.
     */
    private CharSequence formatDataPrice(double price, UsageUnit units) {
        SpannedTextBuilder stb = new SpannedTextBuilder();
        stb.appendString(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(price)));
        stb.closeSpan();

        stb.appendString("/");
        stb.appendString(getString(R.string.general_roaming_bytes));

        return stb.build();
    }

    /**
     * isCall picks the suffix: the short minutes string for calls, the SMS string otherwise.
     */
    private CharSequence formatPrice(double price, boolean isCall) {
        SpannedTextBuilder stb = new SpannedTextBuilder();

        int postfix = isCall ?
                R.string.general_plan_units_minutes_short : R.string.general_sms;

        stb.appendString(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(price)));
        stb.closeSpan();

        stb.appendString("/");
        stb.appendString(getString(postfix));

        return stb.build();
    }

    /**
     * Shows the preferred carriers separated by a highlighted " | ", or hides the operators group when there are none.
     */
    public void setPreferredCarriers(ArrayList<String> list) {
        // A null or empty list hides the whole operators group rather than showing an empty label.
        if (ListUtils.isNullOrEmpty(list)) {
            ViewUtils.hide(binding.groupOperators);
        } else {
            ViewUtils.show(binding.groupOperators);

            SpannedTextBuilder stb = new SpannedTextBuilder();
            for (String s : list) {
                // A separator goes before every name except the first, so ["A","B","C"] becomes "A
                // | B | C". Only the two separators get the color_text_primary span, and the names
                // keep the label's own color.
                if (!stb.isEmpty()) {
                    stb.openSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.lblOperatorsList.getContext(), R.color.color_text_primary)));
                    stb.appendString(" | ");
                    stb.closeSpan();
                }
                stb.appendString(s);
            }

            binding.lblOperatorsList.setText(stb.build());
        }
    }

    /**
     * The sheet receives the operator names and the current position, and it reports a pick
     * through onOperatorSelected.
     */
    private void showOperatorDialog(View view) {
        operatorDialog = OperatorListSheet.newInstance(createDialogArgs(), this::onOperatorSelected);
        operatorDialog.show(getChildFragmentManager(), OperatorListSheet.class.getSimpleName());
    }

    @NonNull
    private Bundle createDialogArgs() {
        Bundle args = new Bundle();

        // A position picked in the sheet is used directly as an index into
        // getRoamingCallRatesList, so this names list must be in the same order.
        args.putStringArrayList("operatorlist", country.getOperatorNamesList());
        args.putInt("selectedPosition", selectedPosition);
        return args;
    }

    /**
     * The position is stored before rebinding, so the next createDialogArgs passes the new choice
     * to the sheet.
     */
    private void onOperatorSelected(int position) {
        selectedPosition = position;
        operatorDialog.dismiss();

        bindOperatorRates(country.getRoamingCallRatesList().get(selectedPosition));
    }

    /**
     * The switch text is set after the flip, so it always matches the new checked state.
     */
    private void toggleDataSwitch(Boolean success) {
        binding.lblDataSwitch.setChecked(
                !binding.lblDataSwitch.isChecked()
        );

        if (!binding.lblDataSwitch.isChecked()) {
            binding.lblDataSwitch.setText(getString(R.string.scr_3404_a_lbl_data_off));
        } else {
            binding.lblDataSwitch.setText(getString(R.string.scr_3404_a_lbl_data_on));
        }
    }

    /**
     * Sets the absolute on or off state from the loaded PAYG info, instead of flipping like
     * toggleDataSwitch.
     */
    private void updateDataSwitch(PAYGDataInfo paygDataInfo) {
        if (paygDataInfo.isPaygDataActive()) {
            binding.lblDataSwitch.setChecked(true);
            binding.lblDataSwitch.setText(getString(R.string.scr_3404_a_lbl_data_on));
        } else {
            binding.lblDataSwitch.setChecked(false);
            binding.lblDataSwitch.setText(getString(R.string.scr_3404_a_lbl_data_off));
        }
    }

    /**
     * Only ACTION_DOWN sends a request, so one touch gesture yields one call and not one for each
     * move or up event. The request asks for the opposite of the current checked state; the switch
     * itself changes in toggleDataSwitch once getSuccess emits.
     */
    private void onDataSwitchTouch(MotionEvent ev) throws Exception {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewModel.updateAutoRenew(!binding.lblDataSwitch.isChecked());
        }
    }

    private Observer<ApiException2> errorObserver() {
        return this::handleError;
    }

    /**
     * Every error the view model emits leads to the same general error.
     */
    private void handleError(ApiException2 e) {
        showGeneralError();
    }
}

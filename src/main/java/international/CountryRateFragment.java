/*
 * Shows outgoing call and SMS prices for one country, which is passed as a parcelable under
 * "arg.country". onViewCreated reads the argument, sets the title through setupView, and then
 * bindRates fills the peak and off-peak sections. A single price row is hidden when its price is
 * missing, and a whole section with its title is hidden when both of its rows are missing. When
 * every price is missing, or the country or its name is null, a "not available" group replaces the
 * title and subtitle. Without arguments, a general error is shown instead.
 */
package international;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.InternationalNoPlanBinding;
import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.OutgoingCallRates;
import sa.dalnevan.vm.model.countryrate.PriceRate;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class CountryRateFragment extends BaseBindingFragment {
    /**
     * Created in bindView and set to null in unBindView; the bind helpers must only run while it
     * is set.
     */
    private InternationalNoPlanBinding binding;
    private CountryRate countryRate;

    /**
     * A price counts only when it is non-null and has a unit; the amount is not checked, so a zero
     * amount is still shown.
     */
    private boolean hasPrice(PriceRate price) {
        return price != null && price.getUnit() != null;
    }

    /**
     * The key must match the one read in onViewCreated.
     */
    public static CountryRateFragment newInstance(CountryRate country) {
        Bundle args = new Bundle();
        args.putParcelable("arg.country", country);
        CountryRateFragment fragment = new CountryRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The not-available title is shown only when the text it already holds is non-empty, so a
     * blank string keeps the heading hidden.
     */
    private void showNoRates() {
        ViewUtils.show(binding.groupNotAvailable);
        ViewUtils.hideAll(binding.lblTitleTo, binding.lblSubtitle);
        ViewUtils.setVisibleOrGone(binding.notAvailableTitle, !TextUtils.isEmpty(binding.notAvailableTitle.getText().toString()));
    }

    /**
     * Each present price becomes "currency label, space, formatted amount, '/', unit label", with
     * closeSpan called right after the amount; a missing price hides only its own row group.
     */
    private void bindOffPeakRates(OutgoingCallRates rates) {
        if (rates != null && hasPrice(rates.getCallPriceOffPeak())) {
            SpannedTextBuilder callOffPeakValueText = new SpannedTextBuilder();
            callOffPeakValueText.appendString(getString(R.string.general_currency_short));
            callOffPeakValueText.appendString(" ");
            callOffPeakValueText.appendString(FormattingUtils.formatPrice(rates.getCallPriceOffPeak().getAmount()));
            callOffPeakValueText.closeSpan();
            callOffPeakValueText.appendString("/");
            callOffPeakValueText.appendString(getString(R.string.general_plan_units_minutes_short));
            binding.valuePeakOffCall.setText(callOffPeakValueText.build());
        } else {
            ViewUtils.hide(binding.groupCallsOffPeak);
        }

        if (rates != null && hasPrice(rates.getSMSPriceOffPeak())) {
            SpannedTextBuilder smsOffPeakValueText = new SpannedTextBuilder();
            smsOffPeakValueText.appendString(getString(R.string.general_currency_short));
            smsOffPeakValueText.appendString(" ");
            smsOffPeakValueText.appendString(FormattingUtils.formatPrice(rates.getSMSPriceOffPeak().getAmount()));
            smsOffPeakValueText.closeSpan();
            smsOffPeakValueText.appendString("/");
            smsOffPeakValueText.appendString(getString(R.string.general_sms));
            binding.valuePeakOffSms.setText(smsOffPeakValueText.build());
        } else {
            ViewUtils.hide(binding.groupSmsOffPeak);
        }

        // && binds tighter than ||, so this reads rates == null || (neither off-peak price
        // present): the section hides only when both rows are missing, and the title also needs a
        // non-empty string.
        if (rates == null || !hasPrice(rates.getCallPriceOffPeak()) &&
                !hasPrice(rates.getSMSPriceOffPeak())) {
            ViewUtils.hideAll(binding.containerOffPeak, binding.titleOffPeak);
        } else {
            ViewUtils.show(binding.containerOffPeak);
            ViewUtils.setVisibleOrGone(binding.titleOffPeak, ViewUtils.isNotEmpty(getString(R.string.scr_3503_c_lbl_off_peak)));
        }
    }

    private void bindPeakRates(OutgoingCallRates rates) {
        if (rates != null && hasPrice(rates.getCallsPrice())) {
            SpannedTextBuilder callPeakValueText = new SpannedTextBuilder();
            callPeakValueText.appendString(getString(R.string.general_currency_short));
            callPeakValueText.appendString(" ");
            callPeakValueText.appendString(FormattingUtils.formatPrice(rates.getCallsPrice().getAmount()));
            callPeakValueText.closeSpan();
            callPeakValueText.appendString("/");
            callPeakValueText.appendString(getString(R.string.general_plan_units_minutes_short));
            binding.valuePeakCall.setText(callPeakValueText.build());
        } else {
            ViewUtils.hide(binding.groupCallsPeak);
        }

        if (rates != null && hasPrice(rates.getSmsPrice())) {
            SpannedTextBuilder smsPeakValueText = new SpannedTextBuilder();
            smsPeakValueText.appendString(getString(R.string.general_currency_short));
            smsPeakValueText.appendString(" ");
            smsPeakValueText.appendString(FormattingUtils.formatPrice(rates.getSmsPrice().getAmount()));
            smsPeakValueText.closeSpan();
            smsPeakValueText.appendString("/");
            smsPeakValueText.appendString(getString(R.string.general_sms));
            binding.valuePeakSms.setText(smsPeakValueText.build());
        } else {
            ViewUtils.hide(binding.groupSmsPeak);
        }

        // Same grouping as the off-peak check: the section hides only when both peak prices are
        // missing or rates is null.
        if (rates == null || !hasPrice(rates.getCallsPrice()) && !hasPrice(rates.getSmsPrice())) {
            ViewUtils.hideAll(binding.containerPeak, binding.titlePeak);
        } else {
            ViewUtils.show(binding.containerPeak);
            ViewUtils.setVisibleOrGone(binding.titlePeak, ViewUtils.isNotEmpty(getString(R.string.scr_3503_c_lbl_peak)));
        }
    }

    /**
     * rates stays null when the country or its outgoing rates are null; then neither section is
     * bound and the else branch below shows the title and subtitle.
     */
    private void bindRates() {
        OutgoingCallRates rates = null;
        if (countryRate != null && countryRate.getOutgoingCallRates() != null) {
            rates = countryRate.getOutgoingCallRates();
            bindPeakRates(rates);
            bindOffPeakRates(rates);
        }
        // The not-available state is chosen only when rates exist but all four prices are missing;
        // for example, a peak call price alone is enough to keep the title visible.
        if (rates != null &&
                (!hasPrice(rates.getCallsPrice()) && !hasPrice(rates.getSmsPrice()) &&
                        !hasPrice(rates.getCallPriceOffPeak()) &&
                        !hasPrice(rates.getSMSPriceOffPeak()))) {
            showNoRates();
        } else {
            ViewUtils.hide(binding.groupNotAvailable);
            ViewUtils.showAll(binding.lblTitleTo, binding.lblSubtitle);
        }

        // This runs last, so it overrides the branch above: a null country or country name always
        // ends in the not-available state, even when prices exist.
        if (countryRate == null || countryRate.getCountryName() == null) {
            showNoRates();
        }
    }

    private void setupView() {
        // A null translated name is formatted as an empty string; when countryRate is null the
        // title text is left as it is.
        if (countryRate != null) {
            String country = getString(R.string.scr_3503_c_from_oman_to,
                    countryRate.getTranslatedName() != null ?
                            countryRate.getTranslatedName() : "");
            binding.lblTitleTo.setText(country);
        }
    }

    @Override
    protected View bindView() {
        binding = InternationalNoPlanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.INTERNATIONAL_PAYG);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before countryRate is read, so neither setupView nor bindRates runs.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        // May be null when the key is absent; setupView and bindRates both handle a null
        // countryRate.
        countryRate = getArguments().getParcelable("arg.country");
        setupView();
        bindRates();

    }

    @Override
    protected void unBindView() {
        // Drops the view references; no bind helper may run after this.
        binding = null;
    }
}

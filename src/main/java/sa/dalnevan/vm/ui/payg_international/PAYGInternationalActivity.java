/*
 * Shows the pay-as-you-go outgoing call and SMS prices for one country, from a CountryRate passed
 * in the launch intent. onCreate reads the rate, then setupView fills the header, country name and
 * flag and hands off to bindRates. bindRates binds the peak and off-peak blocks and then decides
 * whether a "not available" state replaces them. Each price line is built the same way and hidden
 * when its price is missing. A block's container and title are hidden only when both its call and
 * SMS prices are missing. All these steps share the layout binding, so it must exist before
 * setupView runs.
 */
package sa.dalnevan.vm.ui.payg_international;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.PaygInternationalBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.OutgoingCallRates;
import sa.dalnevan.vm.model.countryrate.PriceRate;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class PAYGInternationalActivity extends BaseActivity4 {
    private PaygInternationalBinding binding;

    private CountryRate countryRate;

    /**
     * A price counts as present only when the object exists and has a unit; the amount is not
     * checked, so any amount with a unit is shown.
     */
    private boolean isPriceAvailable(PriceRate priceRate) {
        return priceRate != null && priceRate.getUnit() != null;
    }

    private void afterSetup() {
    }

    /**
     * Off-peak counterpart of bindPeakRates: it reads the off-peak call and SMS prices and writes
     * to the off-peak views of the layout.
     */
    private void bindOffPeakRates(OutgoingCallRates outgoingCallRates) {
        if (isPriceAvailable(outgoingCallRates.getCallPriceOffPeak())) {
            // Builds text of the form currency, space, formatted amount, "/", minutes label; the
            // span is closed right after the amount, before the "/unit" suffix is appended.
            SpannedTextBuilder builder = new SpannedTextBuilder();
            builder.appendString(getString(R.string.general_currency_short));
            builder.appendString(" ");
            builder.appendString(FormattingUtils.formatPrice(outgoingCallRates.getCallPriceOffPeak().getAmount()));
            builder.closeSpan();
            builder.appendString("/");
            builder.appendString(getString(R.string.general_plan_units_minutes_short));
            binding.noPlanLayout.valuePeakOffCall.setText(builder.build());
        } else {
            ViewUtils.hide(binding.noPlanLayout.groupCallsOffPeak);
        }

        if (isPriceAvailable(outgoingCallRates.getSMSPriceOffPeak())) {
            SpannedTextBuilder builderSms = new SpannedTextBuilder();
            builderSms.appendString(getString(R.string.general_currency_short));
            builderSms.appendString(" ");
            builderSms.appendString(FormattingUtils.formatPrice(outgoingCallRates.getSMSPriceOffPeak().getAmount()));
            builderSms.closeSpan();
            builderSms.appendString("/");
            builderSms.appendString(getString(R.string.general_sms));
            binding.noPlanLayout.valuePeakOffSms.setText(builderSms.build());
        } else {
            ViewUtils.hide(binding.noPlanLayout.groupSmsOffPeak);
        }

        // Worked case: an off-peak call price with no SMS price hides only the SMS group, and the
        // container and title stay visible; with both missing the whole off-peak block is hidden.
        // Both branches set visibility, so the block state does not depend on the layout default.
        if (!isPriceAvailable(outgoingCallRates.getCallPriceOffPeak()) && !isPriceAvailable(outgoingCallRates.getSMSPriceOffPeak())) {
            ViewUtils.hideAll(binding.noPlanLayout.containerOffPeak, binding.noPlanLayout.titleOffPeak);
        } else {
            ViewUtils.showAll(binding.noPlanLayout.containerOffPeak, binding.noPlanLayout.titleOffPeak);
        }
    }

    /**
     * Fills the peak call and SMS rows in the same currency, amount and unit form as off-peak; a
     * row whose price is missing is hidden through its group.
     */
    private void bindPeakRates(OutgoingCallRates outgoingCallRates) {
        if (isPriceAvailable(outgoingCallRates.getCallsPrice())) {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            builder.appendString(getString(R.string.general_currency_short));
            builder.appendString(" ");
            builder.appendString(FormattingUtils.formatPrice(outgoingCallRates.getCallsPrice().getAmount()));
            builder.closeSpan();
            builder.appendString("/");
            builder.appendString(getString(R.string.general_plan_units_minutes_short));
            binding.noPlanLayout.valuePeakCall.setText(builder.build());
        } else {
            ViewUtils.hide(binding.noPlanLayout.groupCallsPeak);
        }

        if (isPriceAvailable(outgoingCallRates.getSmsPrice())) {
            SpannedTextBuilder builderSms = new SpannedTextBuilder();
            builderSms.appendString(getString(R.string.general_currency_short));
            builderSms.appendString(" ");
            builderSms.appendString(FormattingUtils.formatPrice(outgoingCallRates.getSmsPrice().getAmount()));
            builderSms.closeSpan();
            builderSms.appendString("/");
            builderSms.appendString(getString(R.string.general_sms));
            binding.noPlanLayout.valuePeakSms.setText(builderSms.build());
        } else {
            ViewUtils.hide(binding.noPlanLayout.groupSmsPeak);
        }

        if (!isPriceAvailable(outgoingCallRates.getCallsPrice()) && !isPriceAvailable(outgoingCallRates.getSmsPrice())) {
            ViewUtils.hideAll(binding.noPlanLayout.containerPeak, binding.noPlanLayout.titlePeak);
        } else {
            ViewUtils.showAll(binding.noPlanLayout.containerPeak, binding.noPlanLayout.titlePeak);
        }
    }

    /**
     * Runs the per-block binding first, then checks all four prices together. Only when every one
     * is missing does the "not available" group appear and the "to" title and subtitle get hidden.
     * If even one price is present, the group is hidden and both labels are shown.
     */
    private void bindRates() {
        OutgoingCallRates outgoingCallRates = countryRate.getOutgoingCallRates();

        bindPeakRates(outgoingCallRates);
        bindOffPeakRates(outgoingCallRates);

        if (!isPriceAvailable(outgoingCallRates.getCallsPrice()) && !isPriceAvailable(outgoingCallRates.getSmsPrice()) &&
                !isPriceAvailable(outgoingCallRates.getCallPriceOffPeak()) && !isPriceAvailable(outgoingCallRates.getSMSPriceOffPeak())) {
            ViewUtils.show(binding.noPlanLayout.groupNotAvailable);
            ViewUtils.hideAll(binding.noPlanLayout.lblTitleTo, binding.noPlanLayout.lblSubtitle);
        } else {
            ViewUtils.hide(binding.noPlanLayout.groupNotAvailable);
            ViewUtils.showAll(binding.noPlanLayout.lblTitleTo, binding.noPlanLayout.lblSubtitle);
        }
    }

    private void prepareData() {
    }

    /**
     * Needs countryRate to be read in onCreate and binding to be inflated. The "from ... to" title
     * is formatted with the translated country name and set before bindRates, which may then hide
     * it when no price exists.
     */
    private void setupView() {
        setTitle(R.string.scr_3503_header);
        showBackArrow();

        binding.countryNameLabel.setText(countryRate.getTranslatedName());
        binding.countryLogoImage.setImageResource(CountryUtils.getFlagResId(this, countryRate.getIso2()));

        String title = getString(R.string.scr_3503_c_from_oman_to, countryRate.getTranslatedName());
        binding.noPlanLayout.lblTitleTo.setText(title);

        bindRates();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rate arrives as a Parcelable extra under "arg.country.rate" and must be set before
        // setupView, because every later step reads this field.
        countryRate = getIntent().getParcelableExtra("arg.country.rate");
        prepareData();
        setupView();
        afterSetup();
    }

    @Override
    protected View bindView() {
        // Inflates only once and returns the same root on later calls until unBindView clears the
        // reference.
        if (binding == null) {
            binding = PaygInternationalBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Dropping the reference makes the next bindView inflate a fresh layout.
        binding = null;
    }
}

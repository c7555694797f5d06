/*
 * Binds one usage record row. The cost and the time are always filled in, with a duration added
 * for plans that are not SMS. The plan type then picks how the value column is shown: a phone
 * number with a call or SMS direction icon, the same with a country flag for international plans,
 * or a data size with a source app icon. Phone-number work goes through addDisposableCallable from
 * BaseRxController, which pairs a resolver that builds the label with a consumer that writes it
 * into the views. bind stores the view's Context first, because the cost, duration and flag
 * lookups read it.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.UsageItemBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.CallDirection;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class UsageItemBaseModel extends BaseRxController<UsageItemBaseModel.Holder> {

    /**
     * Row data supplied by the subclass setters; while usageItem or planType is null, bind only
     * hides the flag.
     */
    DetailUsageItem usageItem;
    boolean showBottomDivider;
    PlanType planType;

    /**
     * Taken from the row view in bind before any helper that formats strings or looks up a flag.
     */
    private Context context;

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The flag is hidden up front so a recycled row does not keep a flag from an earlier
        // record; only the international resolvers show it again.
        hideIcon(holder.binding);
        if (usageItem == null || planType == null) return;
        // Must be set before bindCost and bindDurationAndDate, which both call getString on it.
        context = holder.binding.getRoot().getContext();
        bindCost(holder.binding);
        bindDurationAndDate(holder.binding);
        // Plan types other than the five listed get only the cost and the time.
        switch(planType) {
            case VOICE_LOCAL:
                bindVoiceLocal(holder.binding);
                break;
            case DATA:
                bindDataUsage(holder.binding);
                break;
            case VOICE_INTERNATIONAL:
                bindVoiceInternational(holder.binding);
                break;
            case SMS_LOCAL:
                bindSmsLocal(holder.binding);
                break;
            case SMS_INTERNATIONAL:
                bindSmsInternational(holder.binding);
                break;
            default:
                break;
        }
    }

    private void bindDurationAndDate(UsageItemBinding binding) {
        // Time of day only, for example 14:05; this is the whole label for SMS rows.
        String date = usageItem.getDateTime().toString("HH:mm");
        switch (planType) {
            // SMS records carry no duration, so their label is just the time.
            case SMS_LOCAL:
            case SMS_INTERNATIONAL:
                break;
            default:
                // The cast drops any fractional part, and the value is then treated as
                // milliseconds.
                long duration = (long) usageItem.getDuration();
                // An en-US format keeps Western digits whatever the device locale. A minimum of
                // two integer digits pads each part, so 5 becomes 05.
                NumberFormat formatter = NumberFormat.getInstance(new Locale("en", "US"));
                formatter.setMinimumIntegerDigits(2);
                long hour = TimeUnit.MILLISECONDS.toHours(duration);
                // Takes the minutes left after whole hours. For 3,725,000 ms there are 62 total
                // minutes, minus 60, giving 2. The seconds line gives 3,725 minus 3,720, which is
                // 5, so post becomes 01:02:05.
                long minute = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
                long second = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
                // Hours are not capped at two digits, and the format's default grouping would
                // write 1000 hours as 1,000.
                String post = String.format("%s:%s:%s", formatter.format(hour), formatter.format(minute), formatter.format(second));
                date = context.getString(R.string.scr_4411_lbl_duration, post, date);
                break;
        }
        binding.durationLabel.setText(date);
    }



    private void bindSmsLocal(UsageItemBinding binding) {
        binding.valueLabel.setTextDirection(View.TEXT_DIRECTION_LTR);
        addDisposableCallable(
                this::formatDestinationLabel,
                binding.valueLabel::setText
        );
        // The direction icon is set straight away, while the label arrives later through the
        // consumer.
        setSmsIcon(binding, usageItem.getTrafficRecordType());
    }

    private void bindSmsInternational(UsageItemBinding binding) {
        binding.valueLabel.setTextDirection(View.TEXT_DIRECTION_LTR);
        setSmsIcon(binding, usageItem.getTrafficRecordType());
        // The resolver returns the label and a flag id together, so the text and the flag are
        // applied in one step.
        addDisposableCallable(
                this::resolveDestinationFlagAsync,
                result -> applyFlagAsync(binding, result)
        );
    }

    private void bindVoiceLocal(UsageItemBinding binding) {
        binding.valueLabel.setTextDirection(View.TEXT_DIRECTION_LTR);
        addDisposableCallable(
                this::formatDestination,
                binding.valueLabel::setText
        );
        setCallIcon(binding, usageItem.getTrafficRecordType());
    }

    private void bindVoiceInternational(UsageItemBinding binding){
        binding.valueLabel.setTextDirection(View.TEXT_DIRECTION_LTR);
        setCallIcon(binding, usageItem.getTrafficRecordType());
        addDisposableCallable(
                this::resolveDestinationFlag,
                result -> applyFlag(binding, result)
        );
    }

    private void bindDataUsage(UsageItemBinding binding) {
        // Data sizes follow the device's text direction, whereas phone numbers above are always
        // laid out left to right.
        binding.valueLabel.setTextDirection(DeviceUtils.isRtl() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        binding.valueLabel.setText(FormattingUtils.formatDataSize(
                usageItem.getValue(),
                usageItem.getUnit(),
                context
                ));

        // WHATSAPP and FACEBOOK get their own icons and UNKNOWN and OTHER share a generic data
        // icon; any other channel leaves the image as it was.
        switch (usageItem.getSourceChannel()) {
            case WHATSAPP:
                binding.sourceImage.setImageResource(R.drawable.ic_whatsapp);
                break;
            case FACEBOOK:
                binding.sourceImage.setImageResource(R.drawable.ic_facebook);
                break;
            case UNKNOWN:
            case OTHER:
                binding.sourceImage.setImageResource(R.drawable.ic_data_usage);
                break;
            default:
                break;
        }
    }

    private void bindCost(UsageItemBinding binding) {
        binding.priceLabel.setText(context.getString(R.string.general_currency_formatting,
                FormattingUtils.formatPrice(usageItem.getCost().doubleValue())));
    }

    private void setCallIcon(UsageItemBinding binding, CallDirection tt) {
        if (tt == null) {
            // Resource id 0 clears the image when the direction is unknown.
            binding.sourceImage.setImageResource(0);
            return;
        }
        // Any direction other than InBound is shown as outgoing.
        binding.sourceImage.setImageResource(tt == CallDirection.InBound ? R.drawable.ic_incoming_call : R.drawable.ic_outgoing_call);
    }

    private void setSmsIcon(UsageItemBinding binding, CallDirection tt) {
        if (tt == null) {
            binding.sourceImage.setImageResource(0);
            return;
        }
        binding.sourceImage.setImageResource(tt == CallDirection.InBound ? R.drawable.ic_sms_in : R.drawable.ic_sms_out);
    }

    /**
     * Returns the label text and a flag drawable id, where 0 means no flag. An unparsable
     * destination is shown raw; a number with no resolvable country is shown formatted without a
     * flag; otherwise the formatted number comes with the flag for its country code.
     */
    private Pair2<String, Integer> resolveDestinationFlag() throws Exception {

        PhoneNumber numberInstance = PhoneNumberUtils2.parseInternational(usageItem.getDestination());
        if(numberInstance == null)
        {
            Pair2<String, Integer> data = new Pair2<>(usageItem.getDestination(), 0);
            return data;
        }

        String formattedNumber = PhoneNumberUtils2.formatNumber(numberInstance, true);
        Country number = PhoneNumberUtils2.getCountryForNumber(numberInstance);
        if (number == null){
            return new Pair2<>(formattedNumber, 0);
        }
        return new Pair2<>(formattedNumber, CountryUtils.getFlagResId(context, number.getCode()));
    }

    private static void applyFlag(UsageItemBinding binding, Pair2<String, Integer> data) throws Exception {
        // A zero id hides the flag view, and setImageResource(0) below also clears its drawable.
        if (data.getSecond() == 0) {
            ViewUtils.hide(binding.countryImage);
        } else {
            ViewUtils.show(binding.countryImage);
        }
        binding.valueLabel.setText(data.getFirst());
        binding.countryImage.setImageResource(data.getSecond());
    }

    /**
     * Same three outcomes as resolveDestinationFlag; used for international SMS rows.
     */
    private Pair2<String, Integer> resolveDestinationFlagAsync() throws Exception {
        PhoneNumber numberInstance = PhoneNumberUtils2.parseInternational(usageItem.getDestination());
        if(numberInstance == null)
        {
            return new Pair2<>(usageItem.getDestination(), 0);
        }

        String formattedNumber = PhoneNumberUtils2.formatNumber(numberInstance, true);
        Country number = PhoneNumberUtils2.getCountryForNumber(numberInstance);
        if (number == null){
            return new Pair2<>(formattedNumber, 0);
        }
        return new Pair2<>(formattedNumber, CountryUtils.getFlagResId(context, number.getCode()));
    }

    /**
     * Applies the pair in the same way as applyFlag.
     */
    private static void applyFlagAsync(UsageItemBinding binding, Pair2<String, Integer> data) throws Exception {
        if (data.getSecond() == 0) {
            ViewUtils.hide(binding.countryImage);
        } else {
            ViewUtils.show(binding.countryImage);
        }
        binding.valueLabel.setText(data.getFirst());
        binding.countryImage.setImageResource(data.getSecond());
    }

    /**
     * Falls back to the raw destination when it cannot be parsed. Otherwise it formats with false
     * as the second argument, whereas the international resolvers pass true.
     */
    private String formatDestination() throws Exception {
        PhoneNumber numberInstance = PhoneNumberUtils2.parseInternational(usageItem.getDestination());
        if (numberInstance == null) return usageItem.getDestination();
        return PhoneNumberUtils2.formatNumber(numberInstance, false);
    }



    /**
     * Same logic as formatDestination, used for local SMS rows.
     */
    private String formatDestinationLabel() throws Exception {
        PhoneNumber numberInstance = PhoneNumberUtils2.parseInternational(usageItem.getDestination());
        if (numberInstance == null) return usageItem.getDestination();
        return PhoneNumberUtils2.formatNumber(numberInstance, false);
    }

    private void hideIcon(UsageItemBinding binding) {
        ViewUtils.hide(binding.countryImage);
    }

    /**
     * Keeps the UsageItemBinding made once in bindView, so each bind reaches the row's views
     * through it.
     */
    public static class Holder extends EpoxyHolder {
        UsageItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = UsageItemBinding.bind(itemView);
        }
    }


}

/*
 * Epoxy model that shows one roaming or international pack as a plan card. bind takes the Context
 * from the bound view and makes a new PlanDescriptionHelper. bindPack then sets the add-button
 * click, the title and countries, the status line and up to three usage bars. bindStatus must run
 * before the bars, because it sets expiryState, which buildDetailText reads for bar colours and
 * highlighting. The add button and the multi-country label send their clicks to the
 * DashboardListener, and an expired pack unsubscribes every stored Subscription.
 */
package app.dashboard.epoxy;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsEvents2;
import app.binding.PlanCardBinding;
import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import model.ProgressBarUiModel;

import subscriptions.Subscription;

import international.PlanValueMapper;

import java.util.ArrayList;
import java.util.List;

import okhttp.tracing.Trace;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import roamingtype.RoamingCategory;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.view.progressbar.ProgressBarView;

public abstract class RoamingPackModel extends BaseRxController<RoamingPackModel.RoamingPackHolder> 
{
	/**
	 * Set in bind from the bound view. Every string, colour and format lookup in the helpers needs
	 * it, so none of them may run before bind.
	 */
	private Context context;
    /**
     * When null, bind stops after the superclass bind and changes nothing in the card's views.
     */
    RoamingInternationalPack roamingInternationalPack;
    DashboardListener dashboardListener;
    /**
     * When true, bindPack dims the whole card root.
     */
    boolean isLoading;
    List<CountryRate> countriesRate;
    private List<Subscription> subscriptions = new ArrayList<Subscription>();
    /**
     * Picks the texts, units, hint and add-button handling: ROAMING and INTERNATIONAL take
     * different paths in several helpers.
     */
    RoamingCategory roamingInternationalType;
    protected boolean keepState = false;
    private PlanDescriptionHelper tracker;
    /**
     * Written by bindStatus on every bind with a non-null pack, and read afterwards in the same
     * bind by buildDetailText.
     */
    private ExpiryState expiryState;

    /**
     * bindStatus picks INACTIVE when there is no expiry date, EXPIRED once that date is past,
     * USED_UP when it is not past but nothing remains, and ACTIVE otherwise.
     */
    public enum ExpiryState 
    {
        ACTIVE,
        INACTIVE,
        EXPIRED,
        USED_UP;
    }

    /**
     * The binding is made once per view in bindView and then reused across binds, so each bind
     * must reset every view it changes conditionally.
     */
    public static class RoamingPackHolder extends EpoxyHolder 
    {
        PlanCardBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = PlanCardBinding.bind(view);
        }
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
    
    /**
     * Resets the label colour and hides the hint before branching. A reused holder would otherwise
     * keep a previous pack's colour or hint, and only the INACTIVE branch can show the hint again.
     */
    private void bindStatus(RoamingPackHolder holder, RoamingInternationalPack pack)
    {
        holder.binding.statePlanLabel.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_secondary));
        holder.binding.roamingHintLabel.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        if (pack.getExpiryDate() == null) {
            sb.append(this.context.getString(R.string.scr_13_3_5_1_g_lbl_inactive));
            bindHint(holder, pack);
            this.expiryState = ExpiryState.INACTIVE;
        }
        else if (pack.getExpiryDate() != null && DateTimeUtils3.isBeforeNow(pack.getExpiryDate())) {
            sb.append(this.context.getString(R.string.scr_13_3_5_1_g_lbl_expired));
            holder.binding.statePlanLabel.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_interactive_primary));
            this.expiryState = ExpiryState.EXPIRED;
            // An expired pack also stops every subscription in the list.
            Stream.of(this.subscriptions).forEach(Subscription::unsubscribe);
        }
        else if (pack.getExpiryDate() != null && !DateTimeUtils3.isBeforeNow(pack.getExpiryDate())) {
            // A future expiry with nothing left shows "used up" in the primary colour instead of
            // the active date.
            if (isUsedUp(pack)) {
                sb.append(this.context.getString(R.string.scr_13_3_5_1_g_lbl_used_up));
                holder.binding.statePlanLabel.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_interactive_primary));
                this.expiryState = ExpiryState.USED_UP;
            }
            else {
                // The expiry is shown in the device's default zone as day, short month, then a
                // 12-hour time with an AM/PM marker.
                sb.append((CharSequence)this.context.getString(R.string.scr_13_3_5_1_g_lbl_active, new Object[] { new DateTime(pack.getExpiryDate()).withZone(DateTimeZone.getDefault()).toString("dd MMM | hh:mm a") }));
                this.expiryState = ExpiryState.ACTIVE;
            }
        }
        holder.binding.statePlanLabel.setText((CharSequence)sb);
    }

    /**
     * Order matters: bindStatus sets expiryState before bindPlanDetails reaches buildDetailText,
     * which reads it for colours and highlighting.
     */
    private void bindPack(RoamingPackHolder holder, RoamingInternationalPack pack) {
        bindGetClick(holder);
        TransitionAnimations.setViewsDimmed(this.isLoading, (View)holder.binding.getRoot());
        bindCountries(holder, pack);
        bindStatus(holder, pack);
        bindPlanDetails(holder, pack.getPlanDetailsList());
        // Add-button visibility is only changed in INTERNATIONAL mode. Other modes leave it as it
        // was.
        if (this.roamingInternationalType == RoamingCategory.INTERNATIONAL) {
            holder.binding.addButton.setVisibility(this.isFeatureAvailable(FeatureFlag.ADD_INTERNATIONAL_PLANS, false) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true only when the list is non-empty, the PlanValueMapper sum is not negative, and
     * the remaining amounts sum to exactly 0. For example, remainings 0 and 0 give true, while 0
     * and 5 give false.
     */
    private boolean isUsedUp(RoamingInternationalPack pack) {
        boolean empty = ListUtils.isEmpty(pack.getPlanDetailsList());
        boolean usedUp = false;
        if (empty) {
            return usedUp;
        }

        if(Stream.of(pack.getPlanDetailsList()).mapToDouble(new PlanValueMapper()).sum() < 0.0) {
            return usedUp;
        }

        // The comparison is exact, so any non-zero remaining amount, even a tiny fraction, keeps
        // the pack from counting as used up.
        if(Stream.of(pack.getPlanDetailsList()).mapToDouble(new RemainingPlanFunction()).sum() == 0.0) {
            usedUp = true;
        }

        return usedUp;
    }

    /**
     * Validity of 0 days or less reads as daily, more than 0 up to 7 as weekly, and above 7 as
     * monthly. For example, 7 gives weekly and 7.5 gives monthly.
     */
    private String validityLabel() {
        return (this.roamingInternationalPack.getValidityDays() <= 0.0f) ? this.context.getResources().getString(R.string.scr_3100_a_lbl_daily) : ((this.roamingInternationalPack.getValidityDays() <= 7.0f) ? this.context.getResources().getString(R.string.scr_3100_a_lbl_weekly) : this.context.getResources().getString(R.string.scr_3100_a_lbl_monthly));
    }

    /**
     * Static so the click lambda can call it with the model. The finally block ends the trace even
     * if the listener throws.
     */
    private static void trackedRowClick(RoamingPackModel model, RoamingInternationalPack roamingPack, View view) {
        Trace.begin(view);
        try {
            model.openCountries(roamingPack, view);
        }
        finally {
            Trace.end();
        }
    }

    /**
     * The INTERNATIONAL analytics event is logged even when no listener is set, so the click
     * counts although nothing opens.
     */
    private void onGetPlanClick(View view) throws Exception {
        if (this.dashboardListener != null) {
            this.dashboardListener.openPlanDetails(this.roamingInternationalType);
        }
        
        if (this.roamingInternationalType == RoamingCategory.INTERNATIONAL) {
            AnalyticsEvents2.logInternationalMinutes("int_plan_get", "1", "0", "0");
        }
    }

    private void openCountries(final RoamingInternationalPack pack, final View view) {
        if (this.dashboardListener != null) {
            this.dashboardListener.showOfferNames(pack.getCountries());
        }
    }

    /**
     * Builds the bar model for one plan entry. bindProgress passes in max and used already
     * clamped. The label, value, remaining text and colour depend on the plan type, and the value
     * text gets its final span after the switch.
     */
    private ProgressBarUiModel.Builder buildDetailText(final float max, final float used, final boolean unlimited, final PlanDetails details) {
        ProgressBarUiModel.Builder builder = new ProgressBarUiModel.Builder(max, R.color.foreground_3, unlimited);
        final SpannableStringBuilder value = new SpannableStringBuilder();
        final SpannableStringBuilder label = new SpannableStringBuilder();
        ProgressBarUiModel.Builder result;
        switch (details.getPlanType()) {
            case DATA_ROAMING: {
                label.append(this.context.getResources().getString(R.string.scr_3100_O_lbl_data));
                // Label and value are set here while still empty. They are filled below and set
                // again on the result at the end of the method.
                ProgressBarUiModel.Builder dataBuilder = builder.setLabel(label).setValue(value);
                if (unlimited) {
                    value.append(this.context.getResources().getString(R.string.scr_3100_a_lbl_plan_unlimited)).append(" ").append(this.context.getString(R.string.general_plan_units_mb));
                }
                else {
                    value.append(UsageValueFactory.create(details.getValue(), details.getUnit()).withFullType(this.context));
                    final SpannableStringBuilder remaining = new SpannableStringBuilder(UsageValueFactory.create(details.getValue() - details.getUsed(), details.getUnit()).withConversionShort(this.context));
                    // Shrinks the last two characters to 70%, e.g. the unit in "1.5 GB". The text
                    // needs at least two characters.
                    remaining.setSpan(new RelativeSizeSpan(0.7f), remaining.length() - 2, remaining.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dataBuilder = dataBuilder.setRemaining(remaining, this.context.getResources().getString(R.string.scr_3100_a_lbl_left)).setUnit("");
                }
                // A data bar turns grey only when the pack is EXPIRED. Every other state keeps the
                // data colour.
                result = dataBuilder.setProgressColor(this.expiryState != ExpiryState.EXPIRED ? R.color.secondary_2 : R.color.foreground_5, used);
                break;
            }
            case VOICE_INTERNATIONAL: {
                final int minutesUnit = R.string.general_unit_min_sms;
                label.append(this.context.getResources().getString(R.string.scr_3100_a_lbl_plan_calls));
                if (unlimited) {
                    value.append(this.context.getResources().getString(R.string.scr_3100_a_lbl_plan_unlimited)).append(" ").append(this.context.getString(this.roamingInternationalType == RoamingCategory.INTERNATIONAL ? R.string.general_plan_units_minutes_many_short : minutesUnit));
                }
                else {
                    value.append(UsageValueFactory.create(details.getValue(), details.getUnit()).formatted()).append(" ").append(this.context.getString(this.roamingInternationalType == RoamingCategory.INTERNATIONAL ? R.string.general_plan_units_minutes_many_short : minutesUnit));
                    final float left = details.getValue() - details.getUsed();
                    final SpannableStringBuilder remaining = new SpannableStringBuilder(UsageValueFactory.create(left, details.getUnit()).withShortType(this.context));
                    // Shrinks everything after the first word, so "120 min" keeps "120" and
                    // shrinks " min" at indices 3 to 7. Text with no space shrinks nothing.
                    remaining.setSpan(new RelativeSizeSpan(0.7f), remaining.toString().split(" ")[0].length(), remaining.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder = builder.setRemaining(remaining, this.context.getResources().getString(R.string.scr_3100_a_lbl_left)).setUnit(validityLabel());
                }
                final ExpiryState state = ExpiryState.ACTIVE;
                // International voice bars keep one fixed colour whatever the expiry state.
                result = builder.setProgressColor(R.color.foreground_3, used);
                break;
            }
            default: {
                label.append(this.context.getResources().getString(R.string.scr_3100_a_lbl_plan_calls));
                final String string = this.context.getString(R.string.general_unit_min_sms);
                if (unlimited) {
                    value.append(this.context.getResources().getString(R.string.scr_3100_a_lbl_plan_unlimited)).append(" ").append(string);
                }
                else {
                    value.append(UsageValueFactory.create(details.getValue(), details.getUnit()).withShortType(this.context));
                    final float left = details.getValue() - details.getUsed();
                    final SpannableStringBuilder remaining = new SpannableStringBuilder(UsageValueFactory.create(left, details.getUnit()).withFullType(this.context)).append(string);
                    remaining.setSpan(new RelativeSizeSpan(0.7f), remaining.toString().split(" ")[0].length(), remaining.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder = builder.setRemaining(remaining, this.context.getResources().getString(R.string.scr_3100_a_lbl_left)).setUnit(validityLabel());
                }
                // Other plan types use the second colour unless EXPIRED, which greys the bar as
                // for data.
                result = builder.setProgressColor(this.expiryState != ExpiryState.EXPIRED ? R.color.secondary_5 : R.color.foreground_5, used);
                break;
            }
        }
        // Same first-word rule for the headline value, so "Unlimited MB" keeps "Unlimited" large
        // and shrinks " MB".
        value.setSpan(new RelativeSizeSpan(0.7f), value.toString().split(" ")[0].length(), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A bar is highlighted only on an expired pack that had some usage or was unlimited.
        return result.setLabel(label).setValue(value).setHighlighted(this.expiryState == ExpiryState.EXPIRED && (used > 0.0f || unlimited));
    }

    private static Boolean isNotVoiceRoaming(final PlanDetails planDetails) {
        // XOR with true negates the match. Types are compared by getValue, and only
        // VOICE_IN_ROAMING is rejected, while VOICE_OUT_ROAMING passes.
        return planDetails.getPlanType().getValue().equals(PlanType.VOICE_IN_ROAMING.getValue()) ^ true;
    }

    private static boolean isDataRoaming(final PlanDetails planDetails) {
        return planDetails.getPlanType() == PlanType.DATA_ROAMING;
    }

    private static boolean isVoiceRoaming(final PlanDetails planDetails) {
        // Matches both inbound and outbound voice roaming, unlike isNotVoiceRoaming, which rejects
        // only inbound.
        return EnumUtils.containsEnum(planDetails.getPlanType(), PlanType.VOICE_IN_ROAMING, PlanType.VOICE_OUT_ROAMING);
    }

    /**
     * A null entry returns at once and leaves the bar showing its previous content.
     */
    private void bindProgress(final PlanDetails planDetails, final ProgressBarView progressBarView) {
        if (planDetails == null) {
            return;
        }
        boolean rollover = false;
        float value = planDetails.getValue();
        float used = planDetails.getUsed();
        // -1 marks an unlimited allowance
        if (value == -1.0f) {
            // An unlimited entry becomes a 100-unit bar flagged as unlimited. With used 30, the
            // bar gets max 100 and used 30.
            value = 100.0f;
            rollover = true;
        }
        float total = value;
        if (value == 0.0f) {
            // A zero allowance gets max 1, while used is clamped to 0 below. For example, value 0
            // with used 5 gives max 1 and used 0.
            total = 1.0f;
        }
        if (used > value) {
            // Overuse is capped at the allowance: value 500 with used 620 draws a full bar with
            // used 500.
            used = value;
        }
        progressBarView.setProgress(this.buildDetailText(total, used, rollover, planDetails).build());
    }

    private void bindGetClick(final RoamingPackHolder roamingPackHolder) {
        // The click goes through addRxClick from the base controller and is registered again on
        // every bind.
        this.addRxClick(roamingPackHolder.binding.addButton, view -> RoamingPackModel.this.onGetPlanClick(view));
    }

    /**
     * The title is always set. An empty country list returns before the countries label is
     * touched, so that label keeps its previous text, colour and click.
     */
    private void bindCountries(final RoamingPackHolder roamingPackHolder, final RoamingInternationalPack roamingInternationalPack) {
        roamingPackHolder.binding.typeLabel.setText(this.tracker.getPackTitle(this.context, this.roamingInternationalType, roamingInternationalPack.getCode()));
        if (ListUtils.isEmpty(roamingInternationalPack.getCountries())) {
            return;
        }
        if (roamingInternationalPack.getCountries().size() == 1) {
            // One country shows its name, looked up by ISO3 code, and clears any click left on a
            // reused view.
            roamingPackHolder.binding.countriesLabel.setText(CountryUtils.getCountryByIso3(roamingInternationalPack.getCountries().get(0)).getName());
            roamingPackHolder.binding.countriesLabel.setTextColor(this.context.getResources().getColor(R.color.color_text_interactive_primary));
            roamingPackHolder.binding.countriesLabel.setOnClickListener(null);
        }
        else {
            roamingPackHolder.binding.countriesLabel.setText(this.context.getResources().getString(R.string.scr_3100_a_lbl_supported_countries));
            roamingPackHolder.binding.countriesLabel.setTextColor(this.context.getResources().getColor(R.color.color_text_secondary));
            // Several countries show a generic label, and a tap sends the full list to the
            // listener inside a trace.
            roamingPackHolder.binding.countriesLabel.setOnClickListener(view -> RoamingPackModel.trackedRowClick(this, roamingInternationalPack, view));
        }
    }

    private void bindPlanDetails(final RoamingPackHolder roamingPackHolder, @Nullable final List<PlanDetails> list) {
        // A null or empty list hides every bar, as a reused holder may still show a previous
        // pack's bars.
        if (ListUtils.isEmpty(list)) {
            roamingPackHolder.binding.firstProgressBar.setVisibility(View.GONE);
            roamingPackHolder.binding.secondProgressBar.setVisibility(View.GONE);
            roamingPackHolder.binding.thirdProgressBar.setVisibility(View.GONE);
            return;
        }
        final ArrayList<PlanDetails> list2 = new ArrayList<PlanDetails>();
        // Inbound voice roaming entries never get a bar. For example, data roaming, inbound voice
        // and international voice leave two entries and two bars.
        Stream.of(list).filter(planDetails -> {
            return isNotVoiceRoaming(planDetails);
        }).forEach(list2::add);
        switch (list2.size()) {
            // Reached when filtering leaves zero entries or more than three, and then every bar is
            // hidden.
            default: {
                roamingPackHolder.binding.firstProgressBar.setVisibility(View.GONE);
                roamingPackHolder.binding.secondProgressBar.setVisibility(View.GONE);
                roamingPackHolder.binding.thirdProgressBar.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // In the three-bar layout the outer two bars are drawn smaller.
                roamingPackHolder.binding.firstProgressBar.makeSmaller();
                roamingPackHolder.binding.thirdProgressBar.makeSmaller();
                roamingPackHolder.binding.firstProgressBar.setVisibility(View.VISIBLE);
                roamingPackHolder.binding.secondProgressBar.setVisibility(View.VISIBLE);
                roamingPackHolder.binding.thirdProgressBar.setVisibility(View.VISIBLE);
                this.bindProgress(list2.get(0), roamingPackHolder.binding.firstProgressBar);
                this.bindProgress(list2.get(1), roamingPackHolder.binding.secondProgressBar);
                this.bindProgress(list2.get(2), roamingPackHolder.binding.thirdProgressBar);
                break;
            }
            case 2: {
                roamingPackHolder.binding.firstProgressBar.setVisibility(View.VISIBLE);
                roamingPackHolder.binding.secondProgressBar.setVisibility(View.VISIBLE);
                roamingPackHolder.binding.thirdProgressBar.setVisibility(View.GONE);
                this.bindProgress(list2.get(0), roamingPackHolder.binding.firstProgressBar);
                this.bindProgress(list2.get(1), roamingPackHolder.binding.secondProgressBar);
                break;
            }
            case 1: {
                roamingPackHolder.binding.firstProgressBar.setVisibility(View.VISIBLE);
                roamingPackHolder.binding.secondProgressBar.setVisibility(View.GONE);
                roamingPackHolder.binding.thirdProgressBar.setVisibility(View.GONE);
                this.bindProgress(list2.get(0), roamingPackHolder.binding.firstProgressBar);
                break;
            }
        }
    }

    /**
     * Called only for INACTIVE packs, after bindStatus has hidden the hint. A null pack or an
     * empty plan list returns with the hint still hidden.
     */
    private void bindHint(final RoamingPackHolder roamingPackHolder, final RoamingInternationalPack roamingInternationalPack) {
        if (roamingInternationalPack == null || ListUtils.isEmpty(roamingInternationalPack.getPlanDetailsList())) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        final Optional<PlanDetails> first = Stream.of(roamingInternationalPack.getPlanDetailsList()).filter(planDetails -> {
            return isDataRoaming(planDetails);
        }).findFirst();
        final Optional<PlanDetails> first2 = Stream.of(roamingInternationalPack.getPlanDetailsList()).filter(planDetails2 -> {
            return isVoiceRoaming(planDetails2);
        }).findFirst();
        if (first.isPresent()) {
            sb.append(this.context.getString(R.string.scr_13_3_5_1_g_lbl_data_roaming));
            roamingPackHolder.binding.roamingHintLabel.setVisibility(View.GONE);
        }
        if (first2.isPresent()) {
            // With both kinds present, the text is the data phrase, then a space and the "and"
            // string, then the voice phrase. With voice alone it starts with a single space.
            sb.append((sb.length() > 0) ? (" " + this.context.getString(R.string.general_and)) : " ");
            sb.append(this.context.getString(R.string.scr_13_3_5_1_g_lbl_voice_roaming));
            roamingPackHolder.binding.roamingHintLabel.setVisibility(View.GONE);
        }
        // Only ROAMING fills the built phrase into its template. INTERNATIONAL uses a fixed hint
        // and ignores the phrase.
        final String value = (this.roamingInternationalType == RoamingCategory.ROAMING) ? this.context.getString(R.string.scr_13_3_5_1_g_lbl_hint_roaming_package, sb.toString()) : this.context.getString(R.string.scr_14_4_d_lbl_hint_international_package);
        roamingPackHolder.binding.roamingHintLabel.setText(value);
        // The hint is shown only when the final text is neither empty nor a single space.
        // Otherwise it stays hidden as bindStatus left it.
        if (!TextUtils.isEmpty(value) && !value.equals(" ")) {
            roamingPackHolder.binding.roamingHintLabel.setVisibility(View.VISIBLE);
        }
    }

    public void unbind(@NonNull final RoamingPackHolder roamingPackHolder) {
        super.unbind(roamingPackHolder);
    }

    @Override
    public void bind(@NonNull final RoamingPackHolder roamingPackHolder) {
        super.bind(roamingPackHolder);
        // The superclass bind runs even for a null pack, but no view of the card is updated then.
        if (this.roamingInternationalPack == null) {
            return;
        }
        this.tracker = new PlanDescriptionHelper();
        // Context and helper are replaced on every bind, so values from an earlier view are never
        // reused.
        this.context = roamingPackHolder.binding.getRoot().getContext();
        this.bindPack(roamingPackHolder, this.roamingInternationalPack);
    }
}

/*
 * Renders one service pack as a card in a RecyclerView list built with Epoxy. bind() runs the
 * steps in a fixed order: it takes the Context from the bound view, tints the card, sets the tag
 * and value texts, sets the renewal and expiry details, wires clicks, and applies margins and
 * loading state. Several views are written by more than one step (tagText, validityText,
 * totalValueText), so the last write wins. Some values are built through addDisposableCallable,
 * which pairs a producer lambda with a consumer that writes the result to the holder's views.
 */
package app.plans.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EpoxyPackPlanModelBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.dashboard.callbacks.DashboardListener;

import app.feature.FeatureGate;

import app.pack.callback.PackListener;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class ServicePackItemModel extends BaseRxController<ServicePackItemModel.ServicePackHolder> {

    /**
     * Pack being rendered; bind() does nothing when it is null. Its plan type drives the colour,
     * the tags and the value layout.
     */
    ServicePack servicePack;

    /**
     * Companion pack read for international voice tags (charging type, countries, zones) and
     * passed on when the details screen is opened.
     */
    StandalonePack standalonePack;

    PackListener packDetailsListener;

    /**
     * When set, a click on the container opens pack details through this listener, unless
     * isLoading is true.
     */
    DashboardListener dashboardListener;

    /**
     * Blocks detail navigation while true, and also sets the visibility of loadingView through
     * setDividerVisible.
     */
    boolean isLoading;

    boolean showMargins = false;

    /**
     * Optional table used to turn a country code into a display name when no localized string
     * exists.
     */
    List<CountryRate> countryRates;

    /**
     * Captured from the bound view at the start of bind(). Every helper that reads resources
     * relies on it being set first.
     */
    private Context context;

    /**
     * Scans every rate and keeps the translated name of the last one whose code equals name. If
     * there is no match, or countryRates is null, the input code is returned unchanged.
     */
    private String translateCountryName(String name) {
        if (countryRates == null)
            return name;
        // A lambda cannot reassign a local, so the match is carried out of forEach in an
        // AtomicReference.
        AtomicReference<String> atomicReference = new AtomicReference<>(name);
        Stream.of(countryRates).forEach(countryRate -> {
            if (countryRate.getCountryCode().equals(name)) {
                atomicReference.set(countryRate.getTranslatedName());
            }
        });
        return atomicReference.get();
    }

    /**
     * Tries a localized string keyed by the lower-cased code first (code "FR" looks up
     * "country_fr"). A non-empty result wins; otherwise it falls back to the countryRates table.
     */
    private String countryNameOrTranslate(final String name) {
        String countryName = LocaleStrings.getStringFromLokaliseOrResources(context, "country_" + name.toLowerCase());
        if (!countryName.isEmpty()) {
            return countryName;
        }
        return translateCountryName(name);
    }

    /**
     * Returns "" when no "zone_<id>" string exists; the caller then shows the raw zone id.
     */
    private String zoneName(final String name) {
        String zoneName = LocaleStrings.getStringFromLokaliseOrResources(context, "zone_" + name.toLowerCase());
        if (!zoneName.isEmpty()) {
            return zoneName;
        }
        return "";
    }

    /**
     * Maps plan types to one of five accent colour groups (voice, data, international, local SMS,
     * roaming). Any type not listed gets secondary_1.
     */
    private ColorStateList backgroundColorFor(ServicePack servicePack) throws Exception {

        ColorStateList colorStateList;

        switch (servicePack.getPlanType()) {
            case VOICE_LOCAL:
            case VOICE_CAPPED:
            case VOICE_FLEXI:
            case VOICE_ON_NET:
            case VOICE_ROLLOVER:
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_background_accent_tertiary);
                break;
            case DATA_CAPPED:
            case DATA_SOCIAL:
            case DATA:
            case DATA_ROLLOVER:
            case UPFRONT_BONUS:
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_background_accent_secondary);
                break;
            case VOICE_INTERNATIONAL:
            case SMS_INTERNATIONAL:
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_background_accent_primary_highlighted);
                break;
            case SMS_LOCAL:
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_background_accent_quaternary);
                break;
            case SMS_ROAMING:
            case DATA_ROAMING:
            case VOICE_IN_ROAMING:
            case VOICE_OUT_ROM_HOME:
            case VOICE_OUT_ROM_LOCAL:
            case VOICE_OUT_ROM_INT:
            case VOICE_OUT_ROAMING:
                colorStateList = ContextCompat.getColorStateList(context, R.color.color_background_accent_quinary);
                break;
            default:
                colorStateList = ContextCompat.getColorStateList(context, R.color.secondary_1);
        }
        return colorStateList;
    }

    /**
     * The same ColorStateList tints the tag text and the container background, so both follow the
     * pack's category colour.
     */
    private static void applyColors(ServicePackHolder holder, ColorStateList colorStateList) throws Exception {
        holder.binding.tagText.setTextColor(colorStateList);
        holder.binding.container.setBackgroundTintList(colorStateList);
        holder.binding.tagText.setTextColor(colorStateList);
    }

    private static void onPackClicked(PackListener listener, ServicePack servicePack, View view) throws Exception {
        listener.onPackSelected(servicePack);
    }

    /**
     * Ignored while isLoading. The container gets its shared-element transition name just before
     * the listener is called, so the Pair passed along carries that name for the transition.
     */
    private void openPackDetails(ServicePackHolder holder, DashboardListener dashboardListener, ServicePack servicePack, View view) throws Exception {
        if (isLoading) return;
        holder.binding.container.setTransitionName(context.getString(R.string.shared_element_container));
        dashboardListener.onClickPackDetails(standalonePack, servicePack,
                new Pair[]{Pair.create(holder.binding.container, holder.binding.container.getTransitionName())});
    }

    private static void setIcon(ServicePackHolder holder, Drawable drawable) throws Exception {
        holder.binding.clockIcon.setImageDrawable(drawable);
    }

    /**
     * Builds the validity text shown when a pack has no expiry date. With PACKS_TIME_SEGMENT
     * enabled it is only the unlimited-validity string. Otherwise a label keyed by the time
     * segment is looked up and, when non-empty, is joined in front of that string through the
     * general_space format.
     */
    private String expiryLabel(ServicePack servicePack) throws Exception {
        if (FeatureGate.isEnabled(FeatureFlag.PACKS_TIME_SEGMENT))
            return context.getString(R.string.scr_3100_ad_lbl_unlimited_validity);
        String key = "general_plan_time_segment_label_" + servicePack.getTimeSegment();
        String timeSegmentLabel = LocaleStrings.getStringFromResourcesOrLokalise(context, key);
        if (ViewUtils.isNotEmpty(timeSegmentLabel)) {
            return context.getString(R.string.general_space, timeSegmentLabel, context.getString(R.string.scr_3100_ad_lbl_unlimited_validity));
        } else {
            return context.getString(R.string.scr_3100_ad_lbl_unlimited_validity);
        }
    }

    private static void setExpiryText(ServicePackHolder holder, String label) throws Exception {
        holder.binding.validityText.setText(label);
    }

    /**
     * Same lookup as expiryLabel, but built around the valid-until string; used when the pack has
     * an expiry date.
     */
    private String validUntilLabel(ServicePack servicePack) throws Exception {
        if (FeatureGate.isEnabled(FeatureFlag.PACKS_TIME_SEGMENT))
            return context.getString(R.string.scr_3100_ad_lbl_valid_until);
        String key = "general_plan_time_segment_label_" + servicePack.getTimeSegment();
        String timeSegmentLabel = LocaleStrings.getStringFromResourcesOrLokalise(context, key);
        if (ViewUtils.isNotEmpty(timeSegmentLabel)) {
            return context.getString(R.string.general_space, timeSegmentLabel, context.getString(R.string.scr_3100_ad_lbl_valid_until));
        } else {
            return context.getString(R.string.scr_3100_ad_lbl_valid_until);
        }
    }

    private static void setValidUntilText(ServicePackHolder holder, String label) throws Exception {
        holder.binding.validityText.setText(label);
    }

    /**
     * Outline clock when renewal is paused, filled clock otherwise. Whether the icon is visible at
     * all is decided in bindDetails.
     */
    private Drawable clockIcon(ServicePack servicePack) throws Exception {
        return ContextCompat.getDrawable(context, servicePack.isPauseRenewal() ? R.drawable.ic_outline_clocks : R.drawable.ic_filled_clock);
    }

    private String planTypeLabel(ServicePack servicePack) throws Exception {
        return FormattingUtils.getPlanTypeLabel(servicePack.getPlanType(), context);
    }

    private static void setSubtitle(ServicePackHolder holder, String label) throws Exception {
        holder.binding.totalValueText.setText(label);
    }

    /**
     * isDataPack picks the conversion path. The data path also passes whether the type is
     * VOICE_LOCAL; the other path uses the total-style conversion.
     */
    private CharSequence remainingText(boolean isDataPack, ServicePack servicePack) throws Exception {
        return isDataPack ?
                UsageValueFactory.create(servicePack.getRemaining(), servicePack.getUnitType()).withConversionPack(servicePack.getPlanType(), context, servicePack.getPlanType() == PlanType.VOICE_LOCAL)
                : UsageValueFactory.create(servicePack.getRemaining(), servicePack.getUnitType()).withTypeConversionTotal(context);
    }

    /**
     * The first word of the formatted value becomes the large number (see setSizedText).
     */
    private void setRemainingText(ServicePackHolder holder, CharSequence remainingText) throws Exception {
        setSizedText(holder.binding.valueText, remainingText.toString());
    }

    /**
     * Formats the full pack value, not the remaining amount, into the "total" string.
     */
    private String totalText(ServicePack servicePack) throws Exception {
        return context.getString(R.string.scr_3100_ad_lbl_total, UsageValueFactory.create(servicePack.getValue(), servicePack.getUnitType()).withTypeConversionTotal(context));
    }

    /**
     * Writes into totalValueText, the same view setSubtitle uses for unlimited packs; only one of
     * the two runs per bind.
     */
    private void setTotal(ServicePackHolder holder, String totalText) throws Exception {
        setTitleText(holder.binding.totalValueText, totalText);
    }

    /**
     * Visibility comes from isLoading in bind(); the view toggled is loadingView.
     */
    private void setDividerVisible(ServicePackHolder holder, boolean visible) {
        ViewUtils.setVisibleOrGone(holder.binding.loadingView, visible);
    }

    private void bindBackground(ServicePackHolder holder, ServicePack servicePack) {
        addDisposableCallable(
                () -> backgroundColorFor(servicePack),
                drawable -> applyColors(holder, drawable)
        );
    }

    /**
     * Each non-null listener registers its own click handler on the container. A null listener
     * registers nothing.
     */
    private void bindClicks(ServicePackHolder holder, ServicePack servicePack, @Nullable PackListener packListener, @Nullable DashboardListener clickListener) {
        if (packListener != null) {
            addRxClick(holder.binding.container, view -> onPackClicked(packListener, servicePack, view));
        }
        if (clickListener != null) {
            addRxClick(holder.binding.container, view -> openPackDetails(holder, clickListener, servicePack, view));
        }
    }

    /**
     * Only adds margins and never clears them. The cast assumes the container is the item root
     * inside a RecyclerView.
     */
    private void applyMargins(ServicePackHolder holder, boolean useMargins) {
        if (useMargins) {
            // The size_10 dimension is converted to pixels and used for both start and end.
            int margin = DimensionUtils.dimenToPixels(context, R.dimen.size_10);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
            params.setMarginEnd(margin);
            params.setMarginStart(margin);
            holder.binding.container.setLayoutParams(params);
        }
    }

    /**
     * The clock icon shows only for the Renewable, StandaloneRenewable and
     * ConsumptionBasedRenewable charging types. Its drawable is still loaded for every pack.
     */
    private void bindDetails(ServicePackHolder holder, ServicePack servicePack) {
        ViewUtils.setVisibleOrGone(holder.binding.clockIcon, EnumUtils.containsEnum(servicePack.getChargingType(), BundleType.Renewable, BundleType.StandaloneRenewable, BundleType.ConsumptionBasedRenewable));
        addDisposableCallable(
                () -> clockIcon(servicePack),
                clockIcon -> setIcon(holder, clockIcon)
        );

        // A null expiry date hides the date text and shows the unlimited-validity label. A dated
        // pack shows the formatted date with the valid-until label instead.
        if (servicePack.getExpiryDate() == null) {
            ViewUtils.hide(holder.binding.validityDateText);
            addDisposableCallable(
                    () -> expiryLabel(servicePack),
                    expiryLabel -> setExpiryText(holder, expiryLabel)
            );
        } else {
            ViewUtils.show(holder.binding.validityDateText);
            holder.binding.validityDateText.setText(DateTimeUtils3.formatDateTimeLabel(servicePack.getExpiryDate()));
            addDisposableCallable(
                    () -> validUntilLabel(servicePack),
                    expiryLabel -> setValidUntilText(holder, expiryLabel)
            );
        }


    }


    /**
     * Sets the primary tag from the plan type, then always calls bindSecondaryTag. That call can
     * overwrite the tag text and visibility, and it also lays out the value groups. DailyReward
     * charging replaces the category tag for every branch that checks it.
     */
    private void bindTagLabel(ServicePackHolder holder, ServicePack servicePack) {

        switch (servicePack.getPlanType()) {
            case VOICE_LOCAL:
            case VOICE_CAPPED:
                if (servicePack.getChargingType() == BundleType.DailyReward) {
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                } else
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_lbl_tag_national));
                ViewUtils.show(holder.binding.tagText);
                bindSecondaryTag(holder, servicePack, true);
                break;
            case VOICE_FLEXI:
                ViewUtils.show(holder.binding.tagText);
                if (servicePack.getChargingType() == BundleType.DailyReward)
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                else
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_lbl_tag_flexi));
                bindSecondaryTag(holder, servicePack, true);
                break;
            case VOICE_ON_NET:
                ViewUtils.show(holder.binding.tagText);
                if (servicePack.getChargingType() == BundleType.DailyReward)
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                else
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_lbl_tag_on_net));
                bindSecondaryTag(holder, servicePack, true);
                break;
            // For these data types the tag is shown only for DailyReward; otherwise the tag is
            // left as it was, and bindSecondaryTag decides.
            case DATA_CAPPED:
            case DATA_SOCIAL:
            case DATA:
                if (servicePack.getChargingType() == BundleType.DailyReward) {
                    ViewUtils.show(holder.binding.tagText);
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                }
                bindSecondaryTag(holder, servicePack, true);
                break;
            // This branch reads standalonePack directly, so it must be non-null for international
            // voice packs. With several countries it shows the first zone's name (or raw id), or a
            // plural count such as "3 countries". With exactly one country it shows that country's
            // name upper-cased.
            case VOICE_INTERNATIONAL:
                ViewUtils.show(holder.binding.tagText);
                if (standalonePack.getChargingType() == BundleType.DailyReward) {
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                } else if (standalonePack.getCountries() != null && standalonePack.getCountries().size() > 1) {
                    if (standalonePack != null && standalonePack.getZones() != null && ListUtils.isNotNullOrEmpty(standalonePack.getZones())) {
                        final String zoneName = zoneName(standalonePack.getZones().get(0));
                        if (!zoneName.isEmpty()) {
                            holder.binding.tagText.setText(zoneName.toUpperCase());
                        } else
                            holder.binding.tagText.setText(standalonePack.getZones().get(0));
                    } else {
                        holder.binding.tagText.setText(context.getResources().getQuantityString(R.plurals.general_country_plural, standalonePack.getCountries().size(), standalonePack.getCountries().size()));
                    }
                } else if (ListUtils.isNotNullOrEmpty(standalonePack.getCountries())) {
                    final String countryName = countryNameOrTranslate(standalonePack.getCountries().get(0));
                    holder.binding.tagText.setText(countryName.toUpperCase());
                }
                bindSecondaryTag(holder, servicePack, true);
                break;
            // Types with no primary tag hide it and use the non-data value format.
            // bindSecondaryTag may still show the tag for some ordinals.
            default:
                ViewUtils.hide(holder.binding.tagText);
                bindSecondaryTag(holder, servicePack, false);
        }
    }

    /**
     * Switches on the plan type's ordinal, so the branches depend on the declaration order of
     * PlanType. Reordering that enum changes which branch runs. The second half picks the value
     * layout: unlimited or regular.
     */
    private void bindSecondaryTag(ServicePackHolder holder, ServicePack servicePack, boolean isDataPack) {
        // Cases are PlanType ordinals
        switch (servicePack.getPlanType().ordinal()) {
            case 28:
            case 26:
                ViewUtils.show(holder.binding.tagText);
                if (servicePack.getChargingType() == BundleType.DailyReward) {
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                } else if (servicePack.getChargingType() == BundleType.ROLLOVER)
                    holder.binding.tagText.setText(context.getString(R.string.general_rollover));
                else
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ek_lbl_daily_capped));
                break;
            // For BuyAndEarn packs with exactly one social channel, the tag is a localized string
            // keyed by the channel code lower-cased with Locale.ROOT. With zero or several
            // channels the generic social tag is used.
            case 10:
                ViewUtils.show(holder.binding.tagText);
                if (servicePack.getChargingType() == BundleType.DailyReward) {
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                } else if (servicePack.getChargingType() == BundleType.ROLLOVER) {
                    holder.binding.tagText.setText(context.getString(R.string.general_rollover));
                } else if (servicePack.getChargingType() == BundleType.BuyAndEarn
                        && servicePack.getSocialChannels() != null && servicePack.getSocialChannels().size() == 1) {
                    holder.binding.tagText.setText(LocaleStrings.getStringFromLokaliseOrResources(context,
                            "general_" + servicePack.getSocialChannels().get(0).getCode().getValue().toLowerCase(Locale.ROOT)));
                } else {
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_lbl_tag_data_social));
                }
                break;
            // Rollover shows a rollover tag. DailyReward leaves the tag untouched. Any other
            // charging type shows the night tag only for the NightOnly segment and hides the tag
            // otherwise.
            case 2:
                if (servicePack.getChargingType() == BundleType.ROLLOVER) {
                    ViewUtils.show(holder.binding.tagText);
                    holder.binding.tagText.setText(context.getString(R.string.general_rollover));
                } else if (servicePack.getChargingType() != BundleType.DailyReward) {
                    switch (servicePack.getTimeSegment()) {
                        case NightOnly:
                            ViewUtils.show(holder.binding.tagText);
                            holder.binding.tagText.setText(context.getString(R.string.scr_3100_lbl_tag_night));
                            break;
                        default:
                            ViewUtils.hide(holder.binding.tagText);
                    }
                }
                break;
            // Only forces visibility; the text from bindTagLabel is kept.
            case 4:
                ViewUtils.show(holder.binding.tagText);
                break;
            case 21:
                ViewUtils.show(holder.binding.tagText);
                if (servicePack.getChargingType() == BundleType.DailyReward)
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_ao_daily_reward));
                else
                    holder.binding.tagText.setText(context.getString(R.string.scr_3100_lbl_tag_landline));
                break;
            default:
                break;
        }

        // A value of -1 is rendered as unlimited: the infinity string, the unlimited group, and
        // the plan-type label as subtitle. Any other value shows the remaining amount and the
        // total in the regular group.
        if (servicePack.getValue() == -1) {
            holder.binding.valueText.setText(R.string.general_infinity);
            ViewUtils.show(holder.binding.unlimitedValueGroup);
            ViewUtils.hide(holder.binding.regularValueGroup);
            addDisposableCallable(
                    () -> planTypeLabel(servicePack),
                    label -> setSubtitle(holder, label)
            );
        } else {
            addDisposableCallable(
                    () -> remainingText(isDataPack, servicePack),
                    remainingText -> setRemainingText(holder, remainingText)
            );

            addDisposableCallable(
                    () -> totalText(servicePack),
                    totalText -> setTotal(holder, totalText)
            );

            ViewUtils.hide(holder.binding.unlimitedValueGroup);
            ViewUtils.show(holder.binding.regularValueGroup);
        }
    }

    /**
     * Styles the whole string with the regular font at font_11, then marks the same full text as
     * the clickable span with the bold font. The result is the entire label in bold at one size.
     */
    private void setTitleText(TextView textView, String text) {

        SpannableTextUtils.setSpannableText(new SpannableStringModel.Builder()
                .setTextView(textView)
                .setContext(context)
                .setFullText(text)
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_11))
                .setFullTextFontColor(ContextCompat.getColor(context, R.color.color_text_light))
                .setClickableText(text)
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_11))
                .setClickableTextFontColor(ContextCompat.getColor(context, R.color.color_text_light))
                .build());

    }

    /**
     * Enlarges only the first space-separated token. For "5 GB", "5" is bold at font_34 and " GB"
     * stays regular at font_16. An empty string splits to [""], so the highlighted part is empty.
     */
    private void setSizedText(TextView textView, String text) {

        String[] splited = text.split(" ");
        String number = "";
        if (splited.length > 0) {
            number = splited[0];
        }
        SpannableTextUtils.applyClickableText(new SpannableStringModel.Builder()
                .setTextView(textView)
                .setContext(context)
                .setFullText(text)
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_16))
                .setFullTextFontColor(ContextCompat.getColor(context, R.color.color_text_light))
                .setClickableText(number)
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_34))
                .setClickableTextFontColor(ContextCompat.getColor(context, R.color.color_text_light))
                .build());
    }

    /**
     * Order matters: context must be set before any helper reads resources. Tags run before
     * details and clicks.
     */
    @Override
    public void bind(@NonNull ServicePackHolder holder) {
        super.bind(holder);
        // With no pack, only the base binding happens. Views keep whatever an earlier bind left in
        // them.
        if (servicePack == null) return;

        context = holder.binding.container.getContext();

        bindBackground(holder, servicePack);
        bindTagLabel(holder, servicePack);
        bindDetails(holder, servicePack);
        bindClicks(holder, servicePack, packDetailsListener, dashboardListener);
        applyMargins(holder, showMargins);
        setDividerVisible(holder, isLoading);
    }

    /**
     * Holds the generated view binding for the card layout. binding is null until Epoxy calls
     * bindView.
     */
    public static class ServicePackHolder extends EpoxyHolder {

        EpoxyPackPlanModelBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = EpoxyPackPlanModelBinding .bind(view);
        }
    }

}

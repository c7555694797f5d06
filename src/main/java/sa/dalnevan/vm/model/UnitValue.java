/*
 * Wraps one usage quantity (a unit type, a raw number and a pre-formatted number string) and
 * renders it as localized display text. Instances are built only through UnitValueBuilder. Each
 * public formatter passes its flags to a private withType or withTypeConversion, which picks
 * string resources by unit and by singular or plural. For MINUTE values, shouldConvertToHours
 * reads a threshold from the cached BusinessConfig; above it, conversionMinutes splits the value
 * into hours and leftover minutes. The withConversionPack overloads build a styled CharSequence
 * through SpannedTextBuilder, and the plan-type variants swap in plan-specific labels.
 */
package sa.dalnevan.vm.model;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class UnitValue {

    private UsageUnit unitType;
    /**
     * Raw amount in the unit of unitType. A value of -1 makes withTypeConversionTotal show the
     * unlimited label, and anything below -1 is rendered as "0" by withType.
     */
    private double normalizedValue;
    /**
     * Display text for the number, printed as-is next to the unit label. The constructor replaces
     * this empty default with whatever the builder held, which is null if it was never set.
     */
    private String normalizedFormattedValue = "";

    /**
     * Truncates the value to int, then splits it into whole hours and leftover minutes: 125.7
     * becomes 125, giving (2, 5).
     */
    private Pair<Integer, Integer> conversionMinutes() {
        return new Pair<>(((int) normalizedValue / 60), ((int) normalizedValue % 60));
    }

    /**
     * The only way to create an instance, since the constructor is private.
     */
    public static UnitValueBuilder newBuilder() {
        return new UnitValueBuilder();
    }

    /**
     * True only when a threshold is configured and the value is strictly greater than it. With a
     * threshold of 60, a value of 90 converts and 60 stays in minutes. A threshold of -1 or 0
     * turns conversion off.
     */
    private static boolean shouldConvertToHours(final double value) {
        // Blocks the calling thread until the cached config stream emits its first item, so this
        // check runs synchronously inside the formatting call.
        final BusinessConfig config =
                BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();

        final int convertVoiceMinutesToHoursDefault =
                config.getConvertVoiceMinutesToHoursThreshold();

        if ((convertVoiceMinutesToHoursDefault != -1) && (convertVoiceMinutesToHoursDefault != 0)) {
            return value > convertVoiceMinutesToHoursDefault;
        }

        return false;
    }

    /**
     * Builds "<number> <label>" or the label alone. The label is chosen by unit and, for MINUTE,
     * by whether the truncated value is 1 and by shortFormat. A unit not listed in the switch
     * leaves the label empty.
     */
    private String withType(final Context context, final boolean shortFormat,
                            final boolean typeOnly) {

        String type = "";
        switch (unitType) {
            case MINUTE:
                // Because of truncation, 1.9 counts as singular, while 0 and 2 take the plural
                // resource.
                if ((int) normalizedValue == 1) {
                    type = context.getString(shortFormat ?
                            R.string.general_plan_units_minutes_short :
                            R.string.general_plan_units_minute);
                } else {
                    type = context.getString(shortFormat ?
                            R.string.general_plan_units_minutes_many_short :
                            R.string.general_plan_units_minutes);
                }
                break;
            case SMS:
                type = context.getString(R.string.general_plan_unit_sms);
                break;
            case MB:
                type = context.getString(R.string.general_plan_units_mb);
                break;
            case GB:
                type = context.getString(R.string.general_plan_units_gb);
                break;
        }

        // A value of exactly -1 is not caught by the < -1 check and prints the formatted number;
        // -2 prints "0" followed by the label.
        if (typeOnly) return String.format("%s", type);
        else if (normalizedValue < -1) return String.format("%s %s", "0", type); // always single space
        else return String.format("%s %s", normalizedFormattedValue, type); // always single space
    }

    public String formatted() {
        return normalizedFormattedValue;
    }

    /**
     * Long-form label with no number.
     */
    public String fullTypeOnly(final Context context) {
        return withType(context, false, true);
    }

    /**
     * Chooses a plan-specific template for international voice, local voice (VOICE_LOCAL or
     * VOICE_CAPPED, checked through EnumUtils.containsEnum), on-net voice and flexi voice plans. A
     * null or any other plan type leaves planText null.
     */
    public String fullTypePack(@Nullable final PlanType planType, final Context context) {
        String planText = null;

        if (planType == PlanType.VOICE_INTERNATIONAL) {
            planText = context.getString(R.string.general_plan_international_value);
        } else if (EnumUtils.containsEnum(planType, PlanType.VOICE_LOCAL, PlanType.VOICE_CAPPED)) {
            planText = context.getString(R.string.general_plan_local_value);
        } else if (planType == PlanType.VOICE_ON_NET) {
            planText = context.getString(R.string.general_plan_local_on_net_value);
        } else if (planType == PlanType.VOICE_FLEXI) {
            planText = context.getString(R.string.general_plan_flexi_calls_value);
        }

        // planText serves as a format string with the long label as its argument; when no template
        // was chosen, the bare label is returned.
        return ViewUtils.isNotEmpty(planText) ? String.format(planText, fullTypeOnly(context)) :
                fullTypeOnly(context);
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public String shortTypeOnly(final Context context) {
        return withType(context, true, true);
    }

    public double value() {
        return normalizedValue;
    }

    public float valueFloat() {
        return (float) normalizedValue;
    }

    /**
     * hoursFormat false: converted minutes print both hours and leftover minutes unless the
     * minutes are 0.
     */
    public String withConversionLong(final Context context) {
        return withTypeConversion(context, false, false);
    }

    /**
     * hoursFormat true: converted minutes print hours only, dropping any leftover minutes.
     */
    public String withConversionLongHours(final Context context) {
        return withTypeConversion(context, false, true);
    }

    /**
     * Uses the plan-aware overload, where hoursFormat alone does not drop leftover minutes.
     */
    public String withConversionLongHoursForPlanType(final Context context,
                                                     final PlanType selectedPlanType) {

        return withTypeConversion(context, false, true, selectedPlanType);
    }

    /**
     * Passes the size_0 dimension, truncated to whole pixels, as the text size.
     */
    public CharSequence withConversionPack(final PlanType selectedPlanType, final Context context) {

        return withConversionPack(selectedPlanType, context,
                (int) context.getResources().getDimension(R.dimen.size_0));
    }

    /**
     * shortFormat true: short resources, with no space between each number and its label.
     */
    public String withConversionShort(final Context context) {
        return withTypeConversion(context, true, false);
    }

    public String withConversionShortHours(final Context context) {
        return withTypeConversion(context, true, true);
    }

    /**
     * typeOnly false: the formatted number, a space, then the long label.
     */
    public String withFullType(final Context context) {
        return withType(context, false, false);
    }

    public String withShortType(final Context context) {
        return withType(context, true, false);
    }

    /**
     * Short-format text for totals. A value of -1 yields the unlimited string. MINUTE values above
     * the threshold are spelled out with long, lowercased hour and minute labels.
     */
    public String withTypeConversionTotal(final Context context) {
        if (normalizedValue == -1) return context.getString(R.string.scr_1400_e_lbl_unlimited);
        switch (unitType) {
            case MINUTE: {
                if (shouldConvertToHours(normalizedValue)) {
                    final Pair<Integer, Integer> time = conversionMinutes();

                    final String hoursLabel = context.getString(
                            ((time.first == 1) ? R.string.general_hour : R.string.general_hours));

                    final String minutesLabel = context.getString(
                            ((time.second == 1) ? R.string.general_plan_units_minute :
                                    R.string.general_plan_units_minutes));

                    // 120 splits to (2, 0) and prints only 2 with the plural hour label; 61 splits
                    // to (1, 1) and prints both parts with singular labels.
                    if (time.second == 0) {
                        return String.format(
                                "%s %s", FormattingUtils.formatWholeNumber(time.first),
                                hoursLabel.toLowerCase()
                        );
                    } else {
                        return String.format(
                                "%s %s %s %s",
                                FormattingUtils.formatWholeNumber(time.first),
                                hoursLabel.toLowerCase(),
                                FormattingUtils.formatWholeNumber(time.second),
                                minutesLabel.toLowerCase()
                        );
                    }
                }

                // Below the threshold, or with conversion off, falls back to the formatted number
                // with the short label.
                return withType(context, true, false);
            }
            default:
                return withType(context, true, false);
        }
    }

    /**
     * Fluent builder. Fields left unset stay null or 0.0 in the built value, and a null unitType
     * throws NullPointerException at the switch statements in the formatters.
     */
    public static final class UnitValueBuilder {
        private UsageUnit unitType;
        private double normalizedValue;
        private String normalizedFormattedValue;

        private UnitValueBuilder() {
        }

        public UnitValue build() {
            return new UnitValue(this);
        }

        public UnitValueBuilder withNormalizedFormattedValue(String formatted) {
            this.normalizedFormattedValue = formatted;
            return this;
        }

        public UnitValueBuilder withNormalizedValue(double normalized) {
            this.normalizedValue = normalized;
            return this;
        }

        public UnitValueBuilder withUnitType(UsageUnit unitType) {
            this.unitType = unitType;
            return this;
        }
    }

    /**
     * Copies all three fields from the builder as they are.
     */
    private UnitValue(UnitValueBuilder builder) {
        this.unitType = builder.unitType;
        this.normalizedValue = builder.normalizedValue;
        this.normalizedFormattedValue = builder.normalizedFormattedValue;
    }

    /**
     * For MINUTE values above the threshold, returns hours alone when hoursFormat is set or the
     * minutes are 0, and hours plus minutes otherwise. shortFormat picks short resources and
     * removes the space between each number and its label. Every other case defers to withType.
     */
    private String withTypeConversion(final Context context, final boolean shortFormat,
                                      final boolean hoursFormat) {
        switch (unitType) {
            case MINUTE: {
                if (shouldConvertToHours(normalizedValue)) {
                    final Pair<Integer, Integer> time = conversionMinutes();

                    final String hoursLabel = context.getString(
                            ((time.first == 1) ?
                                    (shortFormat ? R.string.general_short_hour : R.string.general_hour) :
                                    (shortFormat ? R.string.general_short_hours : R.string.general_hours)));

                    // In short format, the same short minute resource is used for one minute and
                    // for several.
                    final String minutesLabel = (time.second == 1) ?
                            (shortFormat ?
                                    context.getString(R.string.general_plan_units_minute_m) :
                                    context.getString(R.string.general_plan_units_minute)) :
                            (shortFormat ?
                                    context.getString(R.string.general_plan_units_minute_m) :
                                    context.getString(R.string.general_plan_units_minutes));

                    // hours only when asked for or when there are no remaining minutes
                    if (hoursFormat || (time.second == 0)) {
                        // E.g. 150 with hoursFormat splits to (2, 30) but prints only 2 and the
                        // hours label.
                        return String.format(shortFormat ? "%s%s" : "%s %s",
                                FormattingUtils.formatWholeNumber(time.first),
                                hoursLabel);
                    } else {
                        return String.format(shortFormat ? "%s%s %s%s" : "%s %s %s %s",
                                FormattingUtils.formatWholeNumber(time.first),
                                hoursLabel,
                                FormattingUtils.formatWholeNumber(time.second),
                                minutesLabel);
                    }
                }

                return withType(context, shortFormat, false);
            }

            default:
                return withType(context, shortFormat, false);
        }
    }

    /**
     * Plan-aware variant with the same hour and minute split. When eSIM is enabled and the plan is
     * VOICE_LOCAL, it uses the national minutes label. The non-MINUTE fallback ignores the plan
     * type.
     */
    private String withTypeConversion(final Context context, final boolean shortFormat,
                                      final boolean hoursFormat,
                                      final PlanType selectedPlanType) {

        switch (unitType) {
            case MINUTE: {
                if (shouldConvertToHours(normalizedValue)) {
                    final Pair<Integer, Integer> time = conversionMinutes();

                    final String hoursLabel = context.getString(
                            ((time.first == 1) ?
                                    (shortFormat ? R.string.general_short_hour : R.string.general_hour) :
                                    (shortFormat ? R.string.general_short_hours : R.string.general_hours)));

                    final String minutesLabel = (time.second == 1) ?
                            (shortFormat ?
                                    context.getString(R.string.general_plan_units_minute_m) :
                                    context.getString(R.string.general_plan_units_minute)) :
                            (shortFormat ?
                                    context.getString(R.string.general_plan_units_minute_m) :
                                    context.getString(R.string.general_plan_units_minutes));

                    final String minutesText = (EndpointConfig.isEsimEnabled() &&
                            selectedPlanType == PlanType.VOICE_LOCAL) ?
                            context.getString(R.string.general_plan_units_national_minutes)
                            : minutesLabel;

                    // Unlike the overload above, both conditions must hold to print hours alone;
                    // otherwise minutes are printed even when they are 0, so 120 without
                    // hoursFormat gives 2 hours and 0 minutes.
                    if (hoursFormat && (time.second == 0)) {
                        return String.format(shortFormat ? "%s%s" : "%s %s",
                                FormattingUtils.formatWholeNumber(time.first),
                                hoursLabel
                        );
                    } else {
                        return String.format(shortFormat ? "%s%s %s%s" : "%s %s %s %s",
                                FormattingUtils.formatWholeNumber(time.first),
                                hoursLabel,
                                FormattingUtils.formatWholeNumber(time.second),
                                minutesText
                        );
                    }
                }

                // Below the threshold, the plan-aware withType applies the same national-label
                // rule.
                return withType(context, shortFormat, false,
                        selectedPlanType);
            }

            default:
                return withType(context, shortFormat, false);
        }
    }

    /**
     * Same as the three-argument withType, except that when eSIM is enabled and the plan is
     * VOICE_LOCAL, the MINUTE label becomes the national minutes string.
     */
    private String withType(final Context context, final boolean shortFormat,
                            final boolean typeOnly, final PlanType selectedPlanType) {

        String type = "";
        switch (unitType) {
            case MINUTE:
                if ((int) normalizedValue == 1) {
                    type = context.getString(shortFormat ?
                            R.string.general_plan_units_minutes_short :
                            R.string.general_plan_units_minute);
                } else {
                    type = context.getString(shortFormat ?
                            R.string.general_plan_units_minutes_many_short :
                            R.string.general_plan_units_minutes);
                }

                // Applied after the singular or plural choice, so the national label replaces both
                // forms.
                type = (EndpointConfig.isEsimEnabled() &&
                        EnumUtils.containsEnum(selectedPlanType, PlanType.VOICE_LOCAL))
                        ? context.getString(R.string.general_plan_units_national_minutes) : type;
                break;
            case SMS:
                type = context.getString(R.string.general_plan_unit_sms);
                break;
            case MB:
                type = context.getString(R.string.general_plan_units_mb);
                break;
            case GB:
                type = context.getString(R.string.general_plan_units_gb);
                break;
        }

        if (typeOnly) return String.format("%s", type);
        else if (normalizedValue < -1) return String.format("%s %s", "0", type); // always single space
        else return String.format("%s %s", normalizedFormattedValue, type); // always single space
    }

    /**
     * Passes the size_0 dimension as the pixel size and forwards shortTypeOnly.
     */
    public CharSequence withConversionPack(final PlanType selectedPlanType, final Context context,
                                           final boolean shortTypeOnly) {

        return withConversionPack(selectedPlanType, context,
                (int) context.getResources().getDimension(R.dimen.size_0), shortTypeOnly);
    }

    /**
     * Converted minutes always show both the hour and the minute parts, with applyStyle called
     * after the hour label. Other cases produce the formatted number, a space and the plan-pack
     * label.
     */
    public CharSequence withConversionPack(final PlanType selectedPlanType, final Context context,
                                           final int textSizeInPixels) {

        final SpannedTextBuilder builder = new SpannedTextBuilder();

        switch (unitType) {
            case MINUTE: {
                if (shouldConvertToHours(normalizedValue)) {
                    final Pair<Integer, Integer> time = conversionMinutes();
                    final String hoursLabel = context.getString(R.string.general_short_hour);
                    final String minutesLabel =
                            context.getString(R.string.general_plan_units_minute_m);

                    // Minutes are appended even when 0, so 120 shows 2, the short hour label, a
                    // space, 0 and the short minute label.
                    builder.appendNumber(time.first).appendText(hoursLabel).applyStyle()
                            .appendText(" ")
                            .appendNumber(time.second).appendText(minutesLabel);

                    return builder.build();
                }

                builder.appendText(formatted()).appendText(" ").appendText(fullTypePack(selectedPlanType, context));
                return builder.build();
            }

            default:
                builder.appendText(formatted()).appendText(" ").appendText(fullTypePack(selectedPlanType, context));
                return builder.build();
        }
    }

    /**
     * Like the overload above, but leaves out a zero minutes part, and with shortTypeOnly it uses
     * the long label without a plan template.
     */
    public CharSequence withConversionPack(final PlanType selectedPlanType, final Context context,
                                           final int textSizeInPixels,
                                           final boolean shortTypeOnly) {

        final SpannedTextBuilder builder = new SpannedTextBuilder();

        switch (unitType) {
            case MINUTE: {
                if (shouldConvertToHours(normalizedValue)) {
                    final Pair<Integer, Integer> time = conversionMinutes();
                    final String hoursLabel = context.getString(R.string.general_short_hour);
                    final String minutesLabel =
                            context.getString(R.string.general_plan_units_minute_m);

                    // With 120 the split is (2, 0), so only the hour part is built.
                    if (time.second == 0) {
                        builder.appendNumber(time.first).appendText(hoursLabel).applyStyle();
                    } else {
                        builder.appendNumber(time.first).appendText(hoursLabel).applyStyle()
                                .appendText(" ")
                                .appendNumber(time.second).appendText(minutesLabel);
                    }

                    return builder.build();
                }

                builder.appendText(formatted()).appendText(" ").appendText(
                        shortTypeOnly ?
                                fullTypeOnly(context) :
                                fullTypePack(selectedPlanType, context)
                );

                return builder.build();
            }

            default:
                // Only this non-MINUTE path calls applyStyle after the formatted number; the
                // unconverted MINUTE path above does not.
                builder.appendText(formatted()).applyStyle().appendText(" ").appendText(
                        shortTypeOnly ?
                                fullTypeOnly(context) :
                                fullTypePack(selectedPlanType, context)
                );

                return builder.build();
        }
    }

    /**
     * Takes no plan type. An AbsoluteSizeSpan of textSizeInPixels is applied after each number,
     * and the unconverted case uses the short label.
     */
    public CharSequence withConversionPack(final Context context, final int textSizeInPixels) {
        final SpannedTextBuilder builder = new SpannedTextBuilder();

        switch (unitType) {
            case MINUTE: {
                if (shouldConvertToHours(normalizedValue)) {
                    final Pair<Integer, Integer> time = conversionMinutes();
                    final String hoursLabel = context.getString(R.string.general_short_hour);
                    final String minutesLabel =
                            context.getString(R.string.general_plan_units_minute_m);

                    // applySpan is called right after each appendNumber; minutes are appended even
                    // when 0.
                    builder.appendNumber(time.first).applySpan(new AbsoluteSizeSpan(textSizeInPixels)).appendText(hoursLabel).applyStyle()
                            .appendText(" ")
                            .appendNumber(time.second).applySpan(new AbsoluteSizeSpan(textSizeInPixels)).appendText(minutesLabel);

                    return builder.build();
                }

                builder.appendText(formatted()).applySpan(new AbsoluteSizeSpan(textSizeInPixels)).appendText(" ").appendText(shortTypeOnly(context));
                return builder.build();
            }

            default:
                builder.appendText(formatted()).applySpan(new AbsoluteSizeSpan(textSizeInPixels)).appendText(" ").appendText(shortTypeOnly(context));
                return builder.build();
        }
    }
}

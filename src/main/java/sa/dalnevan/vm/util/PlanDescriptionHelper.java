/*
 * Static helpers that turn a customer's plans, packs and pricing tables into display text,
 * analytics parameters, list positions and change-plan parameters. Most methods take
 * CurrentPlansInfo or its CurrentPlanDetails entries and match them to candidate PlanDetails by
 * service type, then by plan id. Pack text is built in two ways: buildPackSpannable writes one
 * styled segment per service pack, while buildPackDescription first sums the packs into shared
 * atomic holders through accumulatePackValues and only then writes one segment per kind. The
 * change-plan builders combine current or next plans, a matching pricing table and promotion plans
 * into a ChangePlanParametersHelper.Builder. Apart from the two product-parameter methods, which
 * also write to UserPreferences, the helpers change no shared state.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.AtomicDouble;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.analytics.UserPreferences;
import app.feature.FeatureGate;
import app.repository.BusinessConfigRepository;
import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import roamingtype.RoamingCategory;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlanDetailsList;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.PlansBundleSF;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.packs.QuotaInfo;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;

/**
 * Almost every member is static. Only getPackTitle and haveSameIds need an instance, and
 * monthYearFormatter is the only instance state.
 */
public class PlanDescriptionHelper {
    /**
     * Prints the full month name and four-digit year after a leading space, so the output can
     * follow other text directly. Joda formatters are immutable, so one instance can be shared.
     */
    private DateTimeFormatter monthYearFormatter = DateTimeFormat.forPattern(" MMMM yyyy");

    /**
     * Comma-joined ids of the renewable plans of the current plan entries. With renewable ids 12
     * and 40 the result is "12,40". Entries without a renewable plan are skipped, and a null or
     * empty list gives "".
     */
    public static String getCurrentPlansRenewableIds(CurrentPlansInfo info) {
        if (info == null || info.getCurrentPlansDetails() == null ||
                info.getCurrentPlansDetails().isEmpty()) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();
        Stream.of(info.getCurrentPlansDetails())
                .forEach(currentPlanDetails -> appendRenewableId(sb, currentPlanDetails));

        return sb.toString();
    }

    /**
     * The comma goes in only once something has been written, so the text neither starts with a
     * separator nor has one left over when entries are skipped.
     */
    private static void appendRenewableId(StringBuilder sb, CurrentPlanDetails currentPlanDetails) {
        if (currentPlanDetails.getCurrentPlanRenewable() != null) {
            if (sb.length() > 0) sb.append(",");
            sb.append(currentPlanDetails.getCurrentPlanRenewable().getId());
        }
    }

    /**
     * A paused current plan wins over a paused next plan, so NEXT_PLAN_PAUSED is returned only
     * when the current renewal status is not PAUSED.
     */
    public static PauseState getPauseStatus(CurrentPlansInfo plansInfo) {
        if (isPaused(plansInfo))
            return PauseState.CURRENT_PLAN_PAUSED;
        else if (isNextPlanPaused(plansInfo))
            return PauseState.NEXT_PLAN_PAUSED;
        else
            return PauseState.NO_PAUSED;
    }

    /**
     * With no next renewal info the next plan counts as not paused.
     */
    private static boolean isNextPlanPaused(CurrentPlansInfo plansInfo) {
        return null != plansInfo.getNextRenewalInfo()
                && plansInfo.getNextRenewalInfo().isPlanPaused();
    }

    /**
     * Only the PAUSED renewal status counts. getRenewalStatus must not be null, because a switch
     * on a null enum throws NullPointerException.
     */
    private static boolean isPaused(CurrentPlansInfo plansInfo) {
        switch (plansInfo.getRenewalStatus()) {
            case PAUSED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns "" when there is no payment date, otherwise the date as formatted by
     * DateTimeUtils3.formatDotDate. getNextRenewalInfo must not be null.
     */
    public static String getNextPaymentDate(CurrentPlansInfo plansInfo) {
        if (plansInfo.getNextRenewalInfo().getPaymentDate() == null) return "";
        return DateTimeUtils3.formatDotDate(plansInfo.getNextRenewalInfo().getPaymentDate());
    }

    /**
     * The payment time on a 12-hour clock with an am/pm marker, in the default time zone and
     * locale, so a 14:05 payment shows as "02:05 PM" in English. Returns "" when there is no date.
     */
    public static String formatNextRenewalTime(CurrentPlansInfo plansInfo) {
        if (plansInfo.getNextRenewalInfo().getPaymentDate() == null) return "";
        return new DateTime(plansInfo.getNextRenewalInfo().getPaymentDate()).toString("hh:mm a");
    }

    /**
     * Total of the package price for the current plan, or of the next renewal package price
     * otherwise. Returns 0 when the info or the chosen price is null.
     */
    public static double getPackagePrice(CurrentPlansInfo plansInfo, boolean isCurrentPlan) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("##.##");

        if (isCurrentPlan) {
            if (plansInfo == null || plansInfo.getPackagePrice() == null)
                return 0d;
            else
                return plansInfo.getPackagePrice().getTotalPrice();
        } else {
            if (plansInfo == null || plansInfo.getNextRenewalPackagePrice() == null)
                return 0d;
            else
                return plansInfo.getNextRenewalPackagePrice().getTotalPrice();
        }
    }

    /**
     * For the current plan this returns the plan price total, giving 0 when the info or its
     * package price is null. For the next plan it reads the plan price of the next renewal info,
     * which must then be non-null.
     */
    public static double getPlanPrice2(CurrentPlansInfo plansInfo, boolean isCurrentPlan) {
        java.text.DecimalFormat decimalFormat = (java.text.DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("##.##");

        if (isCurrentPlan) {
            if (plansInfo == null || plansInfo.getPackagePrice() == null)
                return 0d;
            else
                return plansInfo.getPlanPrice().getTotalPrice();
        } else {
            if (plansInfo == null || plansInfo.getNextRenewalInfo().getPlanPrice() == null)
                return 0d;
            else
                return plansInfo.getNextRenewalInfo().getPlanPrice().getTotalPrice();
        }
    }

    /**
     * Discounted total for the current plan, or for the next renewal, which must be non-null when
     * the info is. A missing info or price gives 0.
     */
    public static double getDiscountedPrice2(CurrentPlansInfo plansInfo, boolean isCurrentPlan) {
        java.text.DecimalFormat decimalFormat = (java.text.DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("##.##");

        if (isCurrentPlan) {
            if (plansInfo == null || plansInfo.getDiscountedPrice() == null)
                return 0d;
            else
                return plansInfo.getDiscountedPrice().getTotalPrice();
        } else {
            if (plansInfo == null || plansInfo.getNextRenewalInfo().getDiscountedPrice() == null)
                return 0d;
            else
                return plansInfo.getNextRenewalInfo().getDiscountedPrice().getTotalPrice();
        }
    }

    /**
     * Quota details of the capped data and voice packs in the pack. A null pack gives null rather
     * than an empty list, and a pack with no qualifying service packs gives an empty list.
     */
    public static List<QuotaInfo> getQuotaInfos(StandalonePack standalonePack) {
        if (standalonePack == null) {
            return null;
        }

        final List<QuotaInfo> quotaInfos = new ArrayList<>();

        // A service pack is kept only if it has quota info, is not a promotion or repurchase
        // bonus, and is DATA_CAPPED or VOICE_CAPPED. The first filter has to come first, because
        // addQuotaInfo dereferences the quota info.
        Stream.of(standalonePack.getServicePacks())
                .filter(PlanDescriptionHelper::hasQuotaInfo)
                .filter(PlanDescriptionHelper::isNotPromotionPack)
                .filter(PlanDescriptionHelper::isQuotaPlanType)
                .forEachIndexed((index, servicePack) -> addQuotaInfo(quotaInfos, index, servicePack));

        return quotaInfos;
    }

    /**
     * Capped types are the only ones that carry a quota to show, so other plan types are dropped
     * here.
     */
    private static boolean isQuotaPlanType(ServicePack servicePack) {
        return ObjectUtils.isAnyOf(servicePack.getPlanType(),
                PlanType.DATA_CAPPED, PlanType.VOICE_CAPPED);
    }

    /**
     * Uses equals through ObjectUtils, so a null charging type counts as neither kind and the pack
     * is kept.
     */
    private static boolean isNotPromotionPack(ServicePack servicePack) {
        return ObjectUtils.isNoneOf(servicePack.getChargingType(),
                BundleType.Promotion, BundleType.RepurchaseBonus);
    }

    /**
     * The service pack's own QuotaInfo object is updated with the pack's unit and plan type before
     * being added, so the pack and the returned list share the same changed objects.
     */
    private static void addQuotaInfo(List<QuotaInfo> infoList, int index, ServicePack servicePack) {
        servicePack.getQuotaInfo().setUnitType(servicePack.getUnitType());
        servicePack.getQuotaInfo().setPlanType(servicePack.getPlanType());

        infoList.add(servicePack.getQuotaInfo());
    }

    private static boolean hasQuotaInfo(ServicePack servicePack) {
        return servicePack.getQuotaInfo() != null;
    }

    /**
     * Identity comparison of enum constants. With a null filter, only packs whose charging type is
     * also null pass.
     */
    private static boolean isUnitBundleType(BundleType bundleType, ServicePack servicePack) {
        return servicePack.getChargingType() == bundleType;
    }

    private static boolean isNotPromotionOrBonus(ServicePack servicePack) {
        return ObjectUtils.isNoneOf(servicePack.getChargingType(),
                BundleType.Promotion, BundleType.RepurchaseBonus);
    }

    /**
     * Appends one service pack's part of the styled pack summary to packageBuilder. The text is
     * either the localized unlimited label, for a value of -1, or the value with its unit, plus
     * type-specific labels, a time segment and an optional label.
     */
    private static void appendServicePackText(SpannedTextBuilder packageBuilder, Context context,
                                              StandalonePack standalonePack, int index,
                                              ServicePack servicePack) {
        // BuyAndEarn packs are left out before the separator is written, so they never leave a
        // dangling " + ".
        if (servicePack.getChargingType() == BundleType.BuyAndEarn)
            return;

        // Packs are joined with " + ". The first written pack has nothing before it.
        if (!packageBuilder.isEmpty()) {
            packageBuilder.appendString(" + ");
        }

        // Looked up for every pack. Its text is only appended further down, and only when the
        // PACKS_TIME_SEGMENT flag is off.
        String timeSegmentString = LocaleStrings.getStringFromResourcesOrLokalise(context,
                 "general_plan_time_segment_label_" + servicePack.getTimeSegment());


        switch (servicePack.getPlanType()) {
            case VOICE_LOCAL:
            case VOICE_CAPPED:
                // A value of -1 means unlimited and is shown as the unlimited label instead of a
                // number.
                if (servicePack.getValue() == -1) {
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_unlimited_local_calls));
                } else {
                    // Capped voice is formatted using its plan type. Local voice takes the same
                    // path, as the two cases share one branch.
                    packageBuilder.appendString(UsageValueFactory.create(servicePack.getValue(), servicePack.getUnitType())
                            .withConversionLongHoursForPlanType(context, servicePack.getPlanType()));
                }
                break;
            case DATA:
            case DATA_CAPPED:

                if (servicePack.getValue() == -1) {
                    packageBuilder.appendString(context.getString(R.string.scr_3261_b_lbl_unlimited_data));
                } else {
                    UnitValue unitValue = UsageValueFactory
                            .create(servicePack.getValue(), servicePack.getUnitType());

                    packageBuilder.appendString(unitValue.withShortType(context));
                }

                // With the flag on, data packs state their time segment inline: night-only or
                // day-only gets its label, and any other segment gets the default segment text in
                // normal style.
                if (FeatureGate.isEnabled(FeatureFlag.PACKS_TIME_SEGMENT)) {
                    switch (servicePack.getTimeSegment()) {
                        case NightOnly:
                            packageBuilder.appendString(" ");
                            packageBuilder.appendString(context.getString(R.string.scr_3270_eg_lbl_nighttime));
                            break;

                        case DayOnly:
                            packageBuilder.appendString(" ");
                            packageBuilder.appendString(context.getString(R.string.scr_3270_eg_lbl_daytime));
                            break;

                        // The default segment text is built in its own builder, so that its
                        // StyleSpan wraps only that text before it is added.
                        default:
                            SpannedTextBuilder durationBuilder = new SpannedTextBuilder();

                            durationBuilder.openSpan(new StyleSpan(Typeface.NORMAL));
                            durationBuilder.appendString(context.getString(R.string.scr_3260_eb_lbl_default_segment));
                            durationBuilder.closeSpan();

                            packageBuilder.appendString(" ");
                            packageBuilder.appendText(durationBuilder.build());
                            break;

                    }

                }

                break;
            case DATA_SOCIAL:
                if (servicePack.getValue() == -1) {
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_unlimited_social_data));
                } else {
                    UnitValue unitValue = UsageValueFactory
                            .create(servicePack.getValue(), servicePack.getUnitType());

                    packageBuilder.appendString(unitValue.withShortType(context));
                    packageBuilder.appendString(" ");
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_social_data));
                }
                break;
            case VOICE_ON_NET:
                if (servicePack.getValue() == -1) {
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_unlimited_f2f_calls));
                } else {
                    packageBuilder.appendString(
                            UsageValueFactory
                                    .create(servicePack.getValue(), servicePack.getUnitType())
                                    .withConversionLongHours(context));
                    packageBuilder.appendString(" ");
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_f2f));
                }
                break;
            case VOICE_FLEXI:
                if (servicePack.getValue() == -1) {
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_unlimited_flexi_calls));
                } else {
                    packageBuilder.appendText(
                            UsageValueFactory
                                    .create(servicePack.getValue(), servicePack.getUnitType())
                                    .withConversionPack(PlanType.VOICE_FLEXI, context));
                }
                break;
            case VOICE_INTERNATIONAL:

                // Zone names are listed when the pack has zones and covers more than one country.
                // Otherwise each known country is named. Either list comes before the minute
                // value, so zones Z1 and Z2 read "Z1-name, Z2-name " followed by the minutes.
                if (ListUtils.isNotEmpty(standalonePack.getZones()) && standalonePack.getCountries().size() > 1) {
                    Stream.of(standalonePack.getZones())
                            .forEachIndexed((index1, zone) -> appendZone(packageBuilder, context, standalonePack, index1, zone));
                } else if (ListUtils.isNotEmpty(standalonePack.getCountries())) {
                    Stream.of(standalonePack.getCountries())
                            .forEachIndexed((index1, country) -> appendCountry(packageBuilder, context, standalonePack, index1, country));
                }


                // The unlimited label or the minute value follows the zone or country names
                // written above.
                if (servicePack.getValue() == -1) {
                    packageBuilder.appendString(context.getString(R.string.scr_3261_a_lbl_unlimited_international_calls));
                } else {
                    packageBuilder.appendString(
                            UsageValueFactory
                                    .create(servicePack.getValue(), servicePack.getUnitType())
                                    .withConversionLongHours(context));
                }
                break;
            default:
                break;
        }

        // With the flag off, the localized time segment label is appended for every pack type
        // whenever the lookup returns text.
        if (!FeatureGate.isEnabled(FeatureFlag.PACKS_TIME_SEGMENT)) {
            if (!TextUtils.isEmpty(timeSegmentString)) {
                packageBuilder.appendString(" ");
                packageBuilder.appendString(timeSegmentString);
            }
        }

        packageBuilder.closeSpan();


        // The key is made from the plan type and charging type as text, such as
        // general_plan_optional_label_<type>_<charging>. A missing or empty string adds nothing.
        String optionalString = LocaleStrings.getStringFromResourcesOrLokalise(context,
                String.format("general_plan_optional_label_%s_%s",
                        servicePack.getPlanType(),
                        servicePack.getChargingType()));

        if (!TextUtils.isEmpty(optionalString)) {
            packageBuilder.appendString(" ");

            // The optional label is set in the sans-serif family, apart from the rest of the
            // segment.
            packageBuilder.openSpan(new TypefaceSpan("sans-serif"));

            packageBuilder.appendString(optionalString);

            packageBuilder.closeSpan();
        }
    }

    /**
     * Every name but the last is followed by ", ", and the last one by " " so that the value that
     * follows is spaced.
     */
    private static void appendZone(SpannedTextBuilder packageBuilder, Context context, StandalonePack standalonePack, int index, String zone) {
        packageBuilder.appendString(getZoneName(context, zone));
        if (index != standalonePack.getZones().size() - 1) {
            packageBuilder.appendString(", ");
        } else {
            packageBuilder.appendString(" ");
        }
    }

    /**
     * Countries come as ISO alpha-3 codes. A code that CountryUtils cannot resolve adds nothing,
     * not even a separator.
     */
    private static void appendCountry(SpannedTextBuilder packageBuilder, Context context, StandalonePack standalonePack, int index, String country) {
        Country countryObj = CountryUtils.getCountryByIso3(country);
        if (countryObj != null) {
            packageBuilder.appendString(getCountryName(context, countryObj));
            if (index != standalonePack.getCountries().size() - 1) {
                packageBuilder.appendString(", ");
            } else {
                packageBuilder.appendString(" ");
            }
        }
    }

    /**
     * The zone key is "zone_" plus the zone in lower case. When no text is found, the raw zone
     * string is shown. An empty zone gives "".
     */
    private static String getZoneName(Context context, String zone) {
        if (!zone.isEmpty()) {
            String zoneString = LocaleStrings.getStringFromLokaliseOrResources(context,
                    ("zone_" + zone).toLowerCase());

            return zoneString.isEmpty() ? zone : zoneString;
        } else {
            return "";
        }
    }

    /**
     * The lookup key is "country_" plus the ISO alpha-3 code in lower case. If no text is found
     * the country's own name is used, and an empty code gives "".
     */
    public static String getCountryName(Context context, Country country) {
        if (!country.getCode().isEmpty()) {
            String countryString = LocaleStrings.getStringFromLokaliseOrResources(context,
                    ("country_" + country.getCodeISO3()).toLowerCase());

            return countryString.isEmpty() ? country.getName() : countryString;
        } else {
            return "";
        }
    }

    /**
     * Styled one-line summary of every service pack in the pack except promotions and repurchase
     * bonuses. A null pack or a null list of service packs gives an empty builder.
     */
    public static SpannedTextBuilder buildPackSpannable(Context context,
                                                        StandalonePack standalonePack) {
        SpannedTextBuilder packageBuilder = new SpannedTextBuilder();

        if (standalonePack == null) {
            return packageBuilder;
        }

        if (standalonePack.getServicePacks() == null) {
            return packageBuilder;
        }

        // Promotions and bonuses are filtered out before indexing, so the index passed on counts
        // only the packs that remain.
        Stream.of(standalonePack.getServicePacks())
                .filter(PlanDescriptionHelper::isNotPromotionOrBonus)
                .forEachIndexed((index, servicePack) ->
                        appendServicePackText(packageBuilder, context, standalonePack, index, servicePack));


        return packageBuilder;
    }

    /**
     * Plain-text summary of the service packs whose charging type equals filterBundleType, grouped
     * by kind: data, cash back, local minutes, voice minutes, social data, on-net minutes, extra
     * data and flexi minutes, in that order. Every part starts with " + ", so a non-empty result
     * also begins with " + ". No matching packs give an empty builder.
     */
    public static StringBuilder buildPackDescription(Context context,
                                                     BundleType filterBundleType,
                                                     StandalonePack standalonePack) {

        // Values of service packs with the same plan type are accumulated before being described
        AtomicDouble dataBytes = new AtomicDouble(0.0);
        AtomicDouble localMinutes = new AtomicDouble(0.0);
        AtomicDouble voiceMinutes = new AtomicDouble(0.0);
        AtomicDouble socialBytes = new AtomicDouble(0.0);
        AtomicDouble onNetMinutes = new AtomicDouble(0.0);
        AtomicDouble flexiMinutes = new AtomicDouble(0.0);
        AtomicDouble extraDataBytes = new AtomicDouble(0.0);
        AtomicDouble cashBackValue = new AtomicDouble(0.0);

        // An unlimited flag set by any matching pack of a kind wins over that kind's summed value
        // when the text is written.
        AtomicBoolean dataUnlimited = new AtomicBoolean(false);
        AtomicBoolean localUnlimited = new AtomicBoolean(false);
        AtomicBoolean voiceUnlimited = new AtomicBoolean(false);
        AtomicBoolean socialUnlimited = new AtomicBoolean(false);
        AtomicBoolean onNetUnlimited = new AtomicBoolean(false);
        AtomicBoolean flexiUnlimited = new AtomicBoolean(false);
        AtomicBoolean extraDataUnlimited = new AtomicBoolean(false);
        AtomicBoolean hasCashBack = new AtomicBoolean(false);

        // Time segment labels start empty. Each matching pack overwrites its kind's label, so the
        // last pack's label is the one shown.
        AtomicReference<String> dataLabel = new AtomicReference<>("");
        AtomicReference<String> localLabel = new AtomicReference<>("");
        AtomicReference<String> socialLabel = new AtomicReference<>("");
        AtomicReference<String> onNetLabel = new AtomicReference<>("");

        // Atomic holders are used because the per-pack callback can only change captured objects,
        // not local variables. The listener gets all the holders plus the context it needs for
        // label lookups.
        Stream.of(standalonePack.getServicePacks())
                .filter(servicePack -> isUnitBundleType(filterBundleType, servicePack))
                .forEachIndexed(new ServicePackListener(dataBytes, dataUnlimited, dataLabel,
                        context, localMinutes, localUnlimited,
                        localLabel, voiceMinutes, voiceUnlimited,
                        socialBytes, socialUnlimited, socialLabel,
                        onNetMinutes, onNetUnlimited, onNetLabel,
                        extraDataBytes, extraDataUnlimited, cashBackValue, hasCashBack,
                        flexiMinutes, flexiUnlimited));

        // The one localized "unlimited" word is reused by every kind below.
        String unlimitedString = context.getString(R.string.scr_3262_b_lbl_promotion_Unlimited);
        StringBuilder packageBuilder = new StringBuilder();

        // Unlimited data is shown as the unlimited word followed by the GB unit label. The byte
        // total is then ignored, even though the -1 values were also added to it.
        if (dataUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.general_plan_units_gb));
        } else if (dataBytes.get() > 0) {
            // Data is summed in bytes, so 1 GB and 512 MB packs together are shown as the
            // formatted value of 1610612736 bytes with its full unit name.
            packageBuilder.append(" + ")
                    .append(UsageValueFactory
                            .create(dataBytes.get(), UsageUnit.Bytes)
                            .withFullType(context));
        }

        // The time segment label follows the value directly, with no separator of its own.
        if (ViewUtils.isNotEmpty(dataLabel.get()))
            packageBuilder.append(dataLabel.get());

        // Cash back shows only if some pack had a positive value. The amount is the sum of all
        // matching packs, formatted as a price inside the currency pattern.
        if (hasCashBack.get()) {
            String balanceFormated = String.format(
                    context.getString(R.string.general_currency_formatting),
                    FormattingUtils.formatPrice(cashBackValue.get())
            );
            packageBuilder.append(" + ").append(context.getString(R.string.scr_3262_b_lbl_cash_back_value,balanceFormated));
        }

        // Local minutes are written through buildMinuteValue, so long totals are converted to
        // hours by withConversionLongHours.
        if (localUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.scr_3262_b_lbl_local_minutes));
        } else if (localMinutes.get() > 0) {
            packageBuilder.append(" + ")
                    .append(buildMinuteValue(localMinutes.get())
                            .withConversionLongHours(context));
        }

        if (ViewUtils.isNotEmpty(localLabel.get()))
            packageBuilder.append(localLabel.get());

        // Voice minutes have no label holder, so no time segment is shown for them.
        if (voiceUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.general_plan_units_minutes));
        } else if (voiceMinutes.get() > 0) {
            packageBuilder.append(" + ")
                    .append(buildMinuteValue(voiceMinutes.get())
                            .withConversionLongHours(context));
        }

        // Social data reuses the data rule and then names the social data type after the value.
        if (socialUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.general_plan_units_gb))
                    .append(" ")
                    .append(context.getString(R.string.scr_3262_b_lbl_promotion_social_data));
        } else if (socialBytes.get() > 0) {
            packageBuilder.append(" + ")
                    .append(UsageValueFactory
                            .create(socialBytes.get(), UsageUnit.Bytes)
                            .withFullType(context))
                    .append(" ")
                    .append(context.getString(R.string.scr_3262_b_lbl_promotion_social_data));
        }

        if (ViewUtils.isNotEmpty(socialLabel.get()))
            packageBuilder.append(socialLabel.get());


        // On-net minutes are followed by the on-net calls label and then by any time segment
        // label.
        if (onNetUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.scr_3262_b_lbl_promotion_on_net_calls));
        } else if (onNetMinutes.get() > 0) {
            packageBuilder.append(" + ")
                    .append(buildMinuteValue(onNetMinutes.get())
                            .withConversionLongHours(context))
                    .append(" ")
                    .append(context.getString(R.string.scr_3262_b_lbl_promotion_on_net_calls));
        }

        if (ViewUtils.isNotEmpty(onNetLabel.get()))
            packageBuilder.append(onNetLabel.get());


        // Extra data is shown like data, but without a type name or time segment.
        if (extraDataUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.general_plan_units_gb));
        } else if (extraDataBytes.get() > 0) {
            packageBuilder.append(" + ")
                    .append(UsageValueFactory
                            .create(extraDataBytes.get(), UsageUnit.Bytes)
                            .withFullType(context));

        }

        // Flexi minutes are formatted as a VOICE_FLEXI pack, not with the long-hours conversion
        // used for the other minute kinds.
        if (flexiUnlimited.get()) {
            packageBuilder.append(" + ")
                    .append(unlimitedString)
                    .append(" ")
                    .append(context.getString(R.string.scr_3262_b_lbl_promotion_flexi_calls));
        } else if (flexiMinutes.get() > 0) {
            packageBuilder.append(" + ")
                    .append(buildMinuteValue(flexiMinutes.get())
                            .withConversionPack(
                                    PlanType.VOICE_FLEXI,
                                    context));
        }

        return packageBuilder;
    }

    /**
     * Minutes are always shown as whole numbers through FormattingUtils, since the value is
     * already normalized to minutes.
     */
    private static UnitValue buildMinuteValue(double value) {
        return UnitValue.newBuilder()
                .withNormalizedValue(value)
                .withNormalizedFormattedValue(FormattingUtils.formatWholeNumber(value))
                .withUnitType(UsageUnit.MINUTE)
                .build();
    }

    /**
     * Only millisecond and minute units count as minutes. Milliseconds are cut down to whole
     * minutes, so 90000 ms gives 1. Other or null units add 0.
     */
    private static double getMinutesValue(ServicePack servicePack) {
        if (servicePack.getUnitType() == null) {
            return 0d;
        }

        switch (servicePack.getUnitType()) {
            case Milliseconds:
                return TimeUnit.MILLISECONDS.toMinutes((long) servicePack.getValue());
            case MINUTE:
                return servicePack.getValue();
            default:
                return 0d;
        }
    }

    /**
     * GB values are turned into bytes with binary multiples, so 2 GB gives 2147483648. Byte values
     * pass through and other units add 0. getUnitType must not be null here.
     */
    private static double getBytesValue(ServicePack servicePack) {
        switch (servicePack.getUnitType()) {
            case GB:
                return servicePack.getValue() * 1024 * 1024 * 1024;
            case Bytes:
                return servicePack.getValue();
            default:
                return 0d;
        }
    }

    /**
     * First plan in list order whose type equals planType. An empty or null list, or a null type,
     * gives null.
     */
    @Nullable
    public static PlanDetails findFirstPlanOfType(List<PlanDetails> plans, PlanType planType) {
        if (ListUtils.isNullOrEmpty(plans) || planType == null) {
            return null;
        }
        Optional<PlanDetails> result = Stream.of(plans)
                .filter(planDetails -> hasPlanTypeOf(planType, planDetails))
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }

    private static boolean hasPlanTypeOf(PlanType planType, PlanDetails planDetails) {
        return planDetails.getPlanType() == planType;
    }

    /**
     * Public entry point with the same parameters as accumulatePackValues, to which it only
     * delegates.
     */
    public static void accumulateServicePack(AtomicDouble dataBytes,
                                             AtomicBoolean dataUnlimited,
                                             AtomicReference<String> dataLabel,
                                             Context context,
                                             AtomicDouble localMinutes,
                                             AtomicBoolean localUnlimited,
                                             AtomicReference<String> localLabel,
                                             AtomicDouble voiceMinutes,
                                             AtomicBoolean voiceUnlimited,
                                             AtomicDouble socialBytes,
                                             AtomicBoolean socialUnlimited,
                                             AtomicReference<String> socialLabel,
                                             AtomicDouble onNetMinutes,
                                             AtomicBoolean onNetUnlimited,
                                             AtomicReference<String> onNetLabel,
                                             AtomicDouble extraDataBytes,
                                             AtomicBoolean extraDataUnlimited,
                                             AtomicDouble cashBackValue,
                                             AtomicBoolean hasCashBack,
                                             AtomicDouble flexiMinutes,
                                             AtomicBoolean flexiUnlimited,
                                             int index,
                                             ServicePack servicePack) {
        accumulatePackValues(
                dataBytes,
                dataUnlimited,
                dataLabel,
                context,
                localMinutes,
                localUnlimited,
                localLabel,
                voiceMinutes,
                voiceUnlimited,
                socialBytes,
                socialUnlimited,
                socialLabel,
                onNetMinutes,
                onNetUnlimited,
                onNetLabel,
                extraDataBytes,
                extraDataUnlimited,
                cashBackValue,
                hasCashBack,
                flexiMinutes,
                flexiUnlimited,
                index,
                servicePack
        );
    }

    /**
     * Adds one service pack to the holders of its kind. The per-kind value is added even when it
     * is -1, and the unlimited flag marks that case. Label holders are overwritten, not joined.
     */
    private static void accumulatePackValues(AtomicDouble dataBytes,
                                             AtomicBoolean dataUnlimited,
                                             AtomicReference<String> dataLabel,
                                             Context context,
                                             AtomicDouble localMinutes,
                                             AtomicBoolean localUnlimited,
                                             AtomicReference<String> localLabel,
                                             AtomicDouble voiceMinutes,
                                             AtomicBoolean voiceUnlimited,
                                             AtomicDouble socialBytes,
                                             AtomicBoolean socialUnlimited,
                                             AtomicReference<String> socialLabel,
                                             AtomicDouble onNetMinutes,
                                             AtomicBoolean onNetUnlimited,
                                             AtomicReference<String> onNetLabel,
                                             AtomicDouble extraDataBytes,
                                             AtomicBoolean extraDataUnlimited,
                                             AtomicDouble cashBackValue,
                                             AtomicBoolean hasCashBack,
                                             AtomicDouble flexiMinutes,
                                             AtomicBoolean flexiUnlimited,
                                             int index,
                                             ServicePack servicePack) {
        // The cases are ordinals of the service pack's plan type
        switch (servicePack.getPlanType().ordinal()) {
            case 4:
                // Minute packs are converted with getMinutesValue, so a pack in an unsupported
                // unit adds 0 but can still set the unlimited flag.
                voiceMinutes.addAndGet(PlanDescriptionHelper.getMinutesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    voiceUnlimited.set(true);
                }
                break;

            case 3:
                // The raw value is summed as money, with no unit conversion. Only a positive value
                // marks that cash back exists.
                cashBackValue.addAndGet(servicePack.getValue());
                if (servicePack.getValue() > 0) {
                    hasCashBack.set(true);
                }
                break;

            case 0:
                localMinutes.addAndGet(PlanDescriptionHelper.getMinutesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    localUnlimited.set(true);
                }

                // The same key pattern as the styled summary. Any text found replaces the previous
                // pack's local label.
                localLabel.set(LocaleStrings
                        .getStringFromResourcesOrLokalise(context,
                                "general_plan_time_segment_label_"
                                        + servicePack.getTimeSegment()));
                break;

            case 2:
                dataBytes.addAndGet(PlanDescriptionHelper.getBytesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    dataUnlimited.set(true);
                }

                dataLabel.set(LocaleStrings
                        .getStringFromResourcesOrLokalise(context,
                                "general_plan_time_segment_label_"
                                        + servicePack.getTimeSegment()));
                break;

            case 10:
                socialBytes.addAndGet(PlanDescriptionHelper.getBytesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    socialUnlimited.set(true);
                }

                socialLabel.set(LocaleStrings
                        .getStringFromResourcesOrLokalise(context,
                                "general_plan_time_segment_label_"
                                        + servicePack.getTimeSegment()));
                break;

            // Extra data has a value and an unlimited flag but no time segment label.
            case 26:
                extraDataBytes.addAndGet(PlanDescriptionHelper.getBytesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    extraDataUnlimited.set(true);
                }
                break;

            case 11:
                onNetMinutes.addAndGet(PlanDescriptionHelper.getMinutesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    onNetUnlimited.set(true);
                }

                onNetLabel.set(LocaleStrings
                        .getStringFromResourcesOrLokalise(context,
                                "general_plan_time_segment_label_"
                                        + servicePack.getTimeSegment()));
                break;

            case 25:
                flexiMinutes.addAndGet(PlanDescriptionHelper.getMinutesValue(servicePack));
                if (servicePack.getValue() == -1) {
                    flexiUnlimited.set(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The bundle's local voice, data, social data and on-net plans, in that order, leaving out any
     * the bundle lacks. A bundle with none of them gives an empty list.
     */
    public static List<PlanDetails> getDefaultPlans(PlansBundle plansBundle) {
        final PlanDetails voiceLocal = plansBundle.getPlan(PlanType.VOICE_LOCAL);
        final PlanDetails data = plansBundle.getPlan(PlanType.DATA);
        final PlanDetails socialData = plansBundle.getPlan(PlanType.DATA_SOCIAL);
        final PlanDetails voiceOnNet = plansBundle.getPlan(PlanType.VOICE_ON_NET);

        // Built as an anonymous ArrayList subclass with an instance initializer, so the returned
        // object is a subclass of ArrayList.
        return new ArrayList<PlanDetails>() {
            {
                if (voiceLocal != null)
                    add(voiceLocal);
                if (data != null)
                    add(data);
                if (socialData != null)
                    add(socialData);
                if (voiceOnNet != null)
                    add(voiceOnNet);
            }
        };
    }

    /**
     * Same order and skipping as getDefaultPlans, but taken from the current plan of each service
     * entry. The info and its list must not be null, though the list may be empty.
     */
    public static List<PlanDetails> getDefaultPlanList(CurrentPlansInfo plansInfo) {
        final PlanDetails voiceLocal = findCurrentPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL);
        final PlanDetails data = findCurrentPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.DATA);
        final PlanDetails socialData = findCurrentPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.DATA_SOCIAL);
        final PlanDetails voiceOnNet = findCurrentPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.VOICE_ON_NET);

        return new ArrayList<PlanDetails>() {
            {
                if (voiceLocal != null)
                    add(voiceLocal);
                if (data != null)
                    add(data);
                if (socialData != null)
                    add(socialData);
                if (voiceOnNet != null)
                    add(voiceOnNet);
            }
        };
    }

    /**
     * The first entry whose next plan has the given type gives that next plan. An empty or null
     * list, or no such entry, gives null.
     */
    @Nullable
    public static PlanDetails findNextPlanOfType(List<CurrentPlanDetails> currentPlans,
                                                 PlanType planType) {
        if (currentPlans == null || currentPlans.isEmpty()) {
            return null;
        }
        final Optional<PlanDetails> result = Stream.of(currentPlans)
                .filter(currentPlan -> hasNextPlanOfType(planType, currentPlan))
                .flatMap(PlanDescriptionHelper::nextPlanStream)
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }

    /**
     * Like findNextPlanOfType, but it reads the current plan of each entry. Null entries and
     * entries without a current plan are skipped.
     */
    @Nullable
    public static PlanDetails findCurrentPlanOfType(List<CurrentPlanDetails> currentPlans, PlanType planType) {
        if (currentPlans == null || currentPlans.isEmpty()) {
            return null;
        }
        final Optional<PlanDetails> result = Stream.of(currentPlans)
                .filter(currentPlan -> hasCurrentPlanType(planType, currentPlan))
                .flatMap(PlanDescriptionHelper::currentPlanStream)
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }


    private static boolean hasCurrentPlanType(PlanType planType, CurrentPlanDetails currentPlan) {
        return currentPlan != null
                && currentPlan.getCurrentPlan() != null
                && currentPlan.getCurrentPlan().getPlanType() == planType;
    }

    /**
     * A one-element stream, so flatMap turns each matching entry into its plan.
     */
    private static Stream<PlanDetails> currentPlanStream(CurrentPlanDetails currentPlan) {
        return Stream.of(new PlanDetails[]{currentPlan.getCurrentPlan()});
    }

    private static boolean hasNextPlanOfType(PlanType planType, CurrentPlanDetails currentPlan) {
        return currentPlan != null
                && currentPlan.getNextPlan() != null
                && currentPlan.getNextPlan().getPlanType() == planType;
    }

    private static Stream<PlanDetails> nextPlanStream(CurrentPlanDetails currentPlan) {
        return Stream.of(new PlanDetails[]{currentPlan.getNextPlan()});
    }


    /**
     * Localized duration label. The key is built from the whole-number duration, the duration type
     * and the charging type, with hyphens turned into underscores and lower-cased. Duration 30.0,
     * type "DAY" and charging "Renewable" look up
     * duration_30_package_type_day_charging_type_renewable. A duration of 30.7 is cut down to 30.
     */
    public static String getDurationLabel(Context context, double duration, String durationType, String chargingType) {
        String key = "duration_" + (int) duration + "_package_type_" + durationType + "_charging_type_" + chargingType;

        key = key.replace("-", "_").toLowerCase();

        return LocaleStrings.getStringFromLokaliseOrResources(context,
                key
        );
    }

    /**
     * With isDisableFreePlans set, a plan with a total price of 0 is never reported as current.
     * Otherwise the plan is current when the entry of its type holds a current plan with the same
     * id.
     */
    public static boolean isCurrentPlan(PlanDetails plan, CurrentPlansInfo currentPlan,
                                        boolean isDisableFreePlans) {
        if (isDisableFreePlans && plan.getPrice().getTotalPrice() == 0)
            return false;

        return currentPlan != null && isCurrentPlanIn(currentPlan.getCurrentPlansDetails(), plan);
    }

    public static boolean isNextPlan(PlanDetails plan, CurrentPlansInfo currentPlan,
                                     boolean isDisableFreePlans) {
        if (isDisableFreePlans && plan.getPrice().getTotalPrice() == 0)
            return false;

        return currentPlan != null && isNextRenewPlan(currentPlan.getCurrentPlansDetails(), plan);
    }

    /**
     * True only when both plans are current. The free-plan exclusion applies only when both plans
     * cost 0, so a free data plan with a priced local plan can still match.
     */
    public static boolean areCurrentPlans(PlanDetails voiceLocal, PlanDetails data,
                                          CurrentPlansInfo currentPlan, boolean isDisableFreePlans) {
        if (voiceLocal == null || data == null || currentPlan == null)
            return false;

        if (isDisableFreePlans && voiceLocal.getPrice().getTotalPrice() == 0
                && data.getPrice().getTotalPrice() == 0)
            return false;

        return isCurrentPlanIn(currentPlan.getCurrentPlansDetails(), voiceLocal)
                && isCurrentPlanIn(currentPlan.getCurrentPlansDetails(), data);
    }

    /**
     * The next-renewal version of areCurrentPlans, with the same null and free-plan rules.
     */
    public static boolean areNextPlans(PlanDetails voiceLocal, PlanDetails data,
                                       CurrentPlansInfo currentPlan, boolean isDisableFreePlans) {
        if (voiceLocal == null || data == null || currentPlan == null)
            return false;

        if (isDisableFreePlans && voiceLocal.getPrice().getTotalPrice() == 0
                && data.getPrice().getTotalPrice() == 0)
            return false;

        return isNextRenewPlan(currentPlan.getCurrentPlansDetails(), voiceLocal)
                && isNextRenewPlan(currentPlan.getCurrentPlansDetails(), data);
    }

    /**
     * True when the first entry of each plan's type will renew into that plan, meaning the first
     * next-renew plan of each entry has the plan's id. Missing plans, entries or next-renew lists
     * give false.
     */
    public static boolean isRenewalPair(List<CurrentPlanDetails> currentPlans, PlanDetails localPlan,
                                        PlanDetails dataPlan) {
        if (currentPlans == null || currentPlans.isEmpty() || localPlan == null || dataPlan == null)
            return false;

        final Optional<CurrentPlanDetails> localResult = Stream.of(currentPlans)
                .filter(currentPlan -> isFirstRenewMatch(localPlan, currentPlan))
                .findFirst();
        final Optional<CurrentPlanDetails> dataResult = Stream.of(currentPlans)
                .filter(currentPlan -> isSecondRenewMatch(dataPlan, currentPlan))
                .findFirst();

        if (localResult.isEmpty() || dataResult.isEmpty())
            return false;

        final List<PlanDetails> nextRenewLocal = localResult.get().getNextRenewPlans();
        final List<PlanDetails> nextRenewData = dataResult.get().getNextRenewPlans();

        if (ListUtils.isNullOrEmpty(nextRenewLocal) || ListUtils.isNullOrEmpty(nextRenewData))
            return false;

        return nextRenewLocal.get(0).getId() == localPlan.getId()
                && nextRenewData.get(0).getId() == dataPlan.getId();
    }

    private static boolean isSecondRenewMatch(PlanDetails dataPlan, CurrentPlanDetails currentPlan) {
        return currentPlan.getServiceType() == dataPlan.getPlanType();
    }

    private static boolean isFirstRenewMatch(PlanDetails localPlan, CurrentPlanDetails currentPlan) {
        return currentPlan.getServiceType() == localPlan.getPlanType();
    }

    /**
     * Only the first entry whose service type equals the plan's type is checked. Its current plan
     * must exist and have the plan's id. A null list or plan gives false.
     */
    public static boolean isCurrentPlanIn(List<CurrentPlanDetails> currentPlans, PlanDetails plan) {
        if (currentPlans != null) {

            if (plan == null)
                return false;

            Optional<CurrentPlanDetails> optionalValue = Stream.of(currentPlans)
                    .filter(currentPlan -> matchesCurrentServiceType(plan, currentPlan))
                    .findFirst();

            if (optionalValue.isEmpty())
                return false;
            PlanDetails currentPlanDetails = optionalValue.get().getCurrentPlan();

            return currentPlanDetails != null && currentPlanDetails.getId() == plan.getId();
        }

        return false;
    }

    private static boolean matchesCurrentServiceType(PlanDetails plan, CurrentPlanDetails currentPlan) {
        return currentPlan.getServiceType() == plan.getPlanType();
    }

    /**
     * Checks the first next-renew plan of the first entry of the plan's type against the plan's
     * id. Any later next-renew plans are not looked at.
     */
    public static boolean isNextRenewPlan(List<CurrentPlanDetails> currentPlans, PlanDetails plan) {
        if (currentPlans != null) {

            if (plan == null)
                return false;

            Optional<CurrentPlanDetails> result = Stream.of(currentPlans)
                    .filter(currentPlan -> matchesNextServiceType(plan, currentPlan))
                    .findFirst();

            if (result.isEmpty())
                return false;

            List<PlanDetails> nextRenew = result.get().getNextRenewPlans();
            if (ListUtils.isNullOrEmpty(nextRenew)) {
                return false;
            }

            return nextRenew.get(0).getId() == plan.getId();
        }

        return false;
    }

    private static boolean matchesNextServiceType(PlanDetails plan, CurrentPlanDetails currentPlan) {
        return currentPlan.getServiceType() == plan.getPlanType();
    }

    /**
     * Formatted values joined with " / ", so two plans with values A and B give "A / B". An empty
     * or null list gives "".
     */
    public static String joinPlanValues(Context context, List<PlanDetails> planDetails) {
        if (ListUtils.isNullOrEmpty(planDetails)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();

        for (PlanDetails plan : planDetails) {

            if (sb.length() > 0) {
                sb.append(" / ");
            }

            sb.append(plan.getValueWithTypeFormatted(context));
        }

        return sb.toString();
    }

    /**
     * Always starts with "1m", followed by " / " and the formatted current plan of each entry in
     * order. Two entries with values A and B give "1m / A / B".
     */
    public static String getCurrentPlansDescription(Context context, CurrentPlansInfo info) {
        if (info == null || ListUtils.isNullOrEmpty(info.getCurrentPlansDetails())) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();

        // An exception in an entry, such as a missing current plan, is printed and the text built
        // so far is returned, so the result may be partial.
        try {
            builder.append("1m");
            Stream.of(info.getCurrentPlansDetails())
                    .forEach(currentPlan -> appendPlanValue(builder, context, currentPlan));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    private static void appendPlanValue(StringBuilder stringBuilder, Context context, CurrentPlanDetails planDetails) {
        stringBuilder.append(" / ")
                .append(planDetails.getCurrentPlan().getValueWithTypeFormatted(context));
    }

    /**
     * "1" followed by " | " and each plan that is present, so both plans give "1 | A | B". Two
     * nulls give "".
     */
    public static String buildPlanValueSummary(Context context, PlanDetails localPlan,
                                               PlanDetails dataPlan) {
        if (localPlan == null && dataPlan == null) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();

        builder.append("1");
        if (localPlan != null) {
            builder.append(" | ").append(localPlan.getValueWithTypeFormatted(context));
        }

        if (dataPlan != null) {
            builder.append(" | ").append(dataPlan.getValueWithTypeFormatted(context));
        }

        return builder.toString();
    }

    /**
     * Current plans of the entries whose service type is one of planTypes, in list order. Entries
     * without a current plan are skipped. A null or empty input gives null, while no match gives
     * an empty list.
     */
    public static ArrayList<PlanDetails> getPlansOfTypes(ArrayList<CurrentPlanDetails> currentPlanDetailsList,
                                                         PlanType... planTypes) {
        if (ListUtils.isNullOrEmpty(currentPlanDetailsList)) {
            return null;
        }

        final List<CurrentPlanDetails> matching = Stream.of(currentPlanDetailsList)
                .filter(currentPlanDetails -> matchesServiceTypes(planTypes, currentPlanDetails))
                .toList();
        final ArrayList<PlanDetails> plans = new ArrayList<>();

        if (ListUtils.isNotEmpty(matching)) {
            Stream.of(matching)
                    .forEach(currentPlan -> addCurrentPlan(plans, currentPlan));
        }

        return plans;
    }

    private static void addCurrentPlan(ArrayList<PlanDetails> plans, CurrentPlanDetails currentPlan) {
        if (currentPlan.getCurrentPlan() != null) {
            plans.add(currentPlan.getCurrentPlan());
        }
    }

    private static boolean matchesServiceTypes(PlanType[] planTypes, CurrentPlanDetails currentPlanDetails) {
        return ObjectUtils.isAnyOf(currentPlanDetails.getServiceType(), planTypes);
    }

    /**
     * The title key is "general_", the category's value, "_pack_title_" and the purchased plan id,
     * so category value v and id 77 give general_v_pack_title_77. When that is empty, the default
     * roaming title is used for ROAMING and the default international title otherwise.
     */
    public String getPackTitle(Context context, RoamingCategory roamingCategory,
                               String purchasedPlanId) {
        String title = LocaleStrings.getStringFromLokaliseOrResources(context,
                String.format("general_%s_pack_title_", roamingCategory.value) + purchasedPlanId);

        String defaultTitle = context.getString((roamingCategory == RoamingCategory.ROAMING) ? R.string.general_roaming_pack_title_default : R.string.general_internatioanl_pack_title_default);
        if (TextUtils.isEmpty(title)) {
            return defaultTitle;
        } else {
            return title;
        }
    }

    /**
     * Comma-joined plan ids in list order, or "" for an empty or null list.
     */
    public static String getPlanIdsText(List<PlanDetails> plansList) {
        if (ListUtils.isNullOrEmpty(plansList)) {
            return "";
        }

        final StringBuilder idsBuilder = new StringBuilder();
        Stream.of(plansList)
                .forEach(planDetails -> appendPlanId(idsBuilder, planDetails));
        return idsBuilder.toString();
    }

    /**
     * Builds an 11-entry analytics parameter array in this order: category, Custom or Predefined,
     * product code, description, unit count, local value, data value, an empty slot, price, the
     * SAR currency and the promo code. It also stores the description and the selected values in
     * UserPreferences as a side effect.
     */
    public static String[] getProductParams(PlanDetailsList plans, boolean isCustom, Price price) {
        List<String> paramsList = new ArrayList<>();

        String localValue = "", dataValue = "";

        // A negative value, which is how unlimited is stored, is sent as "-1". Otherwise the
        // formatted value is used, and a missing plan leaves "".
        if (plans.getLocalPlan() != null) {
            localValue = plans.getLocalPlan().getValue() < 0
                    ? "-1"
                    : plans.getLocalPlan().getValueFormatted();
        }

        if (plans.getDataPlan() != null) {
            dataValue = plans.getDataPlan().getValue() < 0
                    ? "-1"
                    : plans.getDataPlan().getValueFormatted();
        }

        // Reads the cached business config synchronously through getBusinessConfig, so the call
        // blocks until the repository emits.
        paramsList.add(getBusinessConfig().getProductCategories().getName());//category

        paramsList.add(isCustom ? "Custom" : "Predefined");//title

        paramsList.add(String.valueOf((ProductUtils.getCurrentProduct() != null ? ProductUtils.getCurrentProduct().getProductCode() : "")));//id

        // Description format is prefix, unit count, local value and data value joined by "|". A
        // custom plan with local 500 and unlimited data gives "CUS|1|500|-1".
        paramsList.add((isCustom ? "CUS" : "PRD") + "|1|" + localValue + "|" + dataValue); //product description

        paramsList.add("1");//units

        paramsList.add(localValue); //local

        paramsList.add(dataValue); //data

        paramsList.add("");

        paramsList.add(price != null ? price.getPriceFormatted() : ""); //Price

        paramsList.add("SAR");

        paramsList.add(UserPreferences.getPromoCode() != null ? UserPreferences.getPromoCode() : "");//promo code

        String plnDes = (isCustom ? "CUS" : "PRD") + "|1|" + localValue + "|" + dataValue;//Plan Description

        // These preference writes happen on every call, so building the parameters also records
        // the latest selection.
        UserPreferences.setPlanDescription(plnDes);
        UserPreferences.setLocalPlanSelected(localValue);
        UserPreferences.setDataPlanSelected(dataValue);

        return paramsList.toArray(new String[0]);
    }

    /**
     * Same 11-entry layout and preference writes as getProductParams, but the values come from the
     * card's storefront bundle. The currency is the code passed in, not a fixed value.
     */
    public static String[] getCardProductParams(CardItem item, boolean isCustom, String currencyCode) {
        List<String> paramsList = new ArrayList<>();

        PlansBundleSF bundleSF = item.getPlanExtraDetails();

        PlanDetailsList plans = bundleSF.getPlans();

        String localValue = "";
        String dataValue = "";

        if (plans.getLocalPlan() != null) {

            localValue = plans.getLocalPlan().getValue() < 0
                    ? "-1"
                    : plans.getLocalPlan().getValueFormatted();
        }

        if (plans.getDataPlan() != null) {
            dataValue = plans.getDataPlan().getValue() < 0
                    ? "-1"
                    : plans.getDataPlan().getValueFormatted();
        }

        String value;

        // The discounted price text is used only when it is strictly below the original price.
        // Otherwise the original price text is used.
        if (bundleSF.getDiscountedPrice() < bundleSF.getOriginalPrice()) {
            value = bundleSF.getDiscountFormatted();
        } else {
            value = bundleSF.getOriginalPriceFormatted();
        }

        paramsList.add(getBusinessConfig().getProductCategories().getName());//category

        paramsList.add(isCustom ? "Custom" : "Predefined");//title

        paramsList.add(String.valueOf((ProductUtils.getCurrentProduct() != null ? ProductUtils.getCurrentProduct().getProductCode() : "")));//id

        paramsList.add((isCustom ? "CUS" : "PRD") + "|1|" + localValue + "|" + dataValue); //product description

        paramsList.add("1");//units

        paramsList.add(localValue); //local

        paramsList.add(dataValue); //data

        paramsList.add("");

        paramsList.add(value);//price

        paramsList.add(currencyCode);//currency

        paramsList.add(UserPreferences.getPromoCode() != null ? UserPreferences.getPromoCode() : "");//promo code

        String plnDes = (isCustom ? "CUS" : "PRD") + "|1|" + localValue + "|" + dataValue;//plan description

        UserPreferences.setPlanDescription(plnDes);
        UserPreferences.setLocalPlanSelected(localValue);
        UserPreferences.setDataPlanSelected(dataValue);

        return paramsList.toArray(new String[0]);
    }

    private static void appendPlanId(StringBuilder sb, PlanDetails planDetails) {
        sb.append((sb.length() > 0) ? "," : "")
                .append(planDetails.getId());
    }

    /**
     * Plans from plansList whose id appears in plansIdsInt, in plansList order. A plan is added
     * once for each equal id, so a repeated id adds the plan again.
     */
    public static PlanDetailsList filterPlansByIds(List<PlanDetails> plansList, List<Integer> plansIdsInt) {
        final PlanDetailsList filtered = new PlanDetailsList();

        Stream.of(plansList)
                .forEach(plan -> addPlanIfMatching(plansIdsInt, filtered, plan));

        return filtered;
    }

    private static void addPlanIfMatching(List<Integer> plansIdsInt,
                                          PlanDetailsList filtered, PlanDetails plan) {
        Stream.of(plansIdsInt)
                .forEach(planId -> addMatchingPlan(plan, filtered, planId));
    }

    private static void addMatchingPlan(PlanDetails plan, PlanDetailsList filtered, Integer planId) {
        if (plan.getId() == planId) {
            filtered.add(plan);
        }
    }

    /**
     * Both lists null counts as equal. Otherwise the sizes must match and every requested id must
     * occur in the current list, so order does not matter: [3,5] and [5,3] give true.
     */
    public boolean haveSameIds(List<Integer> currentPlanDetailslabel,
                               List<Integer> requestPlansList) {

        if (currentPlanDetailslabel == null && requestPlansList == null) {
            return true;
        }

        if (currentPlanDetailslabel != null && requestPlansList != null) {
            if (currentPlanDetailslabel.size() == requestPlansList.size()) {
                for (int i = 0; i < currentPlanDetailslabel.size(); i++) {
                    // Only membership in the current list is checked, so a repeated requested id
                    // can still pass, as with current [1,2] and requested [1,1].
                    if (!currentPlanDetailslabel.contains(requestPlansList.get(i))) {
                        return false;
                    }
                }

                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the data variants into DATA and the voice variants into VOICE_LOCAL. International,
     * roaming and content types come back unchanged.
     */
    public static PlanType toBasePlanType(PlanType planType) {
        switch (planType) {
            case DATA:
            case DATA_SOCIAL:
            case DATA_CAPPED:
                return PlanType.DATA;
            case VOICE_FLEXI:
            case VOICE_ON_NET:
            case VOICE_LOCAL:
            case VOICE_CAPPED:
                return PlanType.VOICE_LOCAL;
        }

        return planType;
    }

    /**
     * String resource of the plan type's label. A null type or a type not listed gives -1, which
     * callers must check before using it as a resource.
     */
    public static int getPlanTypeLabelRes(PlanType planType) {
        if (planType == null) {
            return -1;
        }

        switch (planType) {

            case VOICE_LOCAL:
                return R.string.scr_13_4_2_b_lbl_national_minutes;

            case DATA:
                return R.string.scr_13_4_2_b_lbl_data_package;

            case DATA_SOCIAL:
                return R.string.scr_3210_lbl_type_social_media_with_value;

            case DATA_CAPPED:
                return R.string.scr_13_4_2_b_lbl_daily_data_package;

            case VOICE_ON_NET:
                return R.string.scr_14_1_e_lbl_on_net;

            case VOICE_INTERNATIONAL:
                return R.string.scr_13_4_2_b_lbl_international_minutes;

            case DATA_ROAMING:
                return R.string.scr_13_4_2_b_lbl_roaming_data_package;

            case VOICE_IN_ROAMING:
                return R.string.scr_13_4_2_b_lbl_roamingin_minutes;

            case VOICE_OUT_ROAMING:
                return R.string.scr_13_4_2_b_lbl_roamingout_minutes;

            case VOICE_OUT_ROM_HOME:
                return R.string.scr_13_4_2_b_lbl_roamingouthome_minutes;

            case VOICE_OUT_ROM_LOCAL:
                return R.string.scr_13_4_2_b_lbl_roamingoutlocal_minutes;

            case VOICE_OUT_ROM_INT:
                return R.string.scr_13_4_2_b_lbl_roamingoutinternational_minutes;
        }

        return -1;
    }

    /**
     * Like getPlanTypeLabelRes, but the local, data and social types map to the "with value" name
     * strings. The other types map to the same resources, and a null or unlisted type gives -1.
     */
    public static int getPlanTypeNameRes(PlanType planType) {
        if (planType == null) {
            return -1;
        }

        switch (planType) {

            case VOICE_LOCAL:
                return R.string.scr_3210_lbl_type_national_with_value;

            case DATA:
                return R.string.scr_3210_lbl_type_data_with_value;

            case DATA_SOCIAL:
                return R.string.scr_3210_lbl_type_social_data_with_value;

            case DATA_CAPPED:
                return R.string.scr_13_4_2_b_lbl_daily_data_package;

            case VOICE_ON_NET:
                return R.string.scr_14_1_e_lbl_on_net;

            case VOICE_INTERNATIONAL:
                return R.string.scr_13_4_2_b_lbl_international_minutes;

            case DATA_ROAMING:
                return R.string.scr_13_4_2_b_lbl_roaming_data_package;

            case VOICE_IN_ROAMING:
                return R.string.scr_13_4_2_b_lbl_roamingin_minutes;

            case VOICE_OUT_ROAMING:
                return R.string.scr_13_4_2_b_lbl_roamingout_minutes;

            case VOICE_OUT_ROM_HOME:
                return R.string.scr_13_4_2_b_lbl_roamingouthome_minutes;

            case VOICE_OUT_ROM_LOCAL:
                return R.string.scr_13_4_2_b_lbl_roamingoutlocal_minutes;

            case VOICE_OUT_ROM_INT:
                return R.string.scr_13_4_2_b_lbl_roamingoutinternational_minutes;
        }

        return -1;
    }

    /**
     * A new array is made on each call, so a caller can change the result without affecting
     * others.
     */
    public static PlanType[] getContentServiceTypes() {
        return new PlanType[]{
                PlanType.ANGHAMI_CONTENT_SERVICE,
                PlanType.STARZPLAY_CONTENT_SERVICE,
                PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI,
                PlanType.OSN_CONTENT_SERVICE,
                PlanType.UFC_CONTENT_SERVICE,
                PlanType.DISCOVERY_CONTENT_SERVICE,
                PlanType.BLUTV_CONTENT_SERVICE,
                PlanType.CRICKET_SERVICE,
                PlanType.STC_CONTENT_SERVICE,
                PlanType.STC_FM_CONTENT_SERVICE,
        };
    }

    /**
     * Compared with equals through ObjectUtils. A null type gives false.
     */
    public static boolean isContentServiceType(PlanType planType) {
        if (planType == null) {
            return false;
        }

        return ObjectUtils.isAnyOf(planType, getContentServiceTypes());
    }

    /**
     * One plan per bundle entry: the first of its current plans that is an active promotion. Never
     * null, and entries without such a plan add nothing.
     */
    @NonNull
    public static List<PlanDetails> getContentServicePlans(CurrentPlanInfoBundle plansBundle) {
        final List<PlanDetails> plans = new ArrayList<>();

        if (plansBundle == null || plansBundle.getGarviTo() == null) {
            return plans;
        }

        // An exception while scanning is printed and the plans found so far are returned.
        try {
            if (ListUtils.isNotEmpty(plansBundle.getGarviTo())) {
                Stream.of(plansBundle.getGarviTo())
                        .forEach(currentPlanDetails
                                -> addActivePromotion(plans, currentPlanDetails));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return plans;
    }

    private static void addActivePromotion(List<PlanDetails> plans, CurrentPlanDetails currentPlanDetails) {
        final Optional<PlanDetails> result = Stream.of(currentPlanDetails.getCurrentPlans())
                .filter(planDetails -> isActivePromotion(planDetails))
                .findFirst();

        if (result.isPresent()) {
            plans.add(result.get());
        }
    }

    /**
     * Both conditions are identity checks on enum constants, so null charging types or statuses
     * never match.
     */
    private static boolean isActivePromotion(PlanDetails planDetails) {
        return planDetails.getChargingType() == BundleType.Promotion
                && planDetails.getServiceStatus() == PlanStatus.Active;
    }

    /**
     * Counts whole days from now to the next payment date, so a renewal 36 hours away counts as 1.
     * Past dates are negative and so also count as soon. The account must also have a base plan.
     */
    public static boolean isRenewingSoon(CurrentPlansInfo plansInfo, int days) {
        DateTime today = new DateTime();
        DateTime nextRenewalDate = new DateTime(plansInfo.getNextRenewalInfo().getPaymentDate());
        return Days.daysBetween(today, nextRenewalDate).getDays() <= days
                && plansInfo.isHasBasePlan();
    }

    /**
     * False for null info or an empty plan list. The rule then depends on the build flavor, and in
     * both cases the result is true as soon as one entry qualifies.
     */
    @NonNull
    public static boolean hasExtraServices(CurrentPlansInfo currentPlansInfo) {
        if (currentPlansInfo == null || ListUtils.isNullOrEmpty(currentPlansInfo.getCurrentPlansDetails())) {
            return false;
        }

        // Alternate flavor: a data, local, social or on-net entry whose next-renew plans include
        // one charged as Promotion.
        if (EndpointConfig.isAlternateFlavor()) {
            return Stream.of(currentPlansInfo.getCurrentPlansDetails())
                    .filter(PlanDescriptionHelper::isUsageServiceType)
                    .filter(PlanDescriptionHelper::hasNextRenewPlans)
                    .filter(PlanDescriptionHelper::hasPromotionNextRenew)
                    .findFirst()
                    .isPresent();
        } else {
            // Other flavors: any social or on-net entry with at least one next-renew plan.
            return Stream.of(currentPlansInfo.getCurrentPlansDetails())
                    .filter(PlanDescriptionHelper::isSocialOrOnNet)
                    .filter(PlanDescriptionHelper::hasNextRenewPlanCount)
                    .findFirst()
                    .isPresent();
        }
    }

    private static boolean hasNextRenewPlanCount(CurrentPlanDetails currentPlanDetails) {
        return currentPlanDetails.getNextRenewPlans().size() > 0;
    }

    private static boolean isSocialOrOnNet(CurrentPlanDetails currentPlanDetails) {
        return ObjectUtils.isAnyOf(currentPlanDetails.getServiceType(),
                PlanType.DATA_SOCIAL,
                PlanType.VOICE_ON_NET);
    }

    private static boolean hasPromotionNextRenew(CurrentPlanDetails currentPlanDetails) {
        return Stream.of(currentPlanDetails.getNextRenewPlans())
                .filter(planDetails -> isPromotionCharging(planDetails))
                .findFirst()
                .isPresent();
    }

    /**
     * The null check comes before equals, so a plan with no charging type is not a promotion.
     */
    private static boolean isPromotionCharging(PlanDetails planDetails) {
        return planDetails.getChargingType() != null
                && planDetails.getChargingType().equals(BundleType.Promotion);
    }

    private static boolean hasNextRenewPlans(CurrentPlanDetails currentPlanDetails) {
        return currentPlanDetails.getNextRenewPlans().size() > 0;
    }

    private static boolean isUsageServiceType(CurrentPlanDetails currentPlanDetails) {
        return ObjectUtils.isAnyOf(currentPlanDetails.getServiceType(),
                PlanType.DATA_SOCIAL,
                PlanType.VOICE_ON_NET,
                PlanType.DATA,
                PlanType.VOICE_LOCAL);
    }

    /**
     * Position, in planDetailsList's id list, of the current or next-renew plan id of the first
     * entry of planType. Only VOICE_LOCAL and DATA are searched, and 0 is returned otherwise. With
     * ids [7, 12, 30] and target 12 the result is 1.
     */
    public static Integer getMatchingPlanId(PlanType planType, List<CurrentPlanDetails> currentPlanDetailsList,
                                            PlanDetailsList planDetailsList, boolean isForUpgrade) {
        Integer result = 0;

        if (currentPlanDetailsList == null) {
            return result;
        }

        Optional<CurrentPlanDetails> currentPlanDetailsOptionalValue =
                Stream.of(currentPlanDetailsList)
                        .filter(currentPlanDetails
                                -> hasCurrentServiceType(planType, currentPlanDetails))
                        .findFirst();

        if (!currentPlanDetailsOptionalValue.isEmpty()
                && currentPlanDetailsOptionalValue.get().getCurrentPlan() != null) {
            // Outside an upgrade the target is the first next-renew plan, so an entry with no
            // next-renew plans gives 0 at once.
            if (!isForUpgrade
                    && ListUtils.isNullOrEmpty(currentPlanDetailsOptionalValue.get().getNextRenewPlans())) {
                return result;
            }

            CurrentPlanDetails currentPlanDetails = currentPlanDetailsOptionalValue.get();
            // An upgrade compares against the plan in use now, and any other change against the
            // plan due at the next renewal.
            Integer targetPlanId =
                    (isForUpgrade ? currentPlanDetails.getCurrentPlan()
                            : currentPlanDetails.getNextRenewPlans().get(0)).getId();

            // A VOICE_LOCAL miss breaks out to the final return and a DATA miss returns directly.
            // Both give 0.
            switch (planType) {
                case VOICE_LOCAL: {
                    Optional matchingLocalPlanId =
                            Stream.of(planDetailsList.getPlansIds())
                                    .findIndexed((i, voiceLocalPlanId) ->
                                            matchesChosenId(targetPlanId, i, voiceLocalPlanId));

                    if (matchingLocalPlanId.isPresent()) {
                        return ((IntPair) matchingLocalPlanId.get()).getFirst();
                    }
                    break;
                }

                case DATA: {
                    Optional matchingDataPlanId =
                            Stream.of(planDetailsList.getPlansIds())
                                    .findIndexed((i, dataPlanId) ->
                                            matchesDataId(targetPlanId, i, dataPlanId));

                    if (matchingDataPlanId.isPresent()) {
                        return ((IntPair) matchingDataPlanId.get()).getFirst();
                    }
                    return result;
                }

                default:
                    return result;
            }
        }

        return result;
    }

    private static boolean matchesDataId(Integer targetPlanId, int i, Integer dataPlanId) {
        return targetPlanId.equals(dataPlanId);
    }

    private static boolean matchesChosenId(Integer targetPlanId, int i, Integer voiceLocalPlanId) {
        return targetPlanId.equals(voiceLocalPlanId);
    }

    private static boolean hasCurrentServiceType(PlanType planType,
                                                 CurrentPlanDetails currentPlanDetails) {

        return currentPlanDetails.getServiceType() == planType;
    }

    /**
     * Parameters for changing from the current local, data and international plans to the new
     * ones. Premium plans combine the current premium plans, the active content-service promotions
     * and every renewable plan of the bundle entries. Free plans and the price come from the
     * pricing table when one is given.
     */
    public static ChangePlanParametersHelper.Builder buildChangePlanParams(
            @NonNull CurrentPlanInfoBundle plansInfoBundle,
            @Nullable PlanDetails newLocalPlan,
            @Nullable PlanDetails newDataPlan,
            @Nullable PlanDetails newInternationalPlan,
            boolean isUpgrade,
            @Nullable PackagesPricingTable table) {
        final ChangePlanParametersHelper.Builder builder = ChangePlanParametersHelper.newBuilder();
        builder.setCurrentPlansInfo(plansInfoBundle.getLocal());

        final CurrentPlansInfo currentPlansInfo = plansInfoBundle.getLocal();
        final PlanDetails currentLocal = findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL);
        final PlanDetails currentData = findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.DATA);
        final PlanDetails currentInternational = findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.VOICE_INTERNATIONAL);

        List<Integer> matchedIds = null;

        if (currentLocal != null && currentData != null) {
            matchedIds = new ArrayList<>();
            matchedIds.add(currentLocal.getId());
            matchedIds.add(currentData.getId());
        }


        // The list collected here may be null or empty, and the next steps normalize it to a list
        // that can be added to.
        List<PlanDetails> premiumPlans = PromotionPlanUtils.collectPremiumCurrentPlans(currentPlansInfo);

        if (ListUtils.isNotEmpty(plansInfoBundle.getGarviTo())) {
            if (premiumPlans == null) {
                premiumPlans = PlanDescriptionHelper.getContentServicePlans(plansInfoBundle);
            } else {
                premiumPlans.addAll(PlanDescriptionHelper.getContentServicePlans(plansInfoBundle));
            }
        }

        if (premiumPlans == null || premiumPlans.isEmpty()) {
            premiumPlans = new ArrayList<>();
        }


        // getGarviTo() must be non-null here, because it is iterated without a check.
        for (CurrentPlanDetails currentPlanDetails : plansInfoBundle.getGarviTo()) {
            if (currentPlanDetails.getCurrentPlan() != null) {
                for (PlanDetails planDetails : currentPlanDetails.getCurrentPlans()) {
                    if (ObjectUtils.isAnyOf(planDetails.getChargingType(), BundleType.Renewable)) {
                        premiumPlans.add(planDetails);
                    }
                }
            }
        }


        List<PlanDetails> freePlans = null;
        // Free plans are looked up only when the table has promotions. Otherwise setFreePlans gets
        // null.
        if (table != null && ListUtils.isNotEmpty(table.getPromotions())) {
            freePlans = PromotionPlanUtils.getFreePlanDetails(table);
        }

        Price price = null;
        if (table != null) {
            price = table.getPrice();
        }

        builder.setCurrentLocalPlan(currentLocal)
                .setCurrentDataPlan(currentData)
                .setCurrentInternationalPlan(currentInternational)
                .setLocalPlan(newLocalPlan)
                .setDataPlan(newDataPlan)
                .setInternationalPlan(newInternationalPlan)
                .setFreePlans(freePlans)
                .setPremiumPlans(premiumPlans)
                .setPrice(price)
                .setCurrentPackagePrice(currentPlansInfo.getPackagePrice())
                .setUpgrade(isUpgrade);

        return builder;
    }

    /**
     * Same premium and free plan assembly as buildChangePlanParams, without a new international
     * plan and without the current plans info. It also passes the product code and the current
     * discounted price.
     */
    public static ChangePlanParametersHelper.Builder buildChangePlanParamsWithProduct(
            @NonNull CurrentPlanInfoBundle plansInfoBundle,
            @Nullable PlanDetails newLocalPlan,
            @Nullable PlanDetails newDataPlan,
            boolean isUpgrade,
            @Nullable PackagesPricingTable table) {
        final ChangePlanParametersHelper.Builder builder = ChangePlanParametersHelper.newBuilder();

        final CurrentPlansInfo currentPlansInfo = plansInfoBundle.getLocal();
        final PlanDetails currentLocal = findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL);
        final PlanDetails currentData = findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.DATA);
        final PlanDetails currentInternational = findCurrentPlanOfType(currentPlansInfo.getCurrentPlansDetails(), PlanType.VOICE_INTERNATIONAL);

        List<Integer> matchedIds = null;

        if (currentLocal != null && currentData != null) {
            matchedIds = new ArrayList<>();
            matchedIds.add(currentLocal.getId());
            matchedIds.add(currentData.getId());
        }

        List<PlanDetails> premiumPlans = PromotionPlanUtils.collectPremiumCurrentPlans(currentPlansInfo);

        if (ListUtils.isNotEmpty(plansInfoBundle.getGarviTo())) {
            if (premiumPlans == null) {
                premiumPlans = PlanDescriptionHelper.getContentServicePlans(plansInfoBundle);
            } else {
                premiumPlans.addAll(PlanDescriptionHelper.getContentServicePlans(plansInfoBundle));
            }
        }

        if (premiumPlans == null || premiumPlans.isEmpty()) {
            premiumPlans = new ArrayList<>();
        }


        for (CurrentPlanDetails currentPlanDetails : plansInfoBundle.getGarviTo()) {
            if (currentPlanDetails.getCurrentPlan() != null) {
                for (PlanDetails planDetails : currentPlanDetails.getCurrentPlans()) {
                    if (ObjectUtils.isAnyOf(planDetails.getChargingType(), BundleType.Renewable)) {
                        premiumPlans.add(planDetails);
                    }
                }
            }
        }


        List<PlanDetails> freePlans = null;
        if (table != null && ListUtils.isNotEmpty(table.getPromotions())) {
            freePlans = PromotionPlanUtils.getFreePlanDetails(table);
        }

        Price price = null;
        if (table != null) {
            price = table.getPrice();
        }

        builder.setCurrentLocalPlan(currentLocal)
                .setCurrentDataPlan(currentData)
                .setCurrentInternationalPlan(currentInternational)
                .setLocalPlan(newLocalPlan)
                .setDataPlan(newDataPlan)
                .setFreePlans(freePlans)
                .setPremiumPlans(premiumPlans)
                .setPrice(price)
                .setProductCode(currentPlansInfo.getProductCode())
                .setCurrentPackagePrice(currentPlansInfo.getPackagePrice())
                .setCurrentDiscountedPrice(currentPlansInfo.getDiscountedPrice())
                .setUpgrade(isUpgrade);

        return builder;
    }


    /**
     * Parameters describing the plans due at the next renewal. The pricing table, content-service
     * plans and free plans are looked up only when both a next local and a next data plan exist.
     */
    public static ChangePlanParametersHelper.Builder buildChangePlanParamsFromInfo(
            @NonNull CurrentPlansInfo plansInfo,
            boolean isUpgrade,
            @Nullable List<PackagesPricingTable> pricingTables) {
        final ChangePlanParametersHelper.Builder builder = ChangePlanParametersHelper.newBuilder();

        final PlanDetails nextLocal = findNextPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL);
        final PlanDetails nextData = findNextPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.DATA);
        final PlanDetails nextInternational = findNextPlanOfType(plansInfo.getCurrentPlansDetails(), PlanType.VOICE_INTERNATIONAL);

        List<PlanDetails> freePlans = null;
        Price price = null;

        // The lookup ids are the next local and data ids, plus international when there is one, so
        // a table must cover all of them to match.
        if (nextLocal != null && nextData != null) {
            final ArrayList<Integer> matchedIds = new ArrayList<>();
            matchedIds.add(nextLocal.getId());
            matchedIds.add(nextData.getId());

            if (nextInternational != null) {
                matchedIds.add(nextInternational.getId());
            }


            // The content-service promotion plans are set only from a table that matches.
            final PackagesPricingTable table = findPricingTableIfAny(pricingTables, matchedIds);

            if (table != null) {
                price = table.getPrice();
                builder.setContentServicePlans(PromotionPlanUtils
                        .getTablePromotionPlansOfTypes(table,
                                getContentServiceTypes()));
            }

            // When no pricing plans are found for the ids, the premium plans currently held stand
            // in as the free plans.
            freePlans = PromotionPlanUtils.findPricingPlans(pricingTables, matchedIds);

            if (ListUtils.isNullOrEmpty(freePlans)) {
                freePlans = PromotionPlanUtils.collectPremiumCurrentPlans(plansInfo);
            }
        }

        // Without a matching table the price falls back to the next renewal's discounted price, so
        // the next renewal info must not be null.
        if (price == null) {
            price = plansInfo.getNextRenewalInfo()
                    .getDiscountedPrice();
        }

        builder.setLocalPlan(nextLocal)
                .setDataPlan(nextData)
                .setInternationalPlan(nextInternational)
                .setFreePlans(freePlans)
                .setPrice(price)
                .setProductCode(plansInfo.getProductCode())
                .setUpgrade(isUpgrade);

        return builder;
    }

    /**
     * Returns null for an empty or null table list, and otherwise delegates to findPricingTable.
     */
    @Nullable
    private static PackagesPricingTable findPricingTableIfAny(List<PackagesPricingTable> pricingTables,
                                                              ArrayList<Integer> pricingIDs) {
        if (ListUtils.isNotEmpty(pricingTables)) {
            return findPricingTable(pricingTables, pricingIDs);
        }
        return null;
    }

    /**
     * Ids in list order. Never null, and empty for empty or null input.
     */
    public static ArrayList<Integer> getPlanIds(List<PlanDetails> plans) {
        final ArrayList<Integer> ids = new ArrayList<>();

        if (ListUtils.isNullOrEmpty(plans)) {
            return ids;
        }

        Stream.of(plans)
                .forEach(plan -> addPlanId(ids, plan));

        return ids;
    }

    private static void addPlanId(ArrayList<Integer> ids, PlanDetails plan) {
        ids.add(plan.getId());
    }

    /**
     * First table whose plan identification contains every requested id. Extra ids in the table
     * are allowed, so [12, 40] matches a table of [12, 40, 55]. Empty or null inputs give null.
     */
    @Nullable
    public static PackagesPricingTable findPricingTable(List<PackagesPricingTable> pricingTables,
                                                        List<Integer> pricingIDs) {
        if (!ListUtils.isNullOrEmpty(pricingTables) && !ListUtils.isNullOrEmpty(pricingIDs)) {
            Optional<PackagesPricingTable> result = Stream.of(pricingTables)
                    .filter(pricingTable -> pricingTableHasIds(pricingIDs, pricingTable))
                    .findFirst();
            if (result.isPresent()) {
                return result.get();
            }
        }
        return null;
    }

    /**
     * blockingSingle waits for the cached config and throws when the source emits nothing or more
     * than one item.
     */
    public static BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE)
                .blockingSingle();
    }

    private static boolean pricingTableHasIds(List<Integer> pricingIDs,
                                              PackagesPricingTable pricingTable) {
        return pricingTable.getPlanIdentification().containsAll(pricingIDs);
    }

    /**
     * Every table containing all the ids, in input order. Empty or null inputs give null, and no
     * match gives an empty list.
     */
    @Nullable
    public static List<PackagesPricingTable> filterPricingTables(List<PackagesPricingTable> pricingTables, List<Integer> planIDs) {
        if (ListUtils.isNullOrEmpty(pricingTables) || ListUtils.isNullOrEmpty(planIDs)) {
            return null;
        }

        return Stream.of(pricingTables)
                .filter(pricingTable -> pricingTableContainsIds(planIDs, pricingTable))
                .toList();
    }

    private static boolean pricingTableContainsIds(List<Integer> planIDs, PackagesPricingTable pricingTable) {
        return pricingTable.getPlanIdentification().containsAll(planIDs);
    }

    /**
     * Index in the input list of the first bundle whose plan ids include all the next renewal plan
     * ids. Missing data or no match gives -1.
     */
    public static int indexOfNextRenewalBundle(List<PlansBundle> plans, CurrentPlansInfo info) {
        if (ListUtils.isNullOrEmpty(plans) || info == null) {
            return -1;
        }

        final List<Integer> renewalIds = info.getNextRenewalPlanIDsINT();
        if (ListUtils.isNullOrEmpty(renewalIds)) {
            return -1;
        }

        Optional<PlansBundle> result = Stream.of(plans)
                .filter(bundle -> bundleContainsAllPlanIds(renewalIds, bundle))
                .findFirst();

        return result.isPresent() ? plans.indexOf(result.get()) : -1;
    }

    private static boolean bundleContainsAllPlanIds(List<Integer> renewalIds,
                                                    PlansBundle bundle) {

        return bundle.getPlans().getPlansIds().containsAll(renewalIds);
    }

    /**
     * Index of the first plan whose id is one of planIds, so ids [40] over plans with ids [12, 40]
     * give 1. Empty input, no match or an exception gives -1.
     */
    public static int indexOfPlanId(List<Integer> planIds, List<PlanDetails> plans) {
        if (ListUtils.isNullOrEmpty(planIds) || ListUtils.isNullOrEmpty(plans)) {
            return -1;
        }

        try {
            Optional contained =
                    Stream.of(plans)
                            .findIndexed((i, planDetails) -> containsPlanIdOf(planIds, i, planDetails));

            return contained.isPresent() ? ((IntPair) contained.get()).getFirst() : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The same search and fallbacks as indexOfPlanId.
     */
    public static int indexOfPlanIdInList(List<Integer> planIds, List<PlanDetails> plans) {
        if (ListUtils.isNullOrEmpty(planIds) || ListUtils.isNullOrEmpty(plans)) {
            return -1;
        }

        try {
            Optional contained =
                    Stream.of(plans)
                            .findIndexed((i, planDetails) -> containsPlanIdOf(planIds, i, planDetails));

            return contained.isPresent() ? ((IntPair) contained.get()).getFirst() : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static boolean containsPlanIdOf(List<Integer> planIds, int i, PlanDetails planDetails) {
        return Stream.of(planIds)
                .filter(planId -> isSameId(planDetails, planId))
                .findFirst()
                .isPresent();
    }

    private static boolean isSameId(PlanDetails planDetails, Integer planId) {
        return planId == planDetails.getId();
    }

    /**
     * The index refers to the list sorted by original total price, not to the input order. With
     * input prices 50 and 30 and a match on the 50 bundle, the result is 1, not 0.
     */
    public static int indexOfBundleWithIds(List<PlansBundle> plans,
                                           ArrayList<Integer> planIds) {
        if (ListUtils.isNullOrEmpty(plans) || ListUtils.isNullOrEmpty(planIds)) {
            return -1;
        }

        // Sorting puts the lower original total price first. Since compareByPrice never returns 0,
        // the order of bundles with equal prices is left to the sort.
        List<PlansBundle> sorted = Stream.of(plans)
                .sorted((bundle1, bundle2) -> compareByPrice(bundle1, bundle2))
                .toList();

        Optional<PlansBundle> result = Stream.of(sorted)
                .filter(bundle -> bundleContainsAllIds(planIds, bundle))
                .findFirst();

        return result.isPresent() ? sorted.indexOf(result.get()) : -1;
    }


    private static boolean bundleContainsAllIds(ArrayList<Integer> planIds, PlansBundle bundle) {
        return bundle.getPlans().getPlansIds().containsAll(planIds);
    }

    /**
     * Returns 1 when the first bundle costs more and -1 otherwise, including when both cost the
     * same.
     */
    private static int compareByPrice(PlansBundle bundle1, PlansBundle bundle2) {
        return (bundle1.getOriginalPrice().getTotalPrice()) >
                (bundle2.getOriginalPrice().getTotalPrice()) ? (1) : (-1);
    }

    /**
     * A new list holding the plans of exactly planType, in input order. A null or empty input
     * gives null, and no match gives an empty list.
     */
    @Nullable
    public static PlanDetailsList filterPlansOfType(List<PlanDetails> plans, PlanType planType) {
        if (plans == null || plans.isEmpty()) {
            return null;
        }

        final PlanDetailsList filtered = new PlanDetailsList();
        filtered.addAll(Stream.of(plans)
                .filter(planDetails -> hasMatchingPlanType(planType, planDetails))
                .toList());
        return filtered;
    }

    private static boolean hasMatchingPlanType(PlanType planType, PlanDetails planDetails) {
        return planDetails.getPlanType() == planType;
    }

    /**
     * True when any next-renew plan of the entry has the type. The list must not be null.
     */
    private static boolean hasNextPlanOfTypeIn(PlanType planType,
                                               CurrentPlanDetails currentPlanDetails) {
        return Stream.of(currentPlanDetails.getNextRenewPlans())
                .filter(currentPlan -> hasPlanTypeMatch(planType, currentPlan))
                .findFirst()
                .isPresent();
    }

    private static boolean hasPlanTypeMatch(PlanType planType, PlanDetails currentPlan) {
        return currentPlan.getPlanType() == planType;
    }

    private static boolean hasCurrentPlanOfType(PlanType planType, CurrentPlanDetails currentPlanDetails) {
        return Stream.of(currentPlanDetails.getCurrentPlans())
                .filter(currentPlan -> hasPlanTypeOf(planType, currentPlan))
                .findFirst()
                .isPresent();
    }

    /**
     * Two stages: find the first entry whose current or next-renew plans include the type, then
     * return the first plan of that type inside it. fromCurrentPlans picks which list is searched
     * in both stages.
     */
    @Nullable
    public static PlanDetails findPlanByType(ArrayList<CurrentPlanDetails> currentPlans,
                                             PlanType planType, boolean fromCurrentPlans) {
        if (ListUtils.isNullOrEmpty(currentPlans) || planType == null) {
            return null;
        }

        Optional<CurrentPlanDetails> currentPlansWrapper;


        if (fromCurrentPlans) {
            currentPlansWrapper = Stream.of(currentPlans)
                    .filter(currentPlanDetails -> hasCurrentPlanOfType(planType, currentPlanDetails))
                    .findFirst();
        } else {
            currentPlansWrapper = Stream.of(currentPlans)
                    .filter(currentPlanDetails -> hasNextPlanOfTypeIn(planType, currentPlanDetails))
                    .findFirst();
        }

        if (currentPlansWrapper.isEmpty()) {
            return null;
        }

        final CurrentPlanDetails currentPlan = currentPlansWrapper.get();
        Optional<PlanDetails> planWrapper;

        if (fromCurrentPlans) {
            planWrapper = Stream.of(currentPlan.getCurrentPlans())
                    .filter(planDetails -> matchesCurrentPlanType(planType, planDetails))
                    .findFirst();
        } else {
            planWrapper = Stream.of(currentPlan.getNextRenewPlans())
                    .filter(planDetails -> matchesNextPlanType(planType, planDetails))
                    .findFirst();
        }

        return planWrapper.isPresent() ? planWrapper.get() : null;
    }

    private static boolean matchesCurrentPlanType(PlanType planType, PlanDetails planDetails) {
        return planDetails.getPlanType() == planType;
    }

    private static boolean matchesNextPlanType(PlanType planType, PlanDetails planDetails) {
        return planDetails.getPlanType() == planType;
    }

    /**
     * Voice types map to 2, data types to 1, international to 3 and any other type to 9999, so an
     * ascending sort puts data first and unknown types last.
     */
    public static int getPlanTypePriority(PlanType planType) {
        switch (planType) {
            case VOICE_LOCAL:
            case VOICE_FLEXI:
            case VOICE_ON_NET:
            case VOICE_CAPPED:
                return 2;

            case DATA:
            case DATA_SOCIAL:
            case DATA_CAPPED:
                return 1;


            case VOICE_INTERNATIONAL:
                return 3;
        }

        return 9999;
    }

    /**
     * defer delays the search until subscription, so it uses the list's contents at that moment.
     * When no plan qualifies, the subscriber gets the NoSuchElementException from get() as an
     * error.
     */
    public static io.reactivex.Observable<PlanDetails> getPlanObservable(ArrayList<PlanDetails> planDetailsList) {
        return io.reactivex.Observable.defer(() -> buildFirstRenewablePlan(planDetailsList));
    }

    private static io.reactivex.ObservableSource buildFirstRenewablePlan(ArrayList<PlanDetails> planDetailsList) throws Exception {
        PlanDetails planDetails = Stream.of(planDetailsList)
                .filter(planDetail -> isRenewableOrPaygPlan(planDetail))
                .findFirst()
                .get();

        return io.reactivex.Observable.just(planDetails);
    }

    /**
     * A plan counts when it is charged as renewable or pay-as-you-go, or when it is an on-net or
     * social data plan, whatever its charging type.
     */
    private static boolean isRenewableOrPaygPlan(PlanDetails planDetail) {
        return ObjectUtils.isAnyOf(planDetail.getChargingType(),
                BundleType.Renewable,
                BundleType.PAYG) ||
                ObjectUtils.isAnyOf(planDetail.getPlanType(),
                        PlanType.VOICE_ON_NET,
                        PlanType.DATA_SOCIAL);
    }

    // The same helpers under the names some screens call them by.

    @Nullable
    public static PlanDetails findPlan(List<PlanDetails> plans, PlanType planType) {
        return findFirstPlanOfType(plans, planType);
    }

    @Nullable
    public static PlanDetails findPlanOfType(List<PlanDetails> plans, PlanType planType) {
        return findFirstPlanOfType(plans, planType);
    }

    public static PauseState getPauseState(CurrentPlansInfo plansInfo) {
        return getPauseStatus(plansInfo);
    }

    /**
     * Delegates to buildChangePlanParams with the same arguments in the same order.
     */
    public static ChangePlanParametersHelper.Builder createChangePlanParameters(
            @NonNull CurrentPlanInfoBundle plansInfoBundle,
            @Nullable PlanDetails newLocalPlan,
            @Nullable PlanDetails newDataPlan,
            @Nullable PlanDetails newInternationalPlan,
            boolean isUpgrade,
            @Nullable PackagesPricingTable table) {
        return buildChangePlanParams(plansInfoBundle, newLocalPlan, newDataPlan, newInternationalPlan, isUpgrade, table);
    }

    public static PlanType[] getContentPlanTypes() {
        return getContentServiceTypes();
    }

    public static PlanType[] getServicePlanTypes() {
        return getContentServiceTypes();
    }

    public static PlanType[] promoServiceTypes() {
        return getContentServiceTypes();
    }

    public static boolean isContentPlanType(PlanType planType) {
        return isContentServiceType(planType);
    }

    public static boolean isServicePlanType(PlanType planType) {
        return isContentServiceType(planType);
    }

    public static boolean isPromoServiceType(PlanType planType) {
        return isContentServiceType(planType);
    }

    public static String buildPlanDurationLabel(Context context, double duration, String durationType, String chargingType) {
        return getDurationLabel(context, duration, durationType, chargingType);
    }

    public static StringBuilder describe(Context context, BundleType filterBundleType, StandalonePack standalonePack) {
        return buildPackDescription(context, filterBundleType, standalonePack);
    }

    /**
     * Same text as buildPackDescription. The bonus packs are picked by the filterBundleType the
     * caller passes.
     */
    public static StringBuilder getBonusDescription(Context context, BundleType filterBundleType, StandalonePack standalonePack) {
        return buildPackDescription(context, filterBundleType, standalonePack);
    }

    public static SpannedTextBuilder getPlanSummary(Context context, StandalonePack standalonePack) {
        return buildPackSpannable(context, standalonePack);
    }

    public static String getPlanName(Context context, PlanDetails localPlan, PlanDetails dataPlan) {
        return buildPlanValueSummary(context, localPlan, dataPlan);
    }

    @Nullable
    public static PackagesPricingTable getPlanPrices(List<PackagesPricingTable> pricingTables, List<Integer> pricingIDs) {
        return findPricingTable(pricingTables, pricingIDs);
    }

    public static boolean isSameAsCurrentPlan(PlanDetails voiceLocal, PlanDetails data,
                                              CurrentPlansInfo currentPlan, boolean isDisableFreePlans) {
        return areCurrentPlans(voiceLocal, data, currentPlan, isDisableFreePlans);
    }

    public static boolean isSameAsNextPlan(PlanDetails voiceLocal, PlanDetails data,
                                           CurrentPlansInfo currentPlan, boolean isDisableFreePlans) {
        return areNextPlans(voiceLocal, data, currentPlan, isDisableFreePlans);
    }

    public static boolean isSameAsCurrentDataPlan(PlanDetails plan, CurrentPlansInfo currentPlan, boolean isDisableFreePlans) {
        return isCurrentPlan(plan, currentPlan, isDisableFreePlans);
    }

    public static boolean isSameAsNextDataPlan(PlanDetails plan, CurrentPlansInfo currentPlan, boolean isDisableFreePlans) {
        return isNextPlan(plan, currentPlan, isDisableFreePlans);
    }
}

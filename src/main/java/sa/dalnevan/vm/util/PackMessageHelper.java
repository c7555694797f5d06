/*
 * Builds the text and lists shown around pack purchases: country rate lists for one or many packs,
 * a short purchase detail line and a full success message from localized string templates. Public
 * methods run a Stream over their input and hand each element to a private helper. That helper
 * mutates a shared accumulator, either an ArrayList or an AtomicReference used as a writable
 * holder inside the lambdas. The success message reads the cached business config and derives
 * promotion and repurchase bonus texts. It then picks one of eight templates by which of those
 * texts and the benefit text are present.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import contentservice.ContentServiceItem;
import com.annimon.stream.Stream;
import app.repository.BusinessConfigRepository;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.packs.Details;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;

public class PackMessageHelper {

    /**
     * Collects the rate for each country of every pack, skipping repeats, and returns a copy
     * sorted by country name. Null or empty packs, a null rate list or an empty rate list give an
     * empty list. If a helper throws partway, the rates gathered so far are still returned, sorted
     * the same way.
     */
    @NonNull
    public static ArrayList<CountryRate> getCountryRatesForPacks(List<StandalonePack> packs, CountryRateList countryRateList) {
        ArrayList<CountryRate> rates = new ArrayList<>();

        if (ListUtils.isEmpty(packs) || countryRateList == null || ListUtils.isEmpty(countryRateList.getCountryRateList())) {
            return rates;
        }

        try {
            Stream.of(packs)
                    .forEach(standalonePack -> addUniquePackCountryRates(countryRateList, rates, standalonePack));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>(Stream.of(rates).sortBy(CountryRate::getCountryName).toList());
        }

        return new ArrayList<>(Stream.of(rates).sortBy(CountryRate::getCountryName).toList());
    }

    /**
     * Unlike the multi-pack version, keeps duplicates and the order of the pack's countries, and
     * does not sort. On an exception it returns whatever was added before it. A pack whose service
     * packs are null gives an empty list, although only its countries are read below.
     */
    @NonNull
    public static ArrayList<CountryRate> getCountryRatesForPack(StandalonePack pack, CountryRateList countryRateList) {
        ArrayList<CountryRate> rates = new ArrayList<>();
        if (pack == null || pack.getServicePacks() == null || countryRateList == null || ListUtils.isEmpty(countryRateList.getCountryRateList())) {
            return rates;
        }

        try {
            Stream.of(pack)
                    .forEach(standalonePack -> addPackCountryRates(countryRateList, rates, standalonePack));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rates;
    }

    /**
     * True only when the charging type is Promotion and the plan type is one of the content
     * services listed in isContentService. The pack is dereferenced, so it must not be null.
     */
    public static boolean isPromotionPack(ServicePack pack) {
        return UsageValueFactory.isAnyOf(pack.getChargingType(), BundleType.Promotion) &&
                isContentService(pack.getPlanType());
    }

    /**
     * Scans all packs. It keeps the formatted size and channel list of the last data or
     * data-social pack, and the formatted size of the last pack of any other type. It then picks a
     * template: social and voice with channels, social with channels only, voice only, or empty. A
     * space is always appended, so the empty case returns a single space.
     */
    public static String buildPurchaseDetailInfo(List<ServicePack> packs, Context context) {

        AtomicReference<String> socialPack = new AtomicReference<>(null);
        AtomicReference<String> voicePack = new AtomicReference<>(null);
        AtomicReference<List<SocialChannel>> channels = new AtomicReference<>(new ArrayList<>());

        Stream.of(packs)
                .forEach(pack -> updatePackDetail(channels, voicePack, context, socialPack, pack));
        // For example, one DATA pack with two channels and no voice pack fails the first test and
        // passes the second, giving the without_f2f template with the size and the joined names.
        // joinSocialChannelNames returns an AtomicReference, and %s prints its toString, which is
        // the held string.
        String result =
                socialPack.get() != null
                        && voicePack.get() != null
                        && channels.get() != null
                        && channels.get().size() > 0 ?
                        String.format(context.getString(R.string.scr_3270_lbl_buy_earn_pack_detail_info),
                        socialPack.get(),
                        joinSocialChannelNames(channels.get(), context),
                        voicePack.get())
                        : socialPack.get() != null & channels.get() != null && channels.get().size() > 0 ?
                        String.format(context.getString(R.string.scr_3270_lbl_buy_earn_pack_detail_info_without_f2f),
                                socialPack.get(), joinSocialChannelNames(channels.get(), context))
                        : voicePack.get() != null ?
                        String.format(context.getString(R.string.scr_3270_lbl_buy_earn_pack_detail_info_without_social),
                                voicePack.get())
                        : "";

        return result + " ";
    }

    /**
     * Builds one comma-separated string of localized channel labels in a shared holder. The
     * separator decision in appendSocialChannelName depends on each channel's index in this same
     * list.
     */
    private static AtomicReference<String> joinSocialChannelNames(List<SocialChannel> channels, Context context) {

        AtomicReference<String> channelNamesRef = new AtomicReference<>("");

        Stream.of(channels)
                .forEach(channel -> appendSocialChannelName(channels, channelNamesRef, context, channel));

        return channelNamesRef;
    }

    /**
     * Joins the plan type names of the items with ", " in list order. An empty list gives "",
     * which the caller treats as no benefit.
     */
    private static String joinPlanNames(List<ContentServiceItem> serviceItems, Context context) {

        AtomicReference<String> packNames = new AtomicReference<>("");
        Stream.of(serviceItems).forEachIndexed((index, serviceItem)
                -> appendPlanName(packNames, context, index, serviceItem));

        return packNames.get();
    }

    /**
     * Assembles the success popup text from the plan summary, the optional promotion and
     * repurchase bonuses, the joined content-service and add-on names, and the payment method.
     */
    public static String buildPurchaseSuccessMessage(Context context,
                                                     String payWith,
                                                     boolean isRepurchaseBonusEnabled,
                                                     List<ContentServiceItem> promoGarviTo,
                                                     List<ContentServiceItem> addOnGarviTo,
                                                     StandalonePack standalonePack,
                                                     ServicePack servicePack) {

        // blockingSingle waits on the calling thread until the cached business config is emitted.
        BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        String addBonus = "";
        String repurchaseBonus = "";
        // The repurchase bonus is described from the service pack's repurchase bonus details when
        // they exist; otherwise it falls back to the standalone pack itself.
        if (isRepurchaseBonusEnabled) {
            repurchaseBonus = PlanDescriptionHelper.getBonusDescription(context, BundleType.RepurchaseBonus,
                    getRepurchaseBonusPack(servicePack, standalonePack)).toString().trim();
        }

        // The bonus description may start with a plus sign, which is dropped before the text goes
        // into a template. For example "+5 GB" becomes "5 GB".
        if (repurchaseBonus.startsWith("+")) {
            repurchaseBonus = repurchaseBonus.substring(1);
        }

        // An empty bonus stays "", and the template choice below tests exactly that emptiness.
        if (!TextUtils.isEmpty(repurchaseBonus)) {
            repurchaseBonus = context.getString(R.string.general_repurchase_bonus_value, repurchaseBonus);
        }

        // The promotion bonus is computed only when the business config asks for it; otherwise
        // addBonus stays "" and the without-bonus templates are used.
        boolean isSuccessMessageIncludeBonus = businessConfig.isSuccessMessageIncludeBonus();
        if (isSuccessMessageIncludeBonus) {
            addBonus = PlanDescriptionHelper.getBonusDescription(context, BundleType.Promotion, standalonePack).toString().trim();
            if (addBonus.startsWith("+")) {
                addBonus = addBonus.substring(1);
            }

            if (!TextUtils.isEmpty(addBonus)) {
                addBonus = context.getString(R.string.scr_3262_b_lbl_promotion_bonus, addBonus);
            }
        }

        StringBuilder benefits = new StringBuilder();

        // Promotion content services come first. The add-ons follow, joined by " & " only when
        // both parts are present, so a lone add-on part has no leading separator.
        String promotionServices = joinPlanNames(promoGarviTo, context);

        if (!promotionServices.isEmpty()) {
            benefits.append(context.getString(R.string.scr_3262_b_with_content_services, promotionServices));
        }

        String addons = joinPlanNames(addOnGarviTo, context);
        if (!addons.isEmpty()) {
            if (benefits.length() > 0) {
                benefits.append(" & ");
            }
            benefits.append(context.getString(R.string.scr_3262_b_with_add_ons, addons));
        }

        String planInfo = PlanDescriptionHelper.getPlanSummary(context, standalonePack).getDescription().toString().trim();
        String details = "";
        // Two tests choose the template: first whether any benefit text exists, then which of the
        // two bonuses are non-empty, giving eight cases. For example, no benefits, a promotion
        // bonus and no repurchase bonus select the with_bonus template filled with planInfo,
        // addBonus and payWith.
        if (benefits.toString().isEmpty()) {
            if (!TextUtils.isEmpty(addBonus) && !TextUtils.isEmpty(repurchaseBonus)) {
                details = context.getString(
                        R.string.scr_9040_m_popup_subtitle_successful_purchase_with_bonus_with_repurchase_bonus,
                        planInfo, addBonus, repurchaseBonus, payWith);

            } else if (!TextUtils.isEmpty(addBonus) && TextUtils.isEmpty(repurchaseBonus)) {
                details = context.getString(R.string.scr_9040_m_popup_subtitle_successful_purchase_with_bonus,
                        planInfo, addBonus, payWith);
            } else if (TextUtils.isEmpty(addBonus) && !TextUtils.isEmpty(repurchaseBonus)) {
                details = context.getString(
                        R.string.scr_9040_m_popup_subtitle_successful_purchase_with_repurchase_bonus,
                        planInfo, repurchaseBonus, payWith);
            } else {
                details = context.getString(R.string.scr_9040_m_popup_subtitle_successful_purchase,
                        planInfo, payWith);
            }
        } else {
            if (!TextUtils.isEmpty(addBonus) && !TextUtils.isEmpty(repurchaseBonus)) {
                details = context.getString(
                        R.string.scr_9040_m_popup_subtitle_successful_purchase_with_bonus_with_repurchase_bonus_content_service,
                        planInfo,
                        addBonus, benefits.toString(), repurchaseBonus, payWith);

            } else if (!TextUtils.isEmpty(addBonus) && TextUtils.isEmpty(repurchaseBonus)) {
                details = context.getString(
                        R.string.scr_9040_m_popup_subtitle_successful_purchase_with_bonus_content_service,
                        planInfo,
                        addBonus, benefits.toString(), payWith);
            } else if (TextUtils.isEmpty(addBonus) && !TextUtils.isEmpty(repurchaseBonus)) {
                details = context.getString(
                        R.string.scr_9040_m_popup_subtitle_successful_purchase_with_repurchase_bonus_content_service,
                        planInfo, benefits.toString(), repurchaseBonus, payWith);
            } else {
                details = context.getString(
                        R.string.scr_9040_m_popup_subtitle_successful_purchase_content_service,
                        planInfo, benefits.toString(), payWith);
            }
        }

        return details;
    }

    /**
     * Builds a StandalonePack with one ServicePack per repurchase bonus detail, in detail order.
     * The bonus description therefore reads those values rather than the purchased pack's.
     */
    private static StandalonePack getRepurchaseBonusPack(ServicePack servicePack, StandalonePack defaultPack) {
        if (servicePack != null &&
                servicePack.getRepurchaseBonus() != null &&
                servicePack.getRepurchaseBonus().getDetails() != null) {

            ArrayList<ServicePack> servicePacks = new ArrayList<>();

            Stream
                    .of(servicePack
                            .getRepurchaseBonus()
                            .getDetails())
                    .forEachIndexed((index, details)
                            -> copyDetailToPack(servicePacks, index, details));

            return new StandalonePack(servicePacks);
        } else {
            /*
            case 1: no servicePack
            case 2: no RepurchaseBonus object in service pack
            case 3: no details object in RepurchaseBonus
             */
            return defaultPack;
        }
    }

    /**
     * Casts by view type: 0 is read as a ServicePack and any other value as PlanDetails, so each
     * item must really be the type its view type implies. The separator is skipped at index 0, so
     * names A and B give "A, B".
     */
    private static void appendPlanName(AtomicReference<String> packNames,
                                       Context context,
                                       int index,
                                       ContentServiceItem serviceItem) {
        String packName;

        // view type 0 is a service pack, any other is plan details
        if (serviceItem.getItemViewType() == 0) {
            packName = ((ServicePack) serviceItem).getPlanType().getName(context);
        } else {
            packName = ((PlanDetails) serviceItem).getPlanType().getName(context);
        }

        packNames.set((index != 0
                ? packNames.get() + ", " : "") + packName);
    }

    /**
     * Adds the rate found for the country and skips countries with no rate. Duplicates are kept.
     */
    private static void addCountryRate(CountryRateList countryRateList, ArrayList<CountryRate> rates, String country) {
        CountryRate countryRate = CountryUtils.getCountryRate(country, countryRateList);
        if (countryRate != null) {
            rates.add(countryRate);
        }
    }

    private static void addPackCountryRates(CountryRateList countryRateList, ArrayList<CountryRate> rates, StandalonePack standalonePack) {
        if (ListUtils.isNotEmpty(standalonePack.getCountries())) {
            Stream.of(standalonePack.getCountries())
                    .forEach(country -> addCountryRate(countryRateList, rates, country));
        }
    }

    /**
     * Uniqueness relies on contains, and so on CountryRate's equals.
     */
    private static void addUniqueCountryRate(CountryRateList countryRateList, ArrayList<CountryRate> rates, String country) {
        CountryRate countryRate = CountryUtils.getCountryRate(country, countryRateList);
        if (countryRate != null && !rates.contains(countryRate)) {
            rates.add(countryRate);
        }
    }

    private static void addUniquePackCountryRates(CountryRateList countryRateList, ArrayList<CountryRate> rates, StandalonePack standalonePack) {
        if (ListUtils.isEmpty(standalonePack.getCountries())) {
            return;
        }
        Stream.of(standalonePack.getCountries())
                .forEach(country -> addUniqueCountryRate(countryRateList, rates, country));
    }

    /**
     * Any channel after the first gets a ", " before its label; position is found with indexOf.
     * The label comes from a string resource named "general_" plus the channel code in lower case.
     * Locale.ROOT keeps that lower-casing the same on every device locale.
     */
    private static void appendSocialChannelName(List channels,
                                                AtomicReference<String> socialNameRef,
                                                Context context,
                                                SocialChannel channel) {
        if (channels.indexOf(channel) > 0) {
            socialNameRef.getAndSet(socialNameRef.get() + ", ");
        }

        String channelLabel = LocaleStrings.getStringByName(context,
                "general_" + channel.getCode().getValue().toLowerCase(Locale.ROOT));
        socialNameRef.getAndSet(socialNameRef.get() + channelLabel);
    }

    /**
     * Data and data-social packs set the channel list and the social size. Every other plan type
     * sets the voice size. A later pack of the same kind overwrites the earlier value.
     */
    private static void updatePackDetail(AtomicReference<List<SocialChannel>> channels,
                                         AtomicReference<String> voicePack,
                                         Context context,
                                         AtomicReference<String> socialPack,
                                         ServicePack pack) {
        if (UsageValueFactory.isAnyOf(pack.getPlanType(),
                PlanType.DATA,
                PlanType.DATA_SOCIAL)) {
            channels.set(pack.getSocialChannels());
            socialPack.getAndSet(UsageValueFactory.create(pack.getValue(), pack.getUnitType())
                    .withTypeConversionTotal(context));
        } else {
            voicePack.getAndSet(UsageValueFactory.create(pack.getValue(), pack.getUnitType())
                    .withTypeConversionTotal(context));
        }
    }

    /**
     * Copies charging type, id, plan type, unit type, value, validity in days and time segment
     * from the detail into a new ServicePack.
     */
    private static void copyDetailToPack(ArrayList<ServicePack> servicePacks,
                                         int index,
                                         Details details) {
        servicePacks.add(new ServicePack(details.getChargingType(),
                details.getId(), details.getPlanType(),
                details.getUnitType(),
                details.getValue(),
                details.getValidityInDays(),
                details.getTimeSegment()));
    }

    /**
     * True for the seven listed content service plan types and false for every other value. A null
     * planType throws NullPointerException at the switch.
     */
    public static boolean isContentService(PlanType planType) {
        switch (planType) {
            case ANGHAMI_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE:
            case OSN_CONTENT_SERVICE:
            case UFC_CONTENT_SERVICE:
            case DISCOVERY_CONTENT_SERVICE:
            case CRICKET_SERVICE:
            case BLUTV_CONTENT_SERVICE:
                return true;
            default:
                return false;
        }
    }

    /**
     * True when either trigger value, the original or the V2 one, is non-null and above zero. A
     * null pack gives false.
     */
    public static boolean hasWalletTopupTrigger(ServicePack servicePack) {
        if (servicePack == null) return false;

        return (servicePack.getWalletTopupTriggerValue() != null && servicePack.getWalletTopupTriggerValue().floatValue() > 0.0F) ||
                (servicePack.getWalletTopupTriggerValueV2() != null && servicePack.getWalletTopupTriggerValueV2().floatValue() > 0.0F);
    }

}

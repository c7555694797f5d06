/*
 * Builds the Epoxy row list for a pack's details screen from the standalone pack and the selected
 * service pack. buildModels adds rows in a fixed order: title, validity, then the expiry and
 * auto-renew rows. Unless the pack is the voucher-success case, it goes on to countries, social
 * channels, other packs in the mix, daily quota, included promotions and price. The generated
 * helper supplies the two header fields fresh before each build. The constructor and each setter
 * request a rebuild so the list reflects the new state.
 */
package sa.dalnevan.vm.ui.pack_details.controller;

import com.airbnb.epoxy.EpoxyController;

import app.pack.callback.PackListener;

import app.pack.ui.PackDailyDataModel;
import app.pack.ui.PackDetailsModel;
import app.pack.ui.PackDetailsType;
import app.pack.ui.PackHeaderMixModel;
import app.pack.ui.PackIncludedModel;
import app.pack.ui.IncludedType;
import app.pack.ui.PackRenewModel;

import java.util.ArrayList;
import java.util.List;

import app.plans.list.DashboardContentServiceModel;
import app.plans.list.DashboardPackModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.PackMessageHelper;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class PackDetailsController extends EpoxyController {

    private ServicePack selectedServicePack;
    private StandalonePack standalonePack;
    /**
     * Country rates for the countries and mix rows. They stay null until setList is called and are
     * passed through as they are.
     */
    List<CountryRate> listCountryRate;
    private PackListener listener;
    private boolean isRepurchaseBonusAllowed;
    // Created and id-assigned by PackDetailsController_EpoxyHelper
    PackHeaderMixModel packHeaderMixModel, contentServiceTitle;


    public PackDetailsController(
            StandalonePack standalonePack,
            ServicePack selectedServicePack,
            boolean isRepurchaseBonusAllowed,
            PackListener listener) {
        this.standalonePack = standalonePack;
        this.selectedServicePack = selectedServicePack;
        this.listener = listener;
        this.isRepurchaseBonusAllowed = isRepurchaseBonusAllowed;
        // The first build is requested at once, so rows appear without any setter call, while
        // country rates are still null.
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // Without both packs no rows are added, so the list is empty.
        if (this.standalonePack == null || this.selectedServicePack == null) {
            return;
        }

        new PackHeaderMixModel().id("title")
                .setTitleResId(R.string.scr_9100_i_title)
                .addTo(this);

        new PackDetailsModel().id("validity"+standalonePack.getCode())
                .setType(PackDetailsType.VALIDITY)
                .setStandalonePack(standalonePack)
                .setServicePack(selectedServicePack)
                .addTo(this);

        // This expiry row never toggles (autoRenewal false). It appears when there is an expiry
        // date or a wallet top-up trigger, even for non-renewable types.
        if (selectedServicePack.getExpiryDate() != null || PackMessageHelper.hasWalletTopupTrigger(selectedServicePack)) {
            new PackRenewModel().id("valid_until"+standalonePack.getCode())
                    .standalonePack(standalonePack)
                    .servicePack(selectedServicePack)
                    .autoRenewal(false)
                    .addTo(this);
        }


        // Only renewable charging types get the toggle row, and only this row receives the
        // listener. Its id suffix differs from the expiry row's, so both can exist at once.
        if (EnumUtils.containsEnum(selectedServicePack.getChargingType(), BundleType.Renewable, BundleType.StandaloneRenewable, BundleType.ConsumptionBasedRenewable)) {
            new PackRenewModel().id("pack_renew_auto"+standalonePack.getCode())
                    .standalonePack(standalonePack)
                    .servicePack(selectedServicePack)
                    .autoRenewal(true)
                    .listener(listener)
                    .addTo(this);
        }

        // The voucher-success pack stops here and shows only the title, validity and renewal rows:
        // no countries, mix, quota, promotions or price.
        if(standalonePack.getCode().equals("STANDALONE_VOUCHER_SUCCESS")){
            return;
        }

        if (ListUtils.isNotEmpty(standalonePack.getCountries())) {
            new PackIncludedModel().id("countries"+selectedServicePack.getId())
                    .countryNames(standalonePack.getCountries())
                    .countryRates(listCountryRate)
                    .type(IncludedType.COUNTRIES)
                    .servicePack(selectedServicePack)
                    .addTo(this);
        }
        if (selectedServicePack.getPlanType() == PlanType.DATA_SOCIAL
                && !PackMessageHelper.hasWalletTopupTrigger(selectedServicePack)
                && ListUtils.isNotEmpty(selectedServicePack.getSocialChannels())) {
            new PackIncludedModel().id("social_media"+selectedServicePack.getId())
                    .type(IncludedType.SOCIAL)
                    .servicePack(selectedServicePack)
                    .addTo(this);
        }
        // Promotion and repurchase-bonus packs do not list their sibling packs. At least two packs
        // are needed for any sibling to remain once the selected one is removed.
        if (selectedServicePack.getChargingType() != BundleType.Promotion
            && selectedServicePack.getChargingType() != BundleType.RepurchaseBonus
            && standalonePack.getServicePacks().size() > 1) {
                final List<ServicePack> servicePacks = Stream.of(standalonePack.getServicePacks())
                .filter(servicePack -> servicePack.getId() != selectedServicePack.getId())
                .toList();

            if(ListUtils.isNotEmpty(servicePacks)) {
                // Uses the helper-managed header with its fixed id, added once per build whenever
                // any sibling exists, before the row filter below is applied.
                packHeaderMixModel.setTitleResId(R.string.scr_3250_lbl_in_the_mix_also_you_have).addTo(this);
                // A sibling is shown if it is not a repurchase bonus (or such bonuses are allowed)
                // and it has remaining quota or a value of -1. For example, remaining 0 with value
                // 500 is hidden, while remaining 0 with value -1 is shown.
                Stream.of(servicePacks)
                        .filter(servicePack ->
                                (servicePack.getChargingType() != BundleType.RepurchaseBonus || isRepurchaseBonusAllowed)
                                && (servicePack.getRemaining() > 0 || servicePack.getValue() == -1)
                        )
                        .forEach(servicePack ->  new DashboardPackModel().id("service_pack"+servicePack.getId())
                                .servicePack(servicePack)
                                .showMargins(true)
                                .standalonePack(standalonePack)
                                .countryRates(listCountryRate)
                                .packDetailsListener(listener)
                                .addTo(this));
            }

        }

        if (selectedServicePack.getQuotaInfo() != null) {
            new PackDailyDataModel().id("daily_data"+standalonePack.getCode())
                    .setStandalonePack(standalonePack)
                    .setServicePack(selectedServicePack)
                    .addTo(this);
        }

        // Promotion packs are collected from all service packs, including the selected one, and
        // listed under the second helper-managed header.
        final List<ServicePack> promotionPacks = new ArrayList<>();
        Stream.of(standalonePack.getServicePacks())
                .filter(PackMessageHelper::isPromotionPack)
                .forEach(promotionPacks::add);

        if (!promotionPacks.isEmpty()) {
            contentServiceTitle.setTitleResId(R.string.scr_3555_c_title_included_in_plan)
                    .addTo(this);
            // Ids use the position in the promotion list, so rows are keyed by order rather than
            // by pack.
            Stream.of(promotionPacks)
                    .filter(PackMessageHelper::isPromotionPack)
                    .forEachIndexed((index, cp) -> new DashboardContentServiceModel().id("content_service"
                                    + index)
                            .servicePack(cp)
                            .addTo(this)
                    );
        }

        // The price row shows when the total exceeds zero, or for promotion, repurchase-bonus or
        // buy-and-earn types even when free. A Renewable pack priced 0 gets no price row.
        if (standalonePack.getPrice().getTotalPrice() > 0 ||
                EnumUtils.containsEnum(
                        selectedServicePack.getChargingType(),
                        BundleType.Promotion, BundleType.RepurchaseBonus, BundleType.BuyAndEarn
                )) {
            new PackDetailsModel().id("price"+standalonePack.getCode())
                    .setType(PackDetailsType.PRICE)
                    .setServicePack(selectedServicePack)
                    .setStandalonePack(standalonePack)
                    .addTo(this);
        }
    }

    public ServicePack getSelectedServicePack() {
        return selectedServicePack;
    }

    /**
     * Replacing the rates rebuilds every row that takes them, the countries and mix rows included.
     */
    public void setList(List<CountryRate> listCountryRate) {
        this.listCountryRate = listCountryRate;
        requestModelBuild();
    }

    /**
     * Changing the selection rebuilds the whole list, including which sibling is left out of the
     * mix.
     */
    public void setSelectedServicePack(ServicePack selectedServicePack) {
        this.selectedServicePack = selectedServicePack;
        requestModelBuild();
    }
}

/*
 * Builds the offers chooser layout as one RxModelGroup on epoxy_offers_engine_categories,
 * containing a single vertical carousel. With no offer groups, the carousel holds only a promo
 * title and the add-promo model. Otherwise the order is: each named group's header and items, then
 * the promo title if no named group has items, then each ungrouped group's promotions and items,
 * and finally the add-promo model.
 */
package sa.dalnevan.vm.ui.signup.offers_engine.controller;

import offer.header.AddRemovePromoOffersModel;
import offer.header.ChooseOnePromoItemModel;
import offer.header.OfferGroupPromoHeaderModel;

import android.content.Context;

import app.model.process.JourneyType;
import app.settings.ClientConfig;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;

public class OffersCategoriesController extends RxModelGroup {

    public OffersCategoriesController(Context context,
                                         ClientConfig params,
                                         List<OffersGroupBundleObject> offerItems,
                                         JourneyType process,
                                         List<PlanDetails> promotions,
                                     Boolean isPromoWrong) {
        // The group needs its models at construction, so they are built by static helpers before
        // super runs.
        super(R.layout.epoxy_offers_engine_categories, createCarouselModels(context, params, offerItems, process, promotions, isPromoWrong));
    }

    private static List<EpoxyModel<?>> createCarouselModels(Context context, ClientConfig params, List<OffersGroupBundleObject> offerItems, JourneyType process,  List<PlanDetails> promotions, Boolean isPromoWrong) {
        List<EpoxyModel<?>> offerModels = new ArrayList<>();
        ArrayList<EpoxyModel<?>> categoryModels = new ArrayList<>();

        buildCategoryModels(context, params, offerItems, categoryModels, process, promotions, isPromoWrong);

        // Every category model goes inside this one carousel, with the fixed id
        // "carousel_categories".
        offerModels.add(new VerticalCarouselModel().setModels(categoryModels).id("carousel_categories"));
        return offerModels;
    }


    private static void buildCategoryModels(Context context, ClientConfig params, List<OffersGroupBundleObject> offerItems, List<EpoxyModel<?>> models, JourneyType process, List<PlanDetails> promotions, Boolean isPromoWrong) {
        // A null or empty list yields just two models: the promo title and the add-promo model.
        if (offerItems == null || offerItems.isEmpty()) {
            models.add(new OfferGroupPromoHeaderModel() {
            }.id("just promo").setTitle(context.getString(R.string.scr_3810_title_apply_promo)));

            models.add(new AddRemovePromoOffersModel() {
               }
                    .id("add_promo")
                    .setErrorPromo(isPromoWrong)
                    .setRequestSettings(params.getRequestSettings()));
        } else {
            // The promo-only header is shown when no named group has items
            final Boolean[] justPromo = {Boolean.TRUE};
            // A one-element array lets the lambda change the flag, because captured locals must be
            // effectively final. For example, groups A with no items and B with one item set the
            // flag to false; A alone leaves it true.
            Stream.of(offerItems)
                    .filter(OffersCategoriesController::hasGroupName)
                    .forEach(offersGroupBundleObject -> {
                        if (ListUtils.isNotEmpty(offersGroupBundleObject.getItemList()))
                            justPromo[0] = Boolean.FALSE;
                    });

            // Named groups keep the order they have in offerItems; each adds its header followed
            // by its items.
            Stream.of(offerItems)
                    .filter(OffersCategoriesController::isNamedGroup)
                    .forEach(offersGroupBundleObject -> addOfferGroup(context, models, params, process, offersGroupBundleObject));

            // When it is shown, the promo title sits after any named-group headers and before the
            // ungrouped section.
            if (justPromo[0]) {
                models.add(new OfferGroupPromoHeaderModel() {
                }.id("just promo").setTitle(context.getString(R.string.scr_3810_title_apply_promo)));
            }

            // Each group with a null name adds the full promotions list before its own items.
            Stream.of(offerItems)
                    .filter(OffersCategoriesController::isUngrouped)
                    .forEach(offersGroupBundleObject -> addUngroupedSection(promotions, models, process, params, offersGroupBundleObject));

            models.add(new AddRemovePromoOffersModel() {
                       }
                    .id("add_promo")
                    .setErrorPromo(isPromoWrong)
                    .setRequestSettings(params.getRequestSettings()));
        }
    }

    /**
     * Same test as hasGroupName; both select groups whose name is non-null.
     */
    private static boolean isNamedGroup(OffersGroupBundleObject offersGroupBundleObject) {
        return offersGroupBundleObject.getGroupName() != null;
    }

    private static boolean hasGroupName(OffersGroupBundleObject offersGroupBundleObject) {
        return offersGroupBundleObject.getGroupName() != null;
    }

    /**
     * The complement of the two predicates above, so every group lands in exactly one section.
     */
    private static boolean isUngrouped(OffersGroupBundleObject offersGroupBundleObject) {
        return offersGroupBundleObject.getGroupName() == null;
    }

    private static void addUngroupedSection(List<PlanDetails> promotions, List<EpoxyModel<?>> models, JourneyType process, ClientConfig params, OffersGroupBundleObject offersGroupBundleObject) {
        // A null or empty promotions list skips straight to the group's items.
        if (promotions != null && !promotions.isEmpty()) {
            Stream.of(promotions).forEachIndexed((index, promotion) -> addPromotion(models, process, index, promotion));
        }

        Stream.of(offersGroupBundleObject.getItemList()).forEachIndexed((index, item) -> addUngroupedOfferItem(models, process, params, index, item));
    }

    /**
     * The model id joins the promotion's position with its promotion code; the model is flagged as
     * a bottom-sheet offer.
     */
    private static void addPromotion(List<EpoxyModel<?>> models, JourneyType process, int index, PlanDetails promotion) {
        models.add(new OffersPromoModel()
                .setPromotion(promotion)
                .setJourneyType(process)
                .setIsBottomSheetOffers(true)
                .id(index + promotion.getPromotionCode()));
    }

    /**
     * Item ids join the position with the promotion id; taps go to params.getSessionSettings().
     */
    private static void addUngroupedOfferItem(List<EpoxyModel<?>> models, JourneyType process, ClientConfig params, int index, OfferItem item) {
        models.add(new ChooseOnePromoItemModel()
                .setOfferItem(item)
                .setIsSelected(item.isSelected())
                .setJourneyType(process)
                .setIsBottomSheetOffers(true)
                .id(index + item.getPromotionId())
                .setListener(params.getSessionSettings()));
    }

    private static void addOfferGroup(Context context, List<EpoxyModel<?>> models, ClientConfig params, JourneyType process, OffersGroupBundleObject offersGroupBundleObject) {
        // The title is looked up by key: a group named "data" uses "offer_group_data", from
        // Lokalise or app resources.
        String groupNameText = LocaleStrings.getStringFromLokaliseOrResources(context, "offer_group_"+offersGroupBundleObject.getGroupName());

        // The header id is the raw group name, and header taps go to params.getResponseSettings().
        models.add(new OffersGroupHeaderModel()
                .id(offersGroupBundleObject.getGroupName())
                .setListener(params.getResponseSettings())
                .setTitle(groupNameText));

        // Item indexes restart at 0 in each group, so ids depend on both the position and the
        // promotion id.
        Stream.of(offersGroupBundleObject.getItemList()).forEachIndexed((index, offerItem1) -> addOfferItem(models, process, params, index, offerItem1));
    }

    /**
     * Builds the same model the same way as addUngroupedOfferItem does.
     */
    private static void addOfferItem(List<EpoxyModel<?>> models, JourneyType process, ClientConfig params, int index, OfferItem offerItem) {
        models.add(new ChooseOnePromoItemModel()
                .setOfferItem(offerItem)
                .setIsSelected(offerItem.isSelected())
                .setJourneyType(process)
                .setIsBottomSheetOffers(true)
                .id(index + offerItem.getPromotionId())
                .setListener(params.getSessionSettings()));
    }
}

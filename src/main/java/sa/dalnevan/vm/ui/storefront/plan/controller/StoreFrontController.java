/*
 * Epoxy controller for the storefront plan page. For each SubCategory it adds a header model and
 * then, for each card, one model or group chosen by the card's shape. setItems replaces the list
 * and resetState clears it, each followed by requestModelBuild; buildModels reads arrPlanList and
 * uses verticalIndex as a counter while it builds. The five model fields are replaced and checked
 * by StoreFrontController_EpoxyHelper before each build, but buildModels never adds them.
 */
package sa.dalnevan.vm.ui.storefront.plan.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import app.plans.storefront.PlanByoBannerModel;
import app.plans.storefront.PlanCardBigModel;
import app.plans.storefront.PlanCardSmallModel;
import app.plans.storefront.PlanHeaderModel;
import app.plans.storefront.PlanMarketingBannerModel;
import app.plans.storefront.SfPlanCardBigBannerModel;

import banner.BannerShape;

import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.util.ListUtils;

import storefront.banners.PlanBannersController;

public class StoreFrontController extends AsyncEpoxyController {

    private SfPlanViewAllListController.CardItemListener listener;

    /**
     * Kept by reference: setItems assigns the caller's list directly, so later changes to that
     * list appear on the next build.
     */
    private ArrayList<SubCategory> arrPlanList;

    /**
     * A field rather than a local so the lambda can increment it. During a card's case it equals
     * that card's one-based position, which is also the index of the next card.
     */
    private int verticalIndex;

    PlanMarketingBannerModel planCardBigFreeMarketingModel;
    SfPlanCardBigBannerModel planCardBigBannerModel;
    PlanCardSmallModel planCardSmallModel;
    PlanCardBigModel sfPlanCardBigModel;
    PlanByoBannerModel planCardBigBYOModel;

    public StoreFrontController(ArrayList<SubCategory> arrPlanList, SfPlanViewAllListController.CardItemListener listener) {
        this.listener = listener;
        this.arrPlanList = arrPlanList;
    }

    @Override
    protected void buildModels() {

        // When ListUtils.isEmpty reports the list as empty, no models are built at all, and that
        // is how resetState empties the page.
        if (ListUtils.isEmpty(arrPlanList)) return;

        Stream.of(arrPlanList).forEach(sub -> {
            // A new smallList for each subcategory, so vertical cards are never merged across
            // subcategories.
            ArrayList<CardItem> smallList = new ArrayList<>();

            // The header id is the subcategory's order value, so two subcategories with the same
            // order produce the same header id.
            new PlanHeaderModel().title(sub.getNameKey()).setSubTitle(sub.getDescriptionKey())
                    .listener(listener)
                    .setSubCategoryItem(sub)
                    .id(sub.getOrder())
                    .addTo(this);

            // Reset for each subcategory so the lookahead below refers to the next card in this
            // subcategory only.
            verticalIndex = 0;
            Stream.of(sub.getCards()).forEach(card -> {
                verticalIndex++;
                switch (card.getShape()) {
                    case SHAPE_SWIPE_BANNER:
                        // Swipe and single banners both use PlanBannersGroup; the single-banner
                        // flag is true only when the card holds exactly one item.
                        add(new PlanBannersGroup(card.getCardList(), listener, card.getCardList().size() == 1));
                        break;
                    case SHAPE_VERICAL_CARD:
                        // Consecutive vertical cards are collected and added as one small-card group.
                        Stream.of(card.getCardList()).forEach(smallList::add);
                        // The run is flushed when there is no next card or the next card is not
                        // vertical. Example: shapes [VERTICAL, VERTICAL, SWIPE]. After card 1,
                        // verticalIndex is 1 and card 1 is vertical, so its items wait. After card
                        // 2, verticalIndex is 2 and card 2 is a swipe, so the items of both cards
                        // become one PlanSmallCardsGroup.
                        if (!(sub.getCards().size() > verticalIndex)
                                || !(sub.getCards().get(verticalIndex).getShape() == BannerShape.SHAPE_VERICAL_CARD))
                            if (smallList.size() > 0) {
                                add(new PlanSmallCardsGroup(smallList, listener));
                                // Clearing is possible because PlanSmallCardsGroup has already
                                // turned the list into models in its constructor; a later run of
                                // vertical cards in the same subcategory then starts empty.
                                smallList.clear();
                            }
                        break;
                    case SHAPE_NUMBER_CARD:
                        add(new PlanBannersController(card.getCardList(), listener));
                        break;
                    case SHAPE_HORIZONATAL_CARD:
                        // isBigCard true and forceBigCard false, so right-image items here become
                        // BigCustomCardModel.
                        add(new PlanMixedBannersGroup(card.getCardList(), true, false, listener));
                        break;
                    case SHAPE_SINGLE_BANNER:
                        add(new PlanBannersGroup(card.getCardList(), listener, (card.getCardList().size() == 1)));
                        break;
                }
            });
        });
    }

    public void resetState() {
        // A null list makes the next build add nothing.
        arrPlanList = null;
        requestModelBuild();
    }

    public void setItems(ArrayList<SubCategory> items) {
        this.arrPlanList = items;
        requestModelBuild();
    }
}

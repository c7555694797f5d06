/*
 * Builds the Epoxy models for a storefront "view all" list of plan cards, with the model building
 * done off the main thread. buildModels walks the cards in order. Each number-card shape adds its
 * own PlanBannersController. Horizontal, vertical, single-banner and swipe-banner cards pour their
 * items into one shared buffer, which becomes a single PlanMixedBannersGroup after all cards. The
 * same CardItemListener is passed to every added model.
 */
package sa.dalnevan.vm.ui.storefront;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.plans.storefront.PlanByoBannerModel;
import app.plans.storefront.PlanCardBigModel;
import app.plans.storefront.PlanCardSmallModel;
import app.plans.storefront.PlanMarketingBannerModel;
import app.plans.storefront.SfPlanCardBigBannerModel;

import sa.dalnevan.vm.model.storefront.Card;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.model.storefront.SubCategory;

import storefront.banners.PlanBannersController;

import sa.dalnevan.vm.ui.storefront.plan.controller.PlanMixedBannersGroup;

public class SfPlanViewAllListController extends AsyncEpoxyController {
    /**
     * Auto-model fields that the companion helper replaces on each reset with fixed ids;
     * buildModels never adds them itself.
     */
    PlanMarketingBannerModel planCardBigFreeMarketingModel;
    SfPlanCardBigBannerModel planCardBigBannerModel;
    PlanCardSmallModel planCardSmallModel;
    PlanCardBigModel sfPlanCardBigModel;
    PlanByoBannerModel planCardBigBYOModel;

    private CardItemListener listener;
    private int verticalIndex;
    private ArrayList<Card> arrPlanList;
    /**
     * Buffer reused across builds; it collects items from every grouped shape before becoming one
     * group.
     */
    private ArrayList<CardItem> cardVerticalList = new ArrayList<>();

    public SfPlanViewAllListController(List<Card> cardList, CardItemListener listener) {
        // The cast needs an ArrayList, so any other List type throws ClassCastException; the
        // caller's list is kept, not copied.
        this.arrPlanList = (ArrayList<Card>) cardList;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        verticalIndex = 0;
        Stream.of(arrPlanList).forEach(card -> {
            switch (card.getShape()) {

                // These four shapes fall through to one branch; shapes not listed here add
                // nothing.
                case SHAPE_HORIZONATAL_CARD:
                case SHAPE_VERICAL_CARD:
                case SHAPE_SINGLE_BANNER:
                case SHAPE_SWIPE_BANNER:
                    Stream.of(card.getCardList()).forEach(cardItem -> cardVerticalList.add(cardItem));

                    break;

                // Example: cards [vertical with 2 items, number, swipe with 1 item] give a
                // PlanBannersController, then one group of 3 items.
                case SHAPE_NUMBER_CARD:
                    add(new PlanBannersController(card.getCardList(), listener));
            }

        });

        // The group is added only when some items were collected, and the buffer is then emptied
        // so the next build starts from nothing.
        if (cardVerticalList.size() > 0) {
            add(new PlanMixedBannersGroup(cardVerticalList, true, false, listener));
            cardVerticalList.clear();
        }

    }


    public interface CardItemListener {
        void onCardItemSelected(CardItem cardItem);

        void onCardItemLearnMore(CardItem cardItem);
        void onSubCategorySelected(SubCategory subCategory);
    }
}

/*
 * Builds a group holding one horizontal carousel of LoyaltyCategoryModel items, one per category.
 * The categories are sorted ascending by offer category id. Each item receives the selected
 * category id and the listener from the request options. The models are built in static methods
 * and passed with the layout to the RxModelGroup constructor.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import app.loyalty.model.LoyaltyCategoryModel;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class HorizontalCategoriesController extends RxModelGroup {

    public HorizontalCategoriesController(RequestOptions dashboardControllerParams,
                                          List<CategoryDatum> categories,
                                          Integer selectedCategoryId) {
        super(R.layout.epoxy_search_offers_categories, createModels(dashboardControllerParams, categories, selectedCategoryId));
    }

    private static List<EpoxyModel<?>> createModels(RequestOptions dashboardControllerParams,
                                                    List<CategoryDatum> categories,
                                                    Integer selectedCategoryId) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> categoryModels = new ArrayList<>();
        addCategoryModels(dashboardControllerParams, categories, categoryModels, selectedCategoryId);
        models.add(new HorizontalCarouselModel()
                .setModels(categoryModels)
                .setPaddingDp(10)
                .id("carousel_categories"));
        return models;
    }

    /**
     * Returns the difference of the offer category ids, so the lower id sorts first. For example,
     * 2 against 9 gives -7.
     */
    private static int compareByCategoryId(CategoryDatum category1, CategoryDatum category2) {
        return category1.getOfferCategoryID() - category2.getOfferCategoryID();
    }

    private static void addHorizontalCategory(List models,
                                               Integer selectedCategoryId,
                                               RequestOptions dashboardControllerParams,
                                               CategoryDatum category) {
        // The id uses the category id, not the offer category id that drives the sort, and it has
        // no position. For example, category 7 gives "horizontal category7".
        models.add(new LoyaltyCategoryModel()
                .setCategory(category)
                .setSelectedCategoryId(selectedCategoryId)
                .setLoyaltyDashboardListener(dashboardControllerParams.getOptions())
                .id("horizontal category" + category.getCategoryID()));
    }

    private static void addCategoryModels(RequestOptions dashboardControllerParams,
                                           List<CategoryDatum> categories,
                                           List<EpoxyModel<?>> models,
                                           Integer selectedCategoryId) {
        // A null or empty list adds no items, but createModels still adds the carousel, now with
        // no children.
        if (ListUtils.isNotEmpty(categories))
            Stream.of(categories)
                    .sorted((HorizontalCategoriesController::compareByCategoryId))
                    .forEach(category -> addHorizontalCategory(models, selectedCategoryId, dashboardControllerParams, category));
    }
}

/*
 * Builds the grouped models for a categories section. The section is a header followed by a
 * two-column grid carousel holding one CategoryModel per category. All models are built in static
 * methods before the RxModelGroup superclass is constructed, and then handed to it with the
 * section layout. Top categories go first, in the order given. The other categories follow, sorted
 * ascending by offer category id. Every item gets the listener taken from the request options.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.loyalty.model.CategoryModel;
import app.loyalty.model.LoyaltyCategoriesHeaderModel;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class CategoriesCarouselController extends RxModelGroup {

    public CategoriesCarouselController(RequestOptions dashboardControllerParams,
                                        List<CategoryDatum> topCategories,
                                        List<CategoryDatum> categories) {
        super(R.layout.epoxy_dashboard_loyalty_categories, buildCategoryModels(dashboardControllerParams, topCategories, categories));
    }

    private static List<EpoxyModel<?>> buildCategoryModels(RequestOptions dashboardControllerParams,
                                                            List<CategoryDatum> topCategories,
                                                            List<CategoryDatum> categories) {
        // models holds the group's direct children, the header and the carousel; categoryModels
        // holds only the items that become the carousel's own children.
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> categoryModels = new ArrayList<>();
        addCategoryModels(dashboardControllerParams, topCategories, categories, categoryModels);
        // The header and carousel ids are fixed strings, so they stay the same across rebuilds and
        // diffing keeps the same rows.
        models.add(new LoyaltyCategoriesHeaderModel() {}.id("categories_header"));
        models.add(new GridTwoCarouselModel()
                .setModels(categoryModels)
                .setPaddingDp(10)
                .id("carousel_categories"));
        return models;
    }

    /**
     * Builds the id from the prefix "top", the offer category id and the position in the top list.
     * For example, offer category 0 at index 1 gives "dashboard category top01". The "top" prefix
     * keeps these ids apart from those built in addCategoryModel.
     */
    private static void addTopCategoryModel(List models,
                                             RequestOptions dashboardControllerParams,
                                             int i,
                                             CategoryDatum category) {
        models.add(new CategoryModel()
                .setCategory(category)
                .setDashboardListener(dashboardControllerParams.getOptions())
                .id("dashboard category top" + category.getOfferCategoryID() + i));
    }

    /**
     * Returns the difference of the two offer category ids, so the lower id sorts first. For
     * example, 3 against 7 gives -4, which puts 3 ahead of 7.
     */
    private static int compareByOfferCategoryId(CategoryDatum o1, CategoryDatum o2) {
        return o1.getOfferCategoryID() - o2.getOfferCategoryID();
    }

    /**
     * Here i is the position after sorting, not in the input list. For example, offer category 5
     * sorted into position 2 gives "dashboard category52".
     */
    private static void addCategoryModel(List models,
                                          RequestOptions dashboardControllerParams,
                                          int i,
                                          CategoryDatum category) {
        models.add(new CategoryModel()
                .setCategory(category)
                .setDashboardListener(dashboardControllerParams.getOptions())
                .id("dashboard category" + category.getOfferCategoryID() + i));
    }

    /**
     * Appends to the caller's list. A null or empty input list adds nothing for that part, and
     * each list counts its indexes from zero on its own.
     */
    private static void addCategoryModels(RequestOptions dashboardControllerParams,
                                           List<CategoryDatum> topCategories,
                                           List<CategoryDatum> categories,
                                           List<EpoxyModel<?>> models) {
        // Top categories processing
        if (ListUtils.isNotEmpty(topCategories))
            Stream.of(topCategories).forEachIndexed((i, category) ->
                    addTopCategoryModel(models, dashboardControllerParams, i, category));

        // Categories processing
        if (ListUtils.isNotEmpty(categories))
            Stream.of(categories)
                    .sorted((o1, o2) -> compareByOfferCategoryId(o1, o2))
                    .forEachIndexed((index, category) ->
                            addCategoryModel(models, dashboardControllerParams, index, category));
    }
}

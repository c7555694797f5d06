/*
 * Drives a single horizontal category carousel. The setters store the category list or the
 * selected id and request a rebuild. Each build wraps the current values in a
 * HorizontalCategoriesController and adds it to this controller.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.List;

import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;

public class CategoriesController extends AsyncEpoxyController {

    private List<CategoryDatum> categories;
    /**
     * Stays 0 until setSelectedCategoryId is called, and that value is passed on to every item.
     */
    private int selectedCategoryId;
    private RequestOptions dashboardControllerParams;

    public CategoriesController(RequestOptions dashboardControllerParams){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
    }

    @Override
    protected void buildModels() {

        // A new group is created on every build, so it always reflects the latest stored list and
        // selection.
        new HorizontalCategoriesController(dashboardControllerParams,
                categories, selectedCategoryId)
                .addTo(this);
    }

    public void setCategories(List<CategoryDatum> categories) {
        this.categories = categories;
        requestModelBuild();
    }

    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
        requestModelBuild();
    }
}

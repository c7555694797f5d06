/*
 * Builds the loyalty dashboard list from up to three parts: an optional spin reward model, a
 * banner carousel or its loading placeholder, and a categories section. The setters store data and
 * request a rebuild, except setLocationExist, which only stores its value. Setting noPrimary to
 * true makes every build produce nothing. spinRewardModel_ is filled by the generated helper
 * before each build. The categories section always starts with two entries built here from string
 * resources.
 */
package sa.dalnevan.vm.ui.loyalty.controller;

import android.content.Context;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.ralrovo.DashboardSpinRewardModel;
import app.feature.FeatureGate;
import dashboard.promo.DashboardPromoLoadingModel;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.HomesliderDatum;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.loyalty.params.RequestOptions;
import sa.dalnevan.vm.util.ListUtils;

public class DashboardLoyaltyController extends AsyncEpoxyController {

    /**
     * Package-private so DashboardLoyaltyController_EpoxyHelper can replace it before every build
     * with a new model whose id is -1. Assigning it here would fail that helper's check.
     */
    DashboardSpinRewardModel spinRewardModel_;

    private List<CategoryDatum> categories;

    private Context context;
    private List<HomesliderDatum> sliderList;
    private boolean locationExist;
    private boolean noPrimary;

    /**
     * This list is reused across builds, so it is cleared at the start of the category step.
     */
    private List<CategoryDatum> topCategories = new ArrayList<>();

    private RequestOptions dashboardControllerParams;

    public DashboardLoyaltyController(RequestOptions dashboardControllerParams, Context context){
        super();
        this.dashboardControllerParams = dashboardControllerParams;
        this.context = context;
    }

    @Override
    protected void buildModels() {
        // Returning early leaves this build with no models at all.
        if (noPrimary){
            return;
        }
        // The spin reward model is added only when the request options report isForceReload as
        // true.
        if (dashboardControllerParams.isForceReload())
            spinRewardModel_.setLoyaltyDashboardListener(dashboardControllerParams.getOptions()).addTo(this);

        // There are three cases: a non-empty list adds the banner group, null adds the loading
        // placeholder, and an empty list adds nothing.
        if (sliderList != null && ListUtils.isNotEmpty(sliderList))
            add(new SliderBannersController(sliderList,dashboardControllerParams.getOptions()));
        else if (sliderList == null)
            new DashboardPromoLoadingModel().id("loading_promo_banners").addTo(this);

        // Without this clear, each rebuild would append two more synthetic entries to the list
        // kept from the previous build.
        topCategories.clear();

        CategoryDatum datum = new CategoryDatum();
        // The first entry depends on locationExist. With a location it gets category id -2 and
        // image name "near"; without one it gets category id 0 and image name "all". Its offer
        // category id is 0 in both cases.
        if(locationExist){
            datum.setCategoryID(-2);
            datum.setOfferCategoryID(0);
            datum.setCategoryTitle(context.getString(R.string.scr_3280_lbl_offers_near_by));
            datum.setCategoryImage("");
            datum.setImageName("near");

        }else {
            datum.setCategoryID(0);
            datum.setOfferCategoryID(0);
            datum.setCategoryTitle(context.getString(R.string.src_3280_lbl_all_deals));
            datum.setCategoryImage("");
            datum.setImageName("all");
        }
        // The second entry uses -1 for both category id and offer category id.
        CategoryDatum popularCategory = new CategoryDatum();
        popularCategory.setCategoryID(-1);
        popularCategory.setOfferCategoryID(-1);
        popularCategory.setCategoryTitle(context.getString(R.string.scr_3280_lbl_most_popular_deals));
        popularCategory.setCategoryImage("");
        popularCategory.setImageName("popular");

        // This order puts the location or "all" entry at index 0 and the "popular" entry at index
        // 1 in the carousel's top items.
        topCategories.add(datum);
        topCategories.add(popularCategory);

        new CategoriesCarouselController( dashboardControllerParams,
                topCategories,categories)
                .addTo(this);

    }

    public boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }

    public void setCategories(List<CategoryDatum> categories) {
        this.categories = categories;
        requestModelBuild();
    }

    /**
     * This setter does not request a build; the value takes effect on the next build that another
     * setter triggers.
     */
    public void setLocationExist(boolean locationExist) {
        this.locationExist = locationExist;
    }

    public void setNoPrimary(boolean noPrimary) {
        this.noPrimary = noPrimary;
        requestModelBuild();
    }

    public void setSliderDetailsList(List<HomesliderDatum> sliderList) {
        this.sliderList = sliderList;
        requestModelBuild();
    }
}

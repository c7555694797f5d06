/*
 * Groups a Product with the plan, bundle, offer, eligibility and current-plan data shown for it,
 * and passes that group between Android components as a Parcelable. Callers build it from a
 * product, optionally with its predefined bundles, and fill the rest through setters. Only product
 * and predefinedBundles go through the parcel: writeToParcel writes them and the Parcel
 * constructor reads them back in the same order. On the receiving side the plans, offers, summary
 * and current-plan bundle therefore come back null, and isEligible comes back false.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.plans.PredefinedBundles;

public class ProductPeriod implements Parcelable
{
    private Product product;
    private List<PredefinedBundles> predefinedBundles;
    private List<PlansBundle> plansBundles;
    private ProductPlans productPlans;
    private List<OfferItem> offers;
    /**
     * Primitive flag that stays false until setEligible is called, and it is not written to the
     * parcel.
     */
    private boolean isEligible;
    private CurrentPlanInfoBundle currentPlanInfoBundle;
    private PlansSummary plansSummary;

    /**
     * Leaves predefinedBundles null, so any later reader of getPredefinedBundles must handle null.
     */
    public ProductPeriod(Product product) {
        this.product = product;
    }

    public ProductPeriod(Product product, List<PredefinedBundles> predefinedBundles) {
        this.product = product;
        this.predefinedBundles = predefinedBundles;
    }

    /**
     * Reads in exactly the order writeToParcel writes, product first and then the typed bundle
     * list, because a Parcel is a plain sequential stream and swapping the reads would misread it.
     */
    protected ProductPeriod(Parcel in)
    {
        product = in.readParcelable(Product.class.getClassLoader());
        // A null list that writeTypedList stored comes back as null here, not as an empty list.
        predefinedBundles = in.createTypedArrayList(PredefinedBundles.CREATOR);
    }

    public static final Creator<ProductPeriod> CREATOR = new Creator<ProductPeriod>()
    {
        @Override
        public ProductPeriod createFromParcel(Parcel in)
        {
            return new ProductPeriod(in);
        }

        @Override
        public ProductPeriod[] newArray(int size)
        {
            return new ProductPeriod[size];
        }
    };

    public CurrentPlanInfoBundle getCurrentPlanInfoBundle() {
        return currentPlanInfoBundle;
    }

    public List<OfferItem> getOffers() {
        return offers;
    }

    public List<PlansBundle> getPlansBundles() {
        return plansBundles;
    }

    public PlansSummary getPlansSummary() {
        return plansSummary;
    }

    public List<PredefinedBundles> getPredefinedBundles() {
        return predefinedBundles;
    }

    public Product getProduct() {
        return product;
    }

    public ProductPlans getProductPlans() {
        return productPlans;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setCurrentPlanInfoBundle(CurrentPlanInfoBundle currentPlanInfoBundle) {
        this.currentPlanInfoBundle = currentPlanInfoBundle;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setOffers(List<OfferItem> offers) {
        this.offers = offers;
    }

    public void setPlansBundles(List<PlansBundle> plansBundles) {
        this.plansBundles = plansBundles;
    }

    public void setPlansSummary(PlansSummary plansSummary) {
        this.plansSummary = plansSummary;
    }

    public void setPredefinedBundles(List<PredefinedBundles> predefinedBundles) {
        this.predefinedBundles = predefinedBundles;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductPlans(ProductPlans productPlans) {
        this.productPlans = productPlans;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order of these two writes is the contract with the Parcel constructor, and any new
        // field has to be added to both methods in the same position.
        dest.writeParcelable(product, flags);
        dest.writeTypedList(predefinedBundles);
    }
}

/*
 * Renders the offers chooser as one Epoxy model group. Each setter stores its input and requests a
 * rebuild. buildModels passes the current offer groups, promotions and promo-error flag to a new
 * OffersCategoriesController. The lists may be null until set, and errorPromo starts as FALSE.
 */
package sa.dalnevan.vm.ui.signup.offers_engine.controller;

import android.content.Context;

import androidx.annotation.Nullable;

import app.model.process.JourneyType;
import app.settings.ClientConfig;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;

public class ChooseOffersController extends EpoxyController {

    private ClientConfig chooseOffersControllerParams;

    @Nullable
    private List<OffersGroupBundleObject> offerItems;

    @Nullable
    private List<PlanDetails> promotions;

    private JourneyType process;

    @Nullable
    private Boolean errorPromo = Boolean.FALSE;

    @Nullable
    private Context context;

    public ChooseOffersController(ClientConfig params, JourneyType process, Context context) {
        this.chooseOffersControllerParams = params;
        this.process = process;
        this.context = context;
    }

    @Override
    protected void buildModels() {
        // Builds the whole group again from scratch on every call; null or empty offerItems gives
        // the promo-only layout.
        new OffersCategoriesController(context, chooseOffersControllerParams, offerItems, process, promotions, errorPromo).addTo(this);
    }

    /**
     * The value, which may be null, is passed unchanged to the add-promo model's setErrorPromo on
     * the next build.
     */
    public void setErrorPromoCode(Boolean isPromoWrong) {
        this.errorPromo = isPromoWrong;
        requestModelBuild();
    }

    public void setOfferItems(@Nullable List<OffersGroupBundleObject> offerItems) {
        this.offerItems = offerItems;
        requestModelBuild();
    }

    public void setPromotions(@Nullable List<PlanDetails> promotions) {
        this.promotions = promotions;
        requestModelBuild();
    }
}

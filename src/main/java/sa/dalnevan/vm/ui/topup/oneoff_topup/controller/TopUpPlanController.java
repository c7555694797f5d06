package sa.dalnevan.vm.ui.topup.oneoff_topup.controller;

import com.airbnb.epoxy.AsyncEpoxyController;
import com.airbnb.epoxy.AutoModel;

import java.util.ArrayList;
import java.util.List;

import app.plan.epoxy.UpdatePlanSummaryCardEpoxyModel;

import app.epoxy.plans.PlanUpdateDescriptionModel;

import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.PredefinedBundles;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import app.view.BaseView;

/**
 * Builds the one-off top-up screen: a plan summary card, then one comparison row per plan in
 * mainList. Only the predefined bundles can be replaced after construction.
 */
public class TopUpPlanController extends AsyncEpoxyController {
    private static final String TAG = TopUpPlanController.class.getSimpleName();

    @AutoModel
    UpdatePlanSummaryCardEpoxyModel updatePlanSummaryCardEpoxyModel_;

    private BaseView currentViewActions;
    ArrayList<PlanDetails> mainList;
    private ChangePlanParametersHelper currentPlan;
    private PlansBundle upSellingPlan;
    private List<PlanDetails> planNewInfoList;
    private List<PlanDetails> listWithPromotionChargingType;
    private List<PredefinedBundles> predefinedBundles;


    public TopUpPlanController(ArrayList<PlanDetails> mainList, ChangePlanParametersHelper currentPlan, PlansBundle upSellingPlan, List<PlanDetails> planNewInfoList, List<PlanDetails> listWithPromotionChargingType, List<PredefinedBundles> predefinedBundles, BaseView baseRouteAction) {
        this.mainList = mainList;
        this.currentPlan = currentPlan;
        this.upSellingPlan = upSellingPlan;
        this.planNewInfoList = planNewInfoList;
        this.listWithPromotionChargingType = listWithPromotionChargingType;
        this.predefinedBundles = predefinedBundles;
        currentViewActions = baseRouteAction;
    }

    /**
     * Runs on every build, so the plan code, pack name and offers it writes into currentPlan stay
     * there and are written again each time.
     */
    private void populateList() {
        if (currentPlan != null && predefinedBundles != null) //si hay datos lo mostrore
            Stream.of(predefinedBundles).forEach(item -> //Se recorre en lista principal para saber los bundles
                    Stream.of(item.getBundles()).forEach(planBundle -> {
                        // A bundle matches when its plan IDs include every ID of the current plan.
                        // If several match, the last one iterated wins, because each overwrites
                        // the values set before it.
                        if (planBundle.getPlans().getPlansIds().containsAll(currentPlan.getPlanIdList())) {
                            currentPlan.getPlansInfo().setPlanCode(planBundle.getPlanCode()); //seteo el valor de planCodeenviar para el oneoff
                            currentPlan.getPlansInfo().setPackName(planBundle.getName()); //seteo el valor de name esta haciendo override al de currentPlan
                            currentPlan.setOffers(planBundle.getListOfferItem());  // set offers
                        }
                    }));


        // Built after the bundle loop so the summary card shows the plan code and pack name just
        // copied in.
        final ChangePlanData changePlanData = new ChangePlanData.ChangePlanDataBuilder()
                .setCurrentPlansInfo(currentPlan.getPlansInfo())
                .setPlansBundle(upSellingPlan)
                .build();

        //actualizar Plan Card en oneoff
        updatePlanSummaryCardEpoxyModel_
                .changePlanData(changePlanData)
                .listener(currentViewActions)
                .addTo(this);

        // Lista de paquetes actuales
        List<PlanDetails> list = new ArrayList<>(currentPlan.getBaseAndCurrentPlans());

        //Recorre la lista auxilar
        Stream.of(mainList).sortBy(PlanDetails::getPlanType)
                .forEachIndexed((index, planDetails) -> {

                    // Rows follow plan-type order, and each row's ID is the plan's ID, so a plan
                    // keeps its row between builds.
                    PlanUpdateDescriptionModel planUpdateModel = new PlanUpdateDescriptionModel();
                    planUpdateModel.id(planDetails.getId());  //identificador única que se debe actualizar para provocar la notificación
                    planUpdateModel.currentPlanPromotion(currentPlan.getPlanList()); //cargar lista de promociones actuales.

                    planUpdateModel.newPlanPromotion(listWithPromotionChargingType); // Nueva promocion
                    // Alternate shading: indices 0, 2, 4 get the gray background.
                    planUpdateModel.grayBackground(index % 2 == 0);
                    // The simple presentation is used only when the promotion list has entries.
                    planUpdateModel.simplePromotionPresentation(ListUtils.isNotEmpty(listWithPromotionChargingType));


                    //optenemos el objeto del plan actual mediante la condicion lambda y retornamos el plan actual
                    Optional<PlanDetails> currentPlanItem = Stream.of(list).filter(item -> item.getChargingType() == planDetails.getChargingType() && item.getPlanType() == planDetails.getPlanType()).findFirst();
                    // Current and new values are paired on both charging type and plan type. Only
                    // the first match is used, and when none matches that side of the row stays
                    // unset.
                    if (currentPlanItem.isPresent())
                        planUpdateModel.currentPlanInfo(currentPlanItem.get());

                    //optenemos el objeto del plan nuevo mediante la condicion lambda y retornamos el plan nuevo.
                    Optional<PlanDetails> newPlanItem = Stream.of(planNewInfoList).filter(item -> item.getChargingType() == planDetails.getChargingType() && item.getPlanType() == planDetails.getPlanType()).findFirst();
                    if (newPlanItem.isPresent())
                        planUpdateModel.newPlanInfo(newPlanItem.get());

                    planUpdateModel.addTo(this);
                });

        // cotrolador es el AsyncEpoxyController que es el que se encarga del control de la vista
    }


    @Override
    protected void buildModels() {
        populateList();
    }

    /**
     * Rebuilding runs the bundle-matching pass again against the new list.
     */
    public void setPredefinedBundles(List<PredefinedBundles> predefinedBundles) {
        this.predefinedBundles = predefinedBundles;
        requestModelBuild();
    }

}

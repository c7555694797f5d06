/*
 * Lists the ways a user can get a SIM as Epoxy models. setSimTypeList derives a list of
 * DeliveryMethod values from the SimOptions flags and the flow type, then requests a rebuild.
 * buildModels renders that list either as one SimTypeController group, when the dialog flag is
 * set, or as one GetSimItemModel per method. The builder passed in supplies both the listener and
 * the options. setEsimAvailable rebuilds the options but not the list, so setSimTypeList must run
 * again for the new scan flag to affect which methods appear.
 */
package sa.dalnevan.vm.ui.signup.getsim.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.tordatro.DeliveryMethod;
import app.tordatro.SimFlowType;
import app.tordatro.SimOptions;
import app.tordatro.SimOptionsBuilder;

import app.getsim.GetSimItemModel;

import app.ui.getsim.SimTypeController;

import sa.dalnevan.vm.application.EndpointConfig;

public class GetSimController extends EpoxyController {

    private final GetSimController.SimTypeListener listener;
    /**
     * Replaced whenever setEsimAvailable rebuilds it from the shared builder.
     */
    private SimOptions params;

    public interface SimTypeListener {

        void onSimTypeSelected(DeliveryMethod type);
    }

    private final List<DeliveryMethod> simTypeList = new ArrayList<>();

    private final SimOptionsBuilder builder;

    public GetSimController(final SimOptionsBuilder builder) {
        this.listener = builder.getController();
        this.params = builder.build();
        this.builder = builder;
    }

    @Override
    protected void buildModels() {
        // Boolean.TRUE.equals treats a null flag as false. In dialog mode an empty list adds no
        // models at all.
        if(Boolean.TRUE.equals(params.getDialogEnabled())){
            if(!simTypeList.isEmpty()){
                new SimTypeController(simTypeList, listener).addTo(this);
            }
            return;
        }
        Stream.of(simTypeList).forEach(simType -> {
            // Each method appears at most once in the list, so the "id_" + name ids are unique,
            // e.g. "id_ScanSim".
            new GetSimItemModel().id("id_" + simType.name()).setSimType(simType).setListener(listener).addTo(this);
        });
    }

    public void setEsimAvailable(boolean isAvailable){
        // Mutates the builder held since construction, then rebuilds params from it.
        builder.scanEnabled(isAvailable);
        params=builder.build();
        requestModelBuild();
    }

    public void setSimTypeList(final SimFlowType simFlowType) {
        // Clearing first stops repeated calls from piling up entries; when params is null the list
        // stays empty and no rebuild is requested.
        simTypeList.clear();
        if (params == null) {
            return;
        }
        if(Boolean.TRUE.equals(params.getActivateEnabled())){
            simTypeList.add(DeliveryMethod.DeliverSim);
        }

        // ScanSim needs both the pick-up and the delivery flags.
        if (Boolean.TRUE.equals(params.getPickUpEnabled()) && Boolean.TRUE.equals(params.getDeliveryEnabled())) {
            simTypeList.add(DeliveryMethod.ScanSim);
        }
        if (Boolean.TRUE.equals(params.getInStoreEnabled())) {
            // The flag that gates ActivateEsim depends on EndpointConfig.isDebugLogging(): when it
            // returns true, the delivery flag decides; otherwise the scan flag does, which
            // setEsimAvailable controls.
            if (EndpointConfig.isDebugLogging() ? Boolean.TRUE.equals(params.getDeliveryEnabled()) : Boolean.TRUE.equals(params.getScanEnabled())) {
                simTypeList.add(DeliveryMethod.ActivateEsim);
            }
        }

        // PickUpSim comes from the shipping flag in the OnBoarding flow or the eSIM flag in the
        // FamilyOnBoarding flow. Since simFlowType is only one value, it is added at most once,
        // and a null flow type adds it never.
        if (Boolean.TRUE.equals(params.getShippingEnabled()) && simFlowType == SimFlowType.OnBoarding) {
            simTypeList.add(DeliveryMethod.PickUpSim);
        }
        if (Boolean.TRUE.equals(params.getEsimEnabled()) && simFlowType == SimFlowType.FamilyOnBoarding) {
            simTypeList.add(DeliveryMethod.PickUpSim);
        }
        requestModelBuild();
    }
}

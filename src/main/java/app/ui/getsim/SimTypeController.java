/*
 * Builds an Epoxy model group, inflated with the settings-items layout, for choosing a delivery
 * method. Each DeliveryMethod in the list becomes a GridSimTypeModel carrying that method and the
 * shared listener. All of those item models go inside one GridTwoCarouselModel, which is the
 * group's only child model.
 */
package app.ui.getsim;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.signup.GridSimTypeModel;
import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController;
import sa.dalnevan.vm.util.ListUtils;

import app.tordatro.DeliveryMethod;

public class SimTypeController extends RxModelGroup {

    public SimTypeController(List<DeliveryMethod> simTypeList, GetSimController.SimTypeListener listener) {
        super(R.layout.epoxy_settings_items, buildSimTypeModels(simTypeList, listener));
    }

    private static List<EpoxyModel<?>> buildSimTypeModels(List<DeliveryMethod> simTypeList,
                                                          GetSimController.SimTypeListener listener) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> items = new ArrayList<>();
        addSimTypeItems(simTypeList, items, listener);
        // The carousel is added even when addSimTypeItems added nothing, so an empty list yields
        // an empty carousel rather than no model.
        models.add(new GridTwoCarouselModel().setModels(items).id("carousel_sim_type"));
        return models;
    }

    private static  void addSimTypeItems(List<DeliveryMethod> type,
                                         List<EpoxyModel<?>> items,
                                         GetSimController.SimTypeListener listener) {
        if (ListUtils.isNotEmpty(type)) {
            // Items are added in the list's order, so the carousel shows the methods in that
            // order.
            Stream.of(type)
                    .forEach(simType -> addSimTypeItem(items, listener, simType));
        }
    }

    private static void addSimTypeItem(List items,
                                      GetSimController.SimTypeListener listener,
                                      DeliveryMethod simType) {
        GridSimTypeModel typeModel = new GridSimTypeModel();
        // Each id comes from name(): a method whose name() is "HOME" gets the id "id_HOME". Two
        // entries with the same name would therefore share an id.
        items.add(typeModel
                .id("id_" + simType.name())
                .simType(simType)
                .listener(listener));
    }
}

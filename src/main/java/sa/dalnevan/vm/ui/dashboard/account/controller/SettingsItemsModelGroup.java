/*
 * Turns a list of profile settings items into Epoxy models and wraps them in the
 * epoxy_settings_items layout. createModels makes one ProfileItemModel card per item, with the
 * holder's value as the click listener. It puts all the cards in a single two-column grid
 * carousel, and that carousel is the group's only child model.
 */
package sa.dalnevan.vm.ui.dashboard.account.controller;

import com.airbnb.epoxy.EpoxyModel;

import data.DataHolder;

import java.util.ArrayList;
import java.util.List;

import profile.ProfileItemModel;
import profile.ProfileSettingsItem;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class SettingsItemsModelGroup extends RxModelGroup {

    public SettingsItemsModelGroup(DataHolder params,
                                   List<ProfileSettingsItem> items) {
        super(R.layout.epoxy_settings_items, createModels(params, items));
    }

    private static List<EpoxyModel<?>> createModels(DataHolder params,
                                                  List<ProfileSettingsItem> items) {
        // Only one model is ever put in this list (the carousel), and the cards live inside it
        // rather than directly in the group.
        List<EpoxyModel<?>> carousels = new ArrayList<>();
        List<EpoxyModel<?>> cardModels = new ArrayList<>();
        addCategories(params, items, cardModels);
        // Integer division: a screen width of 1080 gives 10, and any width under 100 gives 0.
        int halfSpacingPadding = DeviceUtils2.getScreenWidth() / 100;
        // The carousel is added even when there are no items, so the group then holds one empty
        // carousel.
        carousels.add(new GridTwoCarouselModel()
                .setModels(cardModels).setPaddingDp(halfSpacingPadding).id("carousel_categories"));

        return carousels;
    }


    private static void addCategory(List<EpoxyModel<?>> models,
                                   DataHolder params,
                                   ProfileSettingsItem itemModel) {
        // Epoxy tells rows apart by id, so items need distinct getId values for their cards to
        // stay separate.
        models.add(new ProfileItemModel()
                .setItemModel(itemModel)
                .setProfileItemsListener(params.getValue())
                .id("dashboard category" + itemModel.getId()));

    }

    private static void addCategories(DataHolder params,
                                      List<ProfileSettingsItem> items,
                                      List<EpoxyModel<?>> models) {
        // A null or empty list adds no cards and is not an error.
        if (ListUtils.isNotEmpty(items)) {
            Stream.of(items)
                    .forEach(e -> addCategory(models, params, e));
        }
    }

}

/*
 * Builds Epoxy list models for intro items. setIntroItems stores the list and requests a build.
 * buildModels then maps each item's type id to one of four model classes, using the item's list
 * index as the model id.
 */
package sa.dalnevan.vm.ui.intro_screen.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.intro.IntroGeneralEpoxyModel;
import app.intro.OfferIntroModel;
import app.intro.PromotionIntroModel;
import app.intro.SupportIntroModel;

import sa.dalnevan.vm.model.intro.IntroCategory;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.util.ListUtils;

public class IntroController extends EpoxyController {

    List<IntroItem> introItems;
    OnItemClickListener onItemClickListener;

    public IntroController(OnItemClickListener onItemClickListener) {
    }

    @Override
    protected void buildModels() {
        // A null or empty list yields no models at all.
        if (ListUtils.isNullOrEmpty(introItems)) return;
        // Indices are unique within one list, so model ids never collide in a build. An item whose
        // type matches none of the branches gets no model, but its index is still used up.
        Stream.of(introItems).forEachIndexed((index, item) -> {
            // Three categories share OfferIntroModel: VideoOffer, ImageOffer and BuildYourOwnPlan.
            if (item.getType() == IntroCategory.VideoOffer.getId() || item.getType() == IntroCategory.ImageOffer.getId()
                    || item.getType() == IntroCategory.BuildYourOwnPlan.getId()) {
                new OfferIntroModel()
                        .id(index)
                        .setItem(item)
                        .setOnClickListener(null)
                        .addTo(this);
            } else if (item.getType() == IntroCategory.Support.getId()) {
                new SupportIntroModel()
                        .id(index)
                        .setItem(item)
                        .addTo(this);
            } else if (item.getType() == IntroCategory.Awards.getId() || item.getType() == IntroCategory.Testimonials.getId()) {
                // Awards and Testimonials both render with IntroGeneralEpoxyModel.
                new IntroGeneralEpoxyModel()
                        .id(index)
                        .setItem(item)
                        .addTo(this);
            } else if (item.getType() == IntroCategory.Promotions.getId()) {
                new PromotionIntroModel()
                        .id(index)
                        .setItem(item)
                        .addTo(this);
            }
        });
    }

    public void setIntroItems(List<IntroItem> introItems) {
        // The caller's list is kept as is, not copied, so later changes to it appear only on the
        // next model build.
        this.introItems = introItems;
        requestModelBuild();
    }

    public interface OnItemClickListener {

    }

}

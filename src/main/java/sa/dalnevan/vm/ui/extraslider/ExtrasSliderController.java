/*
 * Builds the Epoxy list for the extras carousel. setExtras stores the list and requests a rebuild.
 * buildModels then adds one wallet model for each TOP_UP extra, wired to the shared listener, and
 * adds nothing for any other type.
 */
package sa.dalnevan.vm.ui.extraslider;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import models.ExtraWalletModel;

import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.util.ListUtils;

public class ExtrasSliderController extends EpoxyController {

    private ExtraSliderListener extraSliderListener;
    @AutoModel
    ExtraWalletModel extraWalletModel;
    private List<Extra> extras;

    public ExtrasSliderController(ExtraSliderListener extraSliderListener) {
        this.extraSliderListener = extraSliderListener;
    }

    @Override
    protected void buildModels() {
        // A null or empty list produces no models.
        if (ListUtils.isEmpty(extras)) return;
        for (int i = 0; i < extras.size(); i++) {
            Extra extra = extras.get(i);
            switch (extra.getType()) {
                    case TOP_UP:
                        // The id combines a fixed key with the position, so two top-ups at indexes
                        // 0 and 2 get distinct ids.
                        new ExtraWalletModel().extra(extra).listener(extraSliderListener)
                                .id("top_up", i)
                                .addTo(this);
                        break;
            }
        }
    }

    public void setExtras(List<Extra> extras) {
        this.extras = extras;
        requestModelBuild();
    }

    public interface ExtraSliderListener {
        void onExtraTopUpClicked(Extra extra);
        void onExtraRemoveClicked(Extra extra);
        void onAddClicked();
    }
}

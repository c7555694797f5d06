/*
 * Holds a click listener and a list of intro items for an Epoxy list; setIntroItems stores the
 * list and requests a model build, which Epoxy answers by calling buildModels.
 */
package sa.dalnevan.vm.ui.introductionscreen.main.controllers;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import sa.dalnevan.vm.model.intro.IntroItem;

public class IntroController extends EpoxyController {
    OnItemClickListener onItemClickListener;
    List<IntroItem> introItems;

    public IntroController(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void buildModels() {

    }

    public void setIntroItems(List<IntroItem> introItems) {
        this.introItems = introItems;
        requestModelBuild();
    }

    public interface OnItemClickListener {

    }

}

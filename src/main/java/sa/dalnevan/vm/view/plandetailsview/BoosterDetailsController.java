/*
 * Epoxy controller that lists booster plans, building one PlanBoosterDetailsModel per booster off
 * the main thread, as AsyncEpoxyController does. The list is fixed at construction, which also
 * requests the build; a null or empty list builds nothing.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.ListUtils;

public class BoosterDetailsController extends AsyncEpoxyController {

  @Nullable
  private List<PlanDetails> boosterList;
  @Nullable
  private Context context;

  public BoosterDetailsController(@Nullable List<PlanDetails> boosterList,
                                  @Nullable Context context){
    this.boosterList = boosterList;
    this.context = context;
    requestModelBuild();
  }
  @Override
  protected void buildModels() {
    if(ListUtils.isNullOrEmpty(boosterList)){
      return;
    }

    // Each model gets its index, the list size and the plan. The id joins the index and the plan
    // id, so the second of three boosters with id 42 gets "1_42".
    Stream.of(boosterList)
            .forEachIndexed((position, planDetail) ->
                       new PlanBoosterDetailsModel()
                               .id(position + "_" + planDetail.getId())
                               .totalSize(boosterList.size())
                               .planDetails(planDetail)
                               .latestPosition(position)
                               .addTo(this));
  }


}

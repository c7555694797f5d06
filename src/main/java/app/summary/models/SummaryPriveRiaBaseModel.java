/*
 * Binds one SIM card as a plan card with a numbered title, a price line and a nested Epoxy list of
 * plan rows. bind checks simCard, then bindPlans installs a builder on the nested list. That
 * builder sorts the plans by type and adds one SummaryPriveRiaItemModel per plan, indexed in
 * sorted order.
 */
package app.summary.models;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxySummaryFamilyPlanModelBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import com.annimon.stream.Stream;

public abstract class SummaryPriveRiaBaseModel extends BaseRxController<SummaryPriveRiaBaseModel.SummaryPriveRiaHolder> {

  SimCard simCard;
  int planNumber;

  private void bindPlans(SummaryPriveRiaHolder holder, List<PlanDetails> plans) {
    // With no plans the item builder is replaced by one that adds no items.
    if (ListUtils.isEmpty(plans)) {
      // Kotlin function types return Unit, hence kotlin.Unit.INSTANCE; installing an empty builder
      // also keeps a reused holder from showing an earlier card's plans.
      holder.binding.planItemList.withModels(eController -> kotlin.Unit.INSTANCE);
      return;
    }

    holder.binding.planItemList.withModels(eController -> { buildPlanItems(plans, eController); return kotlin.Unit.INSTANCE; });
  }

  private void addPlanItem(EpoxyController eController, int index, PlanDetails details) {
    // simCard is read when the nested list builds its models, not at bind time; its mobile number
    // and the plan id make up the item id.
    new SummaryPriveRiaItemModel()
        .id(simCard.getMobileNumber().getNumber()+details.getId())
        .setIndex(index)
        .setPlanDetails(details)
        .addTo(eController);
  }

  private void buildPlanItems(final List<PlanDetails> plans, final EpoxyController eController) {
    // For example, three plans get indices 0, 1 and 2 in sorted order, and only index 0 has its
    // divider hidden.
    Stream.of(plans)
        .sortBy(PlanDetails::getPlanType)
        .forEachIndexed((index, details) -> addPlanItem(eController, index, details));
  }

  @Override
  public void bind(@NonNull SummaryPriveRiaHolder holder) {
    super.bind(holder);
    if (simCard == null) {
      return;
    }

    final Context context = holder.binding.tagLabel.getContext();
    holder.binding.tagLabel.setText(context.getString(R.string.scr_7_4_f_lbl_plan_title, planNumber));

    // A total of exactly 0 shows the hint text in place of a price.
    if (simCard.getDevicePrice().getTotalPrice() == 0) {
      holder.binding.priceLabel.setTextWithoutSubTitle(R.string.scr_7_4_f_lbl_price_hint);
    } else {
      holder.binding.priceLabel.setPrice(simCard.getDevicePrice().getTotalPrice());
    }

    bindPlans(holder, simCard.getPlans());
  }

  public static class SummaryPriveRiaHolder extends EpoxyHolder {
    EpoxySummaryFamilyPlanModelBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = EpoxySummaryFamilyPlanModelBinding.bind(itemView);
    }
  }
}

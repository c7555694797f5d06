/*
 * Fills one plan row: the type label names the plan and the value label shows its amount. The
 * amount is built in a SpannableStringBuilder so the unlimited-data symbol can be enlarged. The
 * divider is shown for every row except index 0.
 */
package app.summary.models;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TypeValueBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class SummaryPriveRiaItemBaseModel extends EpoxyModelWithHolder<SummaryPriveRiaItemBaseModel.SummaryPriveRiaItemHolder> {

  PlanDetails planDetails;
  int index;

  @Override
  public void bind(@NonNull SummaryPriveRiaItemHolder holder) {
    super.bind(holder);
    if (planDetails == null) {
      return;
    }

    // getPlanType must not be null, because the switch below throws NullPointerException on a null
    // enum.
    final Context context = holder.binding.valueLbl.getContext();
    final SpannableStringBuilder builder = new SpannableStringBuilder();

    // Plan types other than DATA and VOICE_LOCAL leave valueLabel and typeLabel empty.
    switch (planDetails.getPlanType()) {
      case DATA:
        // a value of -1 stands for unlimited data
        if (planDetails.getValue() == -1.0f) {
          builder.append("∞").append(" ").append(context.getString(R.string.general_plan_units_gb));
          // Enlarges only the first character, the ∞, to 1.5 times the text size; the space and
          // unit after it keep the normal size.
          builder.setSpan(new RelativeSizeSpan(1.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          holder.binding.typeLbl.setText(context.getString(R.string.scr_7_4_f_lbl_plan_name_unlimited_data));
        } else {
          // Any other DATA value, 0 included, goes through UsageValueFactory with its unit and
          // withFullType; VOICE_LOCAL uses formatted() instead.
          builder.append(UsageValueFactory.createUsageValue(planDetails.getValue(), planDetails.getUnit()).withFullType(context));
          holder.binding.typeLbl.setText(context.getString(R.string.scr_7_4_f_lbl_plan_name_data));
        }

        break;
      case VOICE_LOCAL:
        builder.append(UsageValueFactory.createUsageValue(planDetails.getValue(), planDetails.getUnit()).formatted());
        holder.binding.typeLbl.setText(context.getString(R.string.scr_7_4_f_lbl_plan_name_local_voice));
        break;
      default:
        holder.binding.typeLbl.setText("");
        break;
    }

    // The spannable builder is passed as is, so the RelativeSizeSpan on the ∞ is kept.
    holder.binding.valueLbl.setText(builder);

    // Index 0 hides the divider and any higher index shows it; for example, the third row (index
    // 2) gets one.
    ViewUtils.setVisibleOrGone(holder.binding.divider, index > 0);
  }

  public static class SummaryPriveRiaItemHolder extends EpoxyHolder {
    TypeValueBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = TypeValueBinding.bind(itemView);
    }
  }
}

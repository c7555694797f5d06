/*
 * Binds a circle icon, a label and a date into a DateLabelBinding from fields that subclasses set.
 * The payg flag swaps the circle to a fixed drawable and both texts to foreground_2; otherwise
 * drawable and color are used, and they must then be valid resource ids.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.DateLabelBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import sa.friendimobile.vm.R;

public abstract class PlanLabelModelBase
        extends EpoxyModelWithHolder<PlanLabelModelBase.LabelHolder> {
    int drawable;
    String textLabel;
    String textDate;
    int color;
    boolean payg;

    @Override
    public void bind(@NonNull LabelHolder holder) {
        super.bind(holder);
        Context context = holder.binding.circleView.getContext();

        holder.binding.circleView.setBackground(ContextCompat.getDrawable(context,
                payg ? R.drawable.bg_payg_circle : drawable));
        holder.binding.labelText.setText(textLabel);
        holder.binding.dateText.setText(textDate);

        holder.binding.labelText.setTextColor(ContextCompat.getColor(context,
                payg ? R.color.foreground_2 : color));
        // Both texts share one color: color when payg is false, foreground_2 when it is true.
        holder.binding.dateText.setTextColor(ContextCompat.getColor(context,
                !payg ? color : R.color.foreground_2));
    }

    /**
     * Epoxy calls bindView once per created view, so binding is ready before bind reads it.
     */
    public static class LabelHolder extends EpoxyHolder {
        DateLabelBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = DateLabelBinding.bind(itemView);
        }
    }
}

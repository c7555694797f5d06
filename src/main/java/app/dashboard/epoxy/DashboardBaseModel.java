/*
 * Epoxy base model whose holder binds each item view to a PlainLayoutBinding, so subclasses reach
 * the layout's views through holder.binding.
 */
package app.dashboard.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PlainLayoutBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class DashboardBaseModel extends EpoxyModelWithHolder<DashboardBaseModel.DashboardBaseHolder> {
    public static class DashboardBaseHolder extends EpoxyHolder {
        PlainLayoutBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            // The binding is made once per holder and kept, so later binds reuse it.
            binding = PlainLayoutBinding.bind(itemView);
        }
    }
}

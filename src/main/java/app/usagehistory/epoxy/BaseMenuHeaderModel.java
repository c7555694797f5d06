/*
 * Binds a menu-header row: when the model is bound, the holder's view binding supplies the title
 * label, and the string resource held in titleRes becomes its text.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyUhThMenuHeaderModelBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class BaseMenuHeaderModel extends BaseRxController<BaseMenuHeaderModel.MenuHeaderHolder> {
    /**
     * String resource id for the title. The reset value 0 is not a valid id, so it must be set
     * before binding or getString throws.
     */
    int titleRes;

    @Override public void bind(@NonNull MenuHeaderHolder holder) {
        super.bind(holder);

        Context context = holder.binding.titleLabel.getContext();

        holder.binding.titleLabel.setText(context.getString(titleRes));
    }

    public static class MenuHeaderHolder extends EpoxyHolder {
        EpoxyUhThMenuHeaderModelBinding binding;

        @Override protected void bindView(@NonNull @NotNull View itemView) {
            binding = EpoxyUhThMenuHeaderModelBinding.bind(itemView);
        }
    }
}

/*
 * Shows one header row whose label is the string resource held in titleResId, read through the
 * label view's own Context at bind time.
 */
package app.pack.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.NameLabelBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class PackHeaderMixBase extends BaseRxController<PackHeaderMixBase.PackHeaderMixHolder> {
    /**
     * Must hold a real string resource id by bind time; reset sets it to 0.
     */
    int titleResId;

    @Override
    public void bind(@NonNull PackHeaderMixHolder holder) {
        super.bind(holder);

        Context context = holder.binding.nameLabel.getContext();
        holder.binding.nameLabel.setText(context.getString(titleResId));
    }

    static public class PackHeaderMixHolder extends EpoxyHolder {
        NameLabelBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = NameLabelBinding.bind(itemView);
        }
    }
}

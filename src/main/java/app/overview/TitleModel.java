/*
 * Base Epoxy model for an overview section title. The holder creates an EpoxyOvTitleBinding when
 * its view is bound, and bind writes the title into that binding's label. TitleEpoxyModel supplies
 * the title.
 */
package app.overview;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyOvTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * EpoxyModel for a section title of the overview.
 */
public abstract class TitleModel extends EpoxyModelWithHolder<TitleModel.TitleHolder> {
    String title;

    @Override
    public void bind(@NonNull TitleHolder holder) {
        super.bind(holder);

        // A null title leaves the label empty.
        holder.binding.titleLabel.setText(title);
    }

    public static class TitleHolder extends EpoxyHolder {
        EpoxyOvTitleBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyOvTitleBinding.bind(itemView);
        }
    }
}

/*
 * Holder base for divider rows in an Epoxy list; subclasses supply the layout and create the
 * holder.
 */
package app.usagehistory.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DividerBinding2;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class DividerModelBase extends EpoxyModelWithHolder<DividerModelBase.DividerHolder> {

    public static class DividerHolder extends EpoxyHolder {
        DividerBinding2 binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs once per new holder and caches the binding for every later bind.
            binding = DividerBinding2.bind(itemView);
        }
    }

}

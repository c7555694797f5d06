/*
 * Declares the divider row's holder. It wraps the inflated view in a DividerBinding, and bind only
 * defers to the base class, so the layout's own look is shown unchanged.
 */
package rewardlist;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DividerBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class DividerModelBase extends EpoxyModelWithHolder<DividerModelBase.DividerHolder> {

    @Override
    public void bind(@NonNull DividerHolder holder) {
        // Writes nothing to the binding. The divider's views keep whatever the layout defines.
        super.bind(holder);
    }

    public static class DividerHolder extends EpoxyHolder {
        DividerBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = DividerBinding.bind(view);
        }
    }
}

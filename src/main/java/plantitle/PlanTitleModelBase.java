package plantitle;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SingleTextViewBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * Keeps the text view binding, which stays null until bindView runs on the inflated item view.
 */
public abstract class PlanTitleModelBase extends EpoxyModelWithHolder<PlanTitleModelBase.PlanTitleHolder> {

    public static class PlanTitleHolder extends EpoxyHolder {
        SingleTextViewBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = SingleTextViewBinding.bind(view);
        }
    }
}

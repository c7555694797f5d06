/*
 * Abstract Epoxy model base for the loading-circle row. Its holder wraps the inflated item view in
 * a ProgressBarBinding inside bindView, so that binding is null until Epoxy calls it.
 */
package bridarix;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ProgressBarBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class ProgressLoadingCircleModelBase extends EpoxyModelWithHolder<ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder> {

    public static class ProgressLoadingCircleHolder extends EpoxyHolder {

        ProgressBarBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ProgressBarBinding.bind(itemView);
        }
    }

}

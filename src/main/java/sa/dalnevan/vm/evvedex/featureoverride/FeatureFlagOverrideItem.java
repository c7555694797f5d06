/*
 * Base Epoxy model for one addable flag row. bind writes the flag name into the row's text and
 * makes a tap report that name to onAddListener, wrapped in ClickCallback enter and exit calls.
 * The holder only binds the item view to FeatureFlagBinding.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.FeatureFlagBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import instrumentation.ClickCallback;

public abstract class FeatureFlagOverrideItem extends EpoxyModelWithHolder<FeatureFlagOverrideItem.FeatureFlagOverrideHolder> {

    String featureFlag;

    FeatureFlagOverrideAddController.OnFeatureFlagAddListener onAddListener;

    private static void handleClick(FeatureFlagOverrideItem model, View view) {
        ClickCallback.onClickEnter(view);
        // The finally block makes onClickExit run even if the listener throws, so each enter is
        // paired with an exit.
        try {
            model.onRemoveClicked(view);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void onRemoveClicked(View view) {
        // Reports this row's flag to the add listener.
        this.onAddListener.onFeatureFlagAdded(this.featureFlag);
    }

    @Override
    public void bind(@NonNull FeatureFlagOverrideHolder holder) {
        // A null or empty name leaves the row's text and click listener as they were.
        if (TextUtils.isEmpty(this.featureFlag)) return;
        holder.binding.featureFlagText
                .setText(this.featureFlag);
        holder.binding.featureFlagText.setOnClickListener(view -> handleClick(this, view));
    }

    public static class FeatureFlagOverrideHolder extends EpoxyHolder {

        FeatureFlagBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs once per holder; later binds reuse this binding.
            binding = FeatureFlagBinding.bind(itemView);
        }
    }
}

/*
 * Base Epoxy model for one override row with a name and a checkbox. bind shows the name and the
 * enabled state, then reports later checkbox changes to onToggleListener along with the name. User
 * taps go out through the listener only and never write back to enabled.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.binding.FeatureFlagItemBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class FeatureOverrideItem extends EpoxyModelWithHolder<FeatureOverrideItem.FeatureOverrideHolder> {

    String featureName;
    boolean enabled;

    FeatureOverrideController.OnFeatureFlagToggleListener onToggleListener;

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sends this row's name with the new checked state.
        onToggleListener.onFeatureFlagToggled(featureName, isChecked);
    }

    @Override
    public void bind(@NonNull FeatureOverrideItem.FeatureOverrideHolder holder) {
        // A null or empty name skips the whole bind, leaving the recycled row's text, checkbox and
        // listener untouched.
        if (TextUtils.isEmpty(this.featureName)) return;
        holder.binding.flagText.setText(this.featureName);
        // The old listener is cleared and the state set before this row's listener is attached, so
        // setting it reports no flag.
        holder.binding.flagCheckBox.setOnCheckedChangeListener(null);
        holder.binding.flagCheckBox.setChecked(this.enabled);
        holder.binding.flagCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);

    }

    public static class FeatureOverrideHolder extends EpoxyHolder {

        FeatureFlagItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs once per holder; later binds reuse this binding.
            binding = FeatureFlagItemBinding.bind(itemView);
        }
    }
}

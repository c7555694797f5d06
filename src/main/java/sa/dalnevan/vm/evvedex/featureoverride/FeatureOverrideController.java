/*
 * Builds one toggle row per entry of a flag-name-to-state map. setFeatureOverrideFlags stores the
 * map and requests a rebuild, and buildModels adds a FeatureFlagOverrideModel for each entry with
 * the shared toggle listener. Each model takes whatever listener is set at build time, so
 * setOnItemActions belongs before the rebuild.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.HashMap;

import sa.dalnevan.vm.util.ListUtils;

public class FeatureOverrideController extends EpoxyController {

    HashMap<String, Boolean> featureFlagsOverride;

    OnFeatureFlagToggleListener onItemActions;

    @Override
    protected void buildModels() {

        if (ListUtils.isMapEmpty(featureFlagsOverride)) return; // return if feature flags are null or empty

        Stream.of(featureFlagsOverride)
            .forEachIndexed((index, entry) -> {
                String key = entry.getKey();
                // Ids come from the name's hash, so a row keeps its id when other entries are
                // added or removed; HashMap iteration order decides row order.
                new FeatureFlagOverrideModel()
                        .id(key.hashCode())
                        .setFeatureFlag(key) // feature flag name
                        .setState(entry.getValue()) // enabled or no
                        .setOnItemActions(onItemActions) // callbacks
                        .addTo(this);

            });
    }

    public void setOnItemActions(OnFeatureFlagToggleListener onItemActions) {
        this.onItemActions = onItemActions;
    }

    public void setFeatureOverrideFlags(HashMap<String, Boolean> featureFlags) {
        // Stored before requesting the build because buildModels reads this field.
        this.featureFlagsOverride = featureFlags;
        requestModelBuild();
    }

    public interface OnFeatureFlagToggleListener {

        void onFeatureFlagToggled(String featureFlag, boolean isEnabled);
    }
}

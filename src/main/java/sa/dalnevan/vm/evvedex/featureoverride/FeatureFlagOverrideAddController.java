/*
 * Turns a list of feature flag names into clickable Epoxy rows. setFeatureFlags stores the list
 * and asks for a rebuild, and buildModels then adds one FeatureFlagOverrideAddModel per name.
 * Every row carries the same add listener, so a tap reports that row's name back.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.util.ListUtils;

public class FeatureFlagOverrideAddController extends EpoxyController {

    /**
     * Read only by buildModels and replaced as a whole by setFeatureFlags.
     */
    List<String> featureFlags;

    OnFeatureFlagAddListener onItemAddFeatureFlag;

    public FeatureFlagOverrideAddController(OnFeatureFlagAddListener onFeatureFlagAdded) {
        this.onItemAddFeatureFlag = onFeatureFlagAdded;
    }

    @Override
    protected void buildModels() {
        if (ListUtils.isEmpty(featureFlags)) return; // return if feature flags are null or empty

        Stream.of(featureFlags)
            .forEachIndexed((index, featureFlag) -> {
                // Ids come from list position, so index 0 always has id 0 whichever name sits
                // first.
                new FeatureFlagOverrideAddModel()
                        .id(index)
                        .setFeatureFlag(featureFlag)
                        .setOnAddListener(onItemAddFeatureFlag)
                        .addTo(this);
            });

    }
    
    public void setFeatureFlags(ArrayList<String> featureFlags) {
        // The field is set before requesting the build because buildModels reads it.
        this.featureFlags = featureFlags;
        this.requestModelBuild();
    }

    public interface OnFeatureFlagAddListener {

        void onFeatureFlagAdded(String featureFlag);
    }

}

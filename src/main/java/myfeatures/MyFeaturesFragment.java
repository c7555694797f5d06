package myfeatures;

import java.util.ArrayList;
import java.util.List;

import features.FeaturesFragment;
import model.FeatureRequest;
import settings.FeatureFlags;

/**
 * The "My features" page of the feature-request screen: the feature requests this user made, in
 * the same sort as the features page.
 */
public class MyFeaturesFragment extends FeaturesFragment {

    public static MyFeaturesFragment newInstance(boolean sortByTopVoted) {
        MyFeaturesFragment fragment = new MyFeaturesFragment();
        fragment.setArguments(sortArguments(sortByTopVoted));
        return fragment;
    }

    @Override
    protected List<FeatureRequest> loadFeatures() {
        List<FeatureRequest> mine = new ArrayList<>();
        String requesterId = FeatureFlags.getRequesterId();
        for (FeatureRequest feature : super.loadFeatures()) {
            if (requesterId != null && requesterId.equals(feature.getRequesterId())) {
                mine.add(feature);
            }
        }
        return mine;
    }
}

/*
 * Holds the feature flag names and a name-to-enabled map in two SingleLiveEvent2 holders. Both are
 * created along with the view model and are final, so the getters return them every time. Callers
 * set and read the values through these holders.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class FeatureOverrideViewModel extends BaseViewModel2 {

  @Nullable
  SingleLiveEvent2<ArrayList<String>> getFeatureFlags() {
    return featureFlags;
  }

  @Nullable
  SingleLiveEvent2<HashMap<String, Boolean>> getFeatureStates() {
    return featureStates;
  }

  private final SingleLiveEvent2<ArrayList<String>> featureFlags = new SingleLiveEvent2<>();
  private final SingleLiveEvent2<HashMap<String, Boolean>> featureStates = new SingleLiveEvent2<>();
}

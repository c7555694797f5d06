package feature;

/** Configuration of one SDK feature: whether it is on. A new config is enabled. */
public class FeatureConfig {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

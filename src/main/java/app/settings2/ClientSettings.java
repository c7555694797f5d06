package app.settings2;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.talnorio.PlanChangeListener;
import plans.PlanDetailsListener;

/**
 * The callbacks that the content-service screens hand to their controllers and data models: the
 * listener told when a service card is picked (network), the one told about plan upgrades,
 * renewals and cancellations (session), and the one told whether any add-on card could be
 * offered (deviceInfo). A value never set stays null.
 */
public class ClientSettings {

    @Nullable
    private final Fragment fragment;
    @Nullable
    private final PlanChangeListener network;
    @Nullable
    private final PlanDetailsListener session;
    @Nullable
    private final plans.PlanChangeListener deviceInfo;

    private ClientSettings(Builder builder) {
        fragment = builder.fragment;
        network = builder.network;
        session = builder.session;
        deviceInfo = builder.deviceInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public PlanChangeListener getNetwork() {
        return network;
    }

    @Nullable
    public PlanDetailsListener getSession() {
        return session;
    }

    @Nullable
    public plans.PlanChangeListener getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Each build takes the values set so far, so one builder can give several equal settings.
     */
    public static final class Builder {
        private Fragment fragment;
        private PlanChangeListener network;
        private PlanDetailsListener session;
        private plans.PlanChangeListener deviceInfo;

        private Builder() {
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder network(PlanChangeListener network) {
            this.network = network;
            return this;
        }

        public Builder session(PlanDetailsListener session) {
            this.session = session;
            return this;
        }

        public Builder deviceInfo(plans.PlanChangeListener deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public ClientSettings build() {
            return new ClientSettings(this);
        }
    }
}

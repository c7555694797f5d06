/*
 * Holds three listener objects, one of each offer listener type, built through a builder and
 * exposed only by getters. The private constructor copies the builder's fields, so later setter
 * calls on the same builder leave an already built config unchanged. Any listener left unset is
 * null in the result.
 */
package app.settings;

import offers.listeners.OfferSelectListener;
import offers.listeners.TextValueListener;
import offers.listeners.VoidListener;

public class ClientConfig {
    private OfferSelectListener sessionSettings;
    private TextValueListener requestSettings;
    private VoidListener responseSettings;

    public OfferSelectListener getSessionSettings() { return sessionSettings; }

    public TextValueListener getRequestSettings() { return requestSettings; }

    public VoidListener getResponseSettings() { return responseSettings; }


    private ClientConfig(Builder builder) {
        sessionSettings = builder.sessionSettings;
        requestSettings = builder.requestSettings;
        responseSettings = builder.responseSettings;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private OfferSelectListener sessionSettings;
        private TextValueListener requestSettings;
        private VoidListener responseSettings;

        /**
         * The private constructor means instances come only from ClientConfig.builder().
         */
        private Builder() {}

        public Builder setSessionSettings(final OfferSelectListener sessionSettings) {
            this.sessionSettings = sessionSettings; return this;
        }

        public Builder setRequestSettings(TextValueListener requestSettings) {
            this.requestSettings = requestSettings; return this;
        }

        public Builder setResponseSettings(VoidListener responseSettings) {
            this.responseSettings = responseSettings; return this;
        }

        /**
         * Each call returns a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ClientConfig build() { return new ClientConfig(this); }
    }
}

/*
 * Holds immutable request settings that are built step by step. newBuilder gives an empty builder,
 * its setters chain on it, and build copies the listener and the two flags into a new
 * RequestOptions, which exposes them only through getters.
 */
package sa.dalnevan.vm.ui.loyalty.params;

import app.loyalty.dashboard.LoyaltyDashboardListener;

public class RequestOptions {
    private LoyaltyDashboardListener options;
    private boolean autoRefresh;
    private boolean forceReload;

    public static RequestOptionsBuilder newBuilder() {
        return new RequestOptionsBuilder();
    }

    public LoyaltyDashboardListener getOptions() {
        return options;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isForceReload() {
        return forceReload;
    }

    /**
     * Private, so instances come only from the builder. Because the fields are copied here, later
     * changes to the builder do not affect an object already built.
     */
    private RequestOptions(RequestOptionsBuilder builder) {
        options = builder.options;
        autoRefresh = builder.autoRefresh;
        forceReload = builder.forceReload;
    }

    public static final class RequestOptionsBuilder {
        private LoyaltyDashboardListener options;
        private boolean autoRefresh;
        private boolean forceReload;

        private RequestOptionsBuilder() {
        }


        /**
         * Can be called more than once to make separate objects. Flags that were never set stay
         * false, and an unset listener stays null.
         */
        public RequestOptions build() {
            return new RequestOptions(this);
        }

        public RequestOptionsBuilder setOptions(LoyaltyDashboardListener options) {
            this.options = options;
            return this;
        }

        public RequestOptionsBuilder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public RequestOptionsBuilder setForceReload(boolean forceReload) {
            this.forceReload = forceReload;
            return this;
        }
    }
}

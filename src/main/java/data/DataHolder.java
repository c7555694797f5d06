/*
 * Immutable wrapper around one DashboardCallback. It can only be built through its builder, which
 * copies the callback reference into the instance when build is called.
 */
package data;

import app.ui.contract.DashboardCallback;

public class DataHolder {
    private DashboardCallback value;

    public static Builder builder() {
        return new Builder();
    }

    public DashboardCallback getValue() {
        return this.value;
    }

    /**
     * Copies the builder's value at build time. Calling setValue on the builder afterwards does
     * not affect a DataHolder that was already built.
     */
    private DataHolder(Builder builder) {
        this.value = builder.value;
    }

    public static final class Builder {
        private DashboardCallback value;

        private Builder() {
        }

        public DataHolder build() {
            return new DataHolder(this);
        }

        /**
         * Optional. If it is never called, build produces a holder whose getValue returns null.
         */
        public Builder setValue(DashboardCallback value) {
            this.value = value;
            return this;
        }
    }
}

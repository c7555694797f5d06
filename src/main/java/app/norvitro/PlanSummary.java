/*
 * Snapshot of a plan with the numbers and country codes barred under it, built step by step
 * through Builder and exposing only getters; the view model fills it from server responses, and
 * the fragment reads the plan and countries.
 */
package app.norvitro;

import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class PlanSummary {
    private PlanDetails plan;
    /**
     * Set by the view model when a matching plan was found in the subscribed-plan response.
     */
    private boolean serviceMatched;
    private List<String> numbers;
    private List<String> countries;

    public static Builder builder() {
        return new Builder();
    }

    public List<String> getCountries() {
        return countries;
    }

    /**
     * Throws NullPointerException if the summary was built without a plan.
     */
    public int getPlanId() {
        return plan.getId();
    }

    public PlanDetails getPlan() {
        return plan;
    }

    public boolean isServiceMatched() {
        return serviceMatched;
    }

    /**
     * Copies whatever the builder holds, so fields never set stay null or false.
     */
    private PlanSummary(Builder builder) {
        plan = builder.plan;
        serviceMatched = builder.serviceMatched;
        numbers = builder.numbers;
        countries = builder.countries;
    }

    public static final class Builder {
        private PlanDetails plan;
        private boolean serviceMatched;
        private List<String> numbers;
        private List<String> countries;

        public Builder() {
        }

        public PlanSummary build() {
            return new PlanSummary(this);
        }

        public Builder setCountries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        public Builder setServiceMatched(boolean serviceMatched) {
            this.serviceMatched = serviceMatched;
            return this;
        }

        public Builder setNumbers(List<String> numbers) {
            this.numbers = numbers;
            return this;
        }

        public Builder setPlan(PlanDetails plan) {
            this.plan = plan;
            return this;
        }
    }
}

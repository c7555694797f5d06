/*
 * Holds two nullable Integer values that can only be set through the nested Builder, so a built
 * pair has no setters and stays fixed. Any builder field left unset stays null in the pair.
 */
package sa.dalnevan.vm.ui.base;

public class IntegerPair {
    private Integer firstValue;
    private Integer secondValue;

    /**
     * Takes the builder's values at build time, so later setter calls on the same builder leave
     * this pair unchanged.
     */
    private IntegerPair(Builder builder) {
        firstValue = builder.firstValue;
        secondValue = builder.secondValue;
    }

    public Integer getSecondValue() {
        return secondValue;
    }

    public Integer getFirstValue() {
        return firstValue;
    }

    public static Builder newBuilder() {
        return new IntegerPair.Builder();
    }


    public static final class Builder {
        private Integer firstValue;
        private Integer secondValue;


        private Builder() {
        }

        public Builder setSecondValue(Integer secondValue) {
            this.secondValue = secondValue;
            return this;
        }

        public Builder setFirstValue(Integer firstValue) {
            this.firstValue = firstValue;
            return this;
        }

        /**
         * Each call makes a new pair from the current builder values, so one builder can produce
         * several pairs.
         */
        public IntegerPair build() {
            return new IntegerPair(this);
        }
    }
}

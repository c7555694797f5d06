package app.norvitro;

import androidx.annotation.Nullable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import sa.dalnevan.vm.model.Country;

/**
 * The outcome of one change to the barred list: the action sent (add or remove), the country it
 * was made for, and the entries it carried (numbers, or the labels of the entries).
 */
public class BlockRequest {

    private final BarringAction target;
    private final Country country;
    private final List<String> numbers;
    private final List<String> labels;

    private BlockRequest(Builder builder) {
        target = builder.target;
        country = builder.country;
        numbers = builder.numbers;
        labels = builder.labels;
    }

    public static Builder builder() {
        return new Builder();
    }

    public BarringAction getTarget() {
        return target;
    }

    @Nullable
    public Country getCountry() {
        return country;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * The entries the request carried, comma-separated as they were sent; the labels when set,
     * else the numbers. Null when it carried none.
     */
    @Nullable
    public String getNumber() {
        List<String> values = labels != null ? labels : numbers;
        return values == null || values.isEmpty() ? null : StringUtils.join(values, ',');
    }

    public static final class Builder {
        private BarringAction target;
        private Country country;
        private List<String> numbers;
        private List<String> labels;

        private Builder() {
        }

        public Builder setTarget(BarringAction target) {
            this.target = target;
            return this;
        }

        public Builder setCountry(@Nullable Country country) {
            this.country = country;
            return this;
        }

        public Builder setNumbers(List<String> numbers) {
            this.numbers = numbers;
            return this;
        }

        public Builder setLabels(List<String> labels) {
            this.labels = labels;
            return this;
        }

        public BlockRequest build() {
            return new BlockRequest(this);
        }
    }
}

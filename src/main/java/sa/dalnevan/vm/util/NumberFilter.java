package sa.dalnevan.vm.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;

/**
 * Finds numbers in the customer's lists of numbers.
 */
public class NumberFilter {

    /**
     * The entry of the list with the given number, or null when there is none (or no list).
     */
    @Nullable
    public static NumberDetails findByNumber(@Nullable List<NumberDetails> numbers, @Nullable String number) {
        if (numbers == null || number == null) {
            return null;
        }
        for (NumberDetails details : numbers) {
            if (details != null && number.equals(details.getNumber())) {
                return details;
            }
        }
        return null;
    }

    @Nullable
    public static NumberDetails findByMsisdn(@Nullable List<NumberDetails> numbers, @Nullable String msisdn) {
        return findByNumber(numbers, msisdn);
    }

    @Nullable
    public static NumberDetails findMatchingNumber(@Nullable List<NumberDetails> numbers, @Nullable String number) {
        return findByNumber(numbers, number);
    }

    @Nullable
    public static NumberDetails findNumberDetails(@Nullable List<NumberDetails> numbers, @Nullable String number) {
        return findByNumber(numbers, number);
    }

    /**
     * All activated numbers of the group, never null.
     */
    public static List<NumberDetails> getActivatedNumberList(@Nullable GroupedActivatedNumbers groupedNumbers) {
        if (groupedNumbers == null || groupedNumbers.getAllActivatedNumbers() == null) {
            return new ArrayList<>();
        }
        return groupedNumbers.getAllActivatedNumbers();
    }
}

/*
 * Holds a phone number with a numeric country prefix and a region code, set once in the
 * constructor. Equality and hashing use only the number string, so two instances that differ only
 * in prefix or code are equal.
 */
package sa.dalnevan.vm.model;

import java.util.Objects;

import sa.dalnevan.vm.util.PhoneNumberUtils2;

public class PhoneNumber {

    private String number;
    private int prefix;
    private String code;

    public PhoneNumber(String number, int prefix, String code) {
        this.number = number;
        this.prefix = prefix;
        this.code = code;
    }

    @Override
    public boolean equals(Object object2) {
        if (this == object2) return true;
        if (object2 == null || getClass() != object2.getClass()) return false;
        PhoneNumber that = (PhoneNumber) object2;
        return number.equals(that.number);
    }

    public String getCode() {
        return code;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Delegates to PhoneNumberUtils2, passing code as the region.
     */
    public String getNumberFormatted() {
        return PhoneNumberUtils2.stripTrunkPrefixForRegion(number, code);
    }

    /**
     * The prefix is stored as an int and shown with a plus sign, e.g. 44 gives "+44".
     */
    public String getPrefix() {
        return "+" + prefix;
    }

    @Override
    public int hashCode() {
        return Objects.hash(number);
    }
}

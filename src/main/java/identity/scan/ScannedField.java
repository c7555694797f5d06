/*
 * Holds one recognised identity field, its position, whether it came from a passport scan, and its
 * value with mandatory, verified and checked flags.
 */
package identity.scan;

public class ScannedField {

    boolean mandatory;
    /**
     * Stays false unless setDetails sets it.
     */
    boolean verified = false;
    String value;
    IdentityField type;
    int index;
    boolean passportScan;
    /**
     * Starts false and changes only through setChecked.
     */
    boolean checked;

    public ScannedField(IdentityField type, int index, boolean passportScan) {
        this.type = type;
        this.index = index;
        this.passportScan = passportScan;
        checked = false;
    }

    public int getIndex() {
        return index;
    }

    public IdentityField getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isPassportScan() {
        return passportScan;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Leaves the verified flag unchanged, unlike setDetails.
     */
    public void setValueAndMandatory(String value, boolean mandatory) {
        this.value = value;
        this.mandatory = mandatory;
    }

    /**
     * Sets value, mandatory and verified together, overwriting any earlier verified flag.
     */
    public void setDetails(String value, boolean mandatory, boolean verified) {
        this.value = value;
        this.mandatory = mandatory;
        this.verified = verified;
    }
}

/*
 * Kinds of personal data a scanned identity field can hold.
 */
package identity.scan;

public enum IdentityField {
    ID_TYPE,
    ID_NUMBER,
    FULL_NAME,
    DATE_OF_BIRTH,
    GENDER,
    NATIONALITY,
    CONTACT_NUMBER,
    ADDRESS,
    EXPIRY_DATE
}

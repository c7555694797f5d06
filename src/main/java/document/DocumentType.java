/*
 * Maps document types to integer codes 1 to 4.
 */
package document;

public enum DocumentType {

    DOC_TYPE_ID_CARD(1),
    DOC_TYPE_PASSPORT(2),
    DOC_TYPE_ID_CARD_GCC(3),
    DOC_TYPE_BEDOON_CARD(4);


    private int value;

    public static DocumentType getEnum(int id) {
        for (DocumentType v : values()) {
            if (v.getValue() == id) return v;
        }
        // Unknown codes fall back to passport, so getEnum(9) and getEnum(2) both return
        // DOC_TYPE_PASSPORT.
        return DOC_TYPE_PASSPORT;
    }

    DocumentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

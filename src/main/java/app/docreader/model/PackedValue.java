/*
 * Extracts bit fields; for example, flags 0x00030005 gives lowHalf 5 and highHalf 0x00030000, not
 * shifted.
 */
package app.docreader.model;

public class PackedValue {
    public int flags;
    public int mask;

    public int lowHalf() {
        return flags & 0xFFFF;
    }

    public int highHalf() {
        return flags & 0xFFFF0000;
    }

    public int withoutLowNibble() {
        return mask & 0xFFFFFFF0;
    }
}

/*
 * Tests whether an int's low 12 bits equal any of a few fixed values.
 */
package okhttp.tracing;

public class TypeFlags {

    // Only the lower 12 bits are compared
    public static boolean isSpecialType(int type) {
        // For example 0x1081 masks to 129.
        int masked = type & 0xFFF;
        return masked == 129 || masked == 225 || masked == 18;
    }

    public static boolean isSpecialCode(int code) {
        return (code & 0xFFF) == 145;
    }

}

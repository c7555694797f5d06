/*
 * Converts between longs, byte pairs and chars, and searches a char array linearly.
 */
package app.util.primitives;

import com.google.common.base.Preconditions;

public final class Chars {
    public static char toChar(long value) {
        char result = (char)((int)value);
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    public static boolean contains(char[] array, char target) {
        char[] chars = array;
        int length = array.length;

        for(int i = 0; i < length; ++i) {
            char value = chars[i];
            if (value == target) {
                return true;
            }
        }

        return false;
    }

    public static char fromBytes(byte b1, byte b2) {
        // b1 becomes the high byte, and b2 is masked so its sign does not spill into the high
        // bits; for example, 0x01 and (byte)0x80 give 0x0180.
        return (char)(b1 << 8 | b2 & 255);
    }
}

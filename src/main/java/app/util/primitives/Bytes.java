/*
 * Converts a long to a byte, accepting only 0 to 255, and reads a byte back as an unsigned value
 * from 0 to 255.
 */
package app.util.primitives;

import com.google.common.base.Preconditions;

public final class Bytes {
    public static byte toByte(long value) {
        Preconditions.checkArgument(value >> 8 == 0L, "out of range: %s", value);
        return (byte)((int)value);
    }

    public static int toUnsignedInt(byte value) {
        return value & 255;
    }
}

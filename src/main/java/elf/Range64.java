/*
 * Reads two consecutive 64-bit values from the i-th 16-byte entry of a table that starts at
 * offset, in the header's byte order; for example, i 3 reads offset + 48 and offset + 56.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Range64 extends Range {
    public Range64(Reader reader, Header header, long offset, int i) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        final int entryOffset = i * 16;
        first  = reader.readLong(buffer, offset + entryOffset);
        second = reader.readLong(buffer, offset + entryOffset + 8);
    }
}

/*
 * Reads two consecutive 32-bit values from the i-th 8-byte entry of a table that starts at offset,
 * in the header's byte order; for example, i 3 reads offset + 24 and offset + 28.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Range32 extends Range {
    public Range32(Reader reader, Header header, long offset, int i) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        int entryOffset = i * 8;
        first  = reader.readInt(buffer, offset + entryOffset);
        second = reader.readInt(buffer, offset + entryOffset + 4);
    }
}

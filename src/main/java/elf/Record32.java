/*
 * Reads four 32-bit values from record i, which starts at recordOffset + i * recordSize; for
 * example, offset 52, size 32 and i 2 start at 116, so it reads 116, 120, 124 and 136 and skips
 * bytes 128 to 135.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Record32 extends Record {
    public Record32(Reader reader, Header header, long i) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = header.recordOffset + i * header.recordSize;
        first = reader.readInt(buffer, offset);
        second = reader.readInt(buffer, offset + 4);
        third = reader.readInt(buffer, offset + 8);
        fourth = reader.readInt(buffer, offset + 20);
    }
}

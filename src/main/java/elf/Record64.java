/*
 * Reads four values from record i at recordOffset + i * recordSize: an int at its start, then
 * longs at +8, +16 and +40; for example, offset 64, size 56 and i 1 start the record at 120.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Record64 extends Record {
    public Record64(Reader reader, Header header, long i) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = header.recordOffset + i * header.recordSize;
        first = reader.readInt(buffer, offset);
        second = reader.readLong(buffer, offset + 8);
        third = reader.readLong(buffer, offset + 16);
        fourth = reader.readLong(buffer, offset + 40);
    }
}

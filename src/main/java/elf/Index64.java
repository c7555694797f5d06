/*
 * Reads an int from index entry i at indexOffset + i * indexEntrySize + 44, in the header's byte
 * order; for example, offset 64, size 64 and i 1 give 172.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Index64 extends Index {
    public Index64(Reader reader, Header header, int i) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        index = reader.readInt(buffer, header.indexOffset + i * header.indexEntrySize + 44);
    }
}

/*
 * Reads the header fields through a Reader at fixed offsets in the given byte order, taking the
 * two table offsets as longs. It then acts as the factory for Range64, Record64 and Index64, each
 * of which reads its data at once from this header's values and the same Reader.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Header64 extends Header {
    private final Reader reader;

    public Header64(boolean bigEndian, Reader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Eight bytes so the one buffer fits the long offset reads, while the short fields reuse
        // it.
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Header fields sit at fixed byte offsets
        type = reader.readShort(buffer, 16);
        recordOffset = reader.readLong(buffer, 32);
        indexOffset = reader.readLong(buffer, 40);
        recordSize = reader.readShort(buffer, 54);
        recordCount = reader.readShort(buffer, 56);
        indexEntrySize = reader.readShort(buffer, 58);
        indexCount = reader.readShort(buffer, 60);
        nameIndex = reader.readShort(buffer, 62);
    }

    @Override
    public Range getRange(long offset, int i) throws IOException {
        return new Range64(reader, this, offset, i);
    }

    @Override
    public Record getRecord(long i) throws IOException {
        return new Record64(reader, this, i);
    }

    @Override
    public Index getIndexed(int i) throws IOException {
        return new Index64(reader, this, i);
    }
}

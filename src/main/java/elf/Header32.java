/*
 * Reads the header fields through a Reader at fixed offsets in the given byte order. It then acts
 * as the factory for Range32, Record32 and Index32, each of which reads its own data at once,
 * using this header's offsets, sizes and bigEndian flag and the same Reader.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Header32 extends Header {
    private final Reader reader;

    public Header32(boolean bigEndian, Reader reader) throws IOException {
        // bigEndian is stored because each object built by the factory methods sets its own
        // buffer's byte order from it.
        this.bigEndian = bigEndian;
        this.reader = reader;
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Header fields sit at fixed byte offsets
        type = reader.readShort(buffer, 16);
        recordOffset = reader.readInt(buffer, 28);
        indexOffset = reader.readInt(buffer, 32);
        recordSize = reader.readShort(buffer, 42);
        recordCount = reader.readShort(buffer, 44);
        indexEntrySize = reader.readShort(buffer, 46);
        indexCount = reader.readShort(buffer, 48);
        nameIndex = reader.readShort(buffer, 50);
    }

    @Override
    public Range getRange(long offset, int i) throws IOException {
        return new Range32(reader, this, offset, i);
    }

    @Override
    public Record getRecord(long i) throws IOException {
        return new Record32(reader, this, i);
    }

    @Override
    public Index getIndexed(int i) throws IOException {
        return new Index32(reader, this, i);
    }
}

/*
 * Every read is positional on one channel and leaves the channel's own position untouched. Each
 * read fills the caller's buffer from index 0 up to the requested length and then rewinds it for
 * the following get, so the buffer needs at least 8 bytes of capacity.
 */
package elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned values of an ELF file at absolute offsets, in the byte order the caller set on the
 * buffer: readShort 2 bytes, readInt 4 bytes (both unsigned), readLong 8 bytes.
 */
public class Reader implements Closeable {
    private final FileInputStream input;
    private final FileChannel channel;

    public Reader(File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("File is null or does not exist");
        }
        this.input = new FileInputStream(file);
        this.channel = input.getChannel();
    }

    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The mask makes the value unsigned: bytes FF FE in big-endian order give -2 from getShort
        // and 65534 after the mask.
        return buffer.getShort() & 0xFFFF;
    }

    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.remaining() > 0) {
            // A read may return fewer bytes than asked for, so the loop continues from the
            // advanced offset. A result of -1 means the file ended first.
            int n = channel.read(buffer, position);
            if (n == -1) {
                throw new EOFException();
            }
            position += n;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}

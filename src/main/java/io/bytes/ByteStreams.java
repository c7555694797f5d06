/*
 * Static byte-stream helpers. toByteArray reads a stream into a queue of growing buffers and joins
 * them into one exactly sized array, while copy pumps a stream through an 8192-byte buffer into an
 * output stream. The discarding output stream checks its arguments but stores nothing, and the
 * class cannot be instantiated.
 */
package io.bytes;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

import com.google.common.math.IntMath;

public final class ByteStreams {

  private static final OutputStream nullOutputStream =
      new OutputStream() {
        /** Discards the specified byte. */
        @Override
        public void write(int b) {
        }

        /** Discards the specified byte array. */
        @Override
        public void write(byte[] b) {
         Preconditions.checkNotNull(b);
        }

        /** Discards the specified byte array. */
        @Override
        public void write(byte[] b, int off, int len) {
          Preconditions.checkNotNull(b);
         // Requires 0 <= off <= off+len <= b.length, the same bounds a real write would enforce.
         Preconditions.checkPositionIndexes(off, off + len, b.length);
        }

        @Override
        public String toString() {
          return "ByteStreams.nullOutputStream()";
        }
      };

  /**
   * Joins queued buffers into one array of exactly size bytes, copying from the last buffer only
   * the bytes still needed. Example: buffers of 128 and 512 with size 300 copy all 128, then 172
   * from the second.
   */
  private static byte[] drainQueue(Queue<byte[]> bufs, int size) {
    if (bufs.isEmpty()) {
      return new byte[0];
    }
    byte[] c = bufs.remove();
    if (c.length == size) {
      return c;
    }
    int remaining = size - c.length;
    byte[] result = Arrays.copyOf(c, size);
    int offset = c.length;
    while (remaining > 0) {
      c = bufs.remove();
      int canCopy = Math.min(remaining, c.length);
      System.arraycopy(c, 0, result, offset, canCopy);
      offset += canCopy;
      remaining -= canCopy;
    }
    return result;
  }

  /**
   * Creates a new byte array for buffering reads or writes.
   */
  static byte[] createBuffer() {
    return new byte[8192];
  }

  public static byte[] toByteArray(InputStream in) throws IOException {
    Preconditions.checkNotNull(in);
    return toByteArrayInternal(in, new ArrayDeque<byte[]>(20), 0);
  }

  private static byte[] toByteArrayInternal(InputStream in, Queue<byte[]> bufs, int totalLen)
      throws IOException {
    final int BUFFER_SIZE = 8192;
    final int MAX_ARRAY_LEN = Integer.MAX_VALUE - 8;

    // Start small and grow each buffer, up to BUFFER_SIZE.
    int bufSize = Math.min(BUFFER_SIZE, Math.max(128, Integer.highestOneBit(totalLen) * 2));
    while (totalLen < MAX_ARRAY_LEN) {
      // Caps the last buffer so totalLen never passes MAX_ARRAY_LEN.
      int len = Math.min(bufSize, MAX_ARRAY_LEN - totalLen);
      byte[] b = new byte[len];
      bufs.add(b);
      int off = 0;
      while (off < len) {
        int n = in.read(b, off, len - off);
        if (n == -1) {
          return drainQueue(bufs, totalLen);
        }
        off += n;
        totalLen += n;
      }
      // Buffer sizes run 128, 512, 2048, 8192, 16384 and keep doubling after that;
      // saturatedMultiply stops at Integer.MAX_VALUE instead of overflowing.
      bufSize = IntMath.saturatedMultiply(bufSize, bufSize < 4096 ? 4 : 2);
    }
    // One byte beyond MAX_ARRAY_LEN means the data cannot fit in a single array.
    if (in.read() != -1) {
      throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
    return drainQueue(bufs, MAX_ARRAY_LEN);
  }

  /**
   * Returns the number of bytes copied as a long, and neither stream is closed.
   */
  public static long copy(InputStream from, OutputStream to) throws IOException {
    Preconditions.checkNotNull(from);
    Preconditions.checkNotNull(to);
    byte[] buf = createBuffer();
    long total = 0;
    while (true) {
      int r = from.read(buf);
      if (r == -1) {
        break;
      }
      to.write(buf, 0, r);
      total += r;
    }
    return total;
  }

  private ByteStreams() {}
}

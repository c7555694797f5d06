package app.support;

/// Реализация перемешивания и разбора байтов

public class ByteInterleaver {
    /// Копирует первые pageSize * offset байт, затем разносит
    /// чередующиеся байты следующего блока в два отдельных блока
    public static void deinterleaveBytes(byte[] inputBuffer, byte[] outputBuffer, int pageSize, int offset) {
        // With n = pageSize * offset, both buffers need at least n + n/2 bytes, or the copy and
        // loop index out of range.
        System.arraycopy(inputBuffer, 0, outputBuffer, 0, pageSize * offset);

        // Example with pageSize 4 and offset 2: n is 8, and out[8..11] becomes in[9], in[11],
        // in[8], in[10], so the odd bytes come first and then the even bytes.
        for (int i = 0; i < (pageSize * offset) / 4; i++) {
            outputBuffer[pageSize * offset + i] = inputBuffer[pageSize * offset + i * 2 + 1];
            outputBuffer[pageSize * offset + (pageSize * offset) / 4 + i] = inputBuffer[pageSize * offset + i * 2];
        }
    }

    /// Копирует первые pageSize * offset байт, затем меняет местами
    /// байты в каждой паре следующего блока
    public static void interleaveBytes(byte[] inputBuffer, byte[] outputBuffer, int pageSize, int offset) {
        System.arraycopy(inputBuffer, 0, outputBuffer, 0, pageSize * offset);

        for (int i = 0; i < (pageSize * offset) / 4; i++) {
            // Example with n = 8: out[8..11] becomes in[9], in[8], in[11], in[10], so each pair is
            // swapped in place.
            outputBuffer[pageSize * offset + i * 2] = inputBuffer[pageSize * offset + i * 2 + 1];
            outputBuffer[pageSize * offset + i * 2 + 1] = inputBuffer[pageSize * offset + i * 2];
        }
    }

}

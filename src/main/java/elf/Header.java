package elf;

import java.io.IOException;

/**
 * The ELF file header, in the 32-bit (Header32) or 64-bit (Header64) layout: byte order, file type,
 * where the record table (program headers) and the index table (section headers) sit, their entry
 * sizes and counts, and the index of the section-name table. Entries are read on demand.
 */
public abstract class Header {
    public boolean bigEndian;
    public int type;
    public long recordOffset;
    public long indexOffset;
    public int recordSize;
    public int recordCount;
    public int indexEntrySize;
    public int indexCount;
    public int nameIndex;

    /** Entry i of the two-value table (dynamic section) that starts at offset. */
    public abstract Range getRange(long offset, int i) throws IOException;

    /** Record i of the record table. */
    public abstract Record getRecord(long i) throws IOException;

    /** Entry i of the index table. */
    public abstract Index getIndexed(int i) throws IOException;
}

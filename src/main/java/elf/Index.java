/*
 * Base for the single value that Index32 and Index64 read from an index entry.
 */
package elf;

public abstract class Index {
    public long index;
}

/*
 * Base for a pair of values read from one fixed-size table entry.
 */
package elf;

public abstract class Range {
    public long first;
    public long second;
}

/*
 * Base for the four values read from one record, which subclasses fill in.
 */
package elf;

public abstract class Record {
    public long first;
    public long second;
    public long third;
    public long fourth;
}

/*
 * Plain mutable holder for three int values, with no behaviour of its own.
 */
package app.docreader.model;

public class IntTriple {
    public int first;
    public int second;
    public int third;
}

/*
 * The two kinds of included content a PackIncludedModel can be given as its type.
 */
package app.pack.ui;

public enum IncludedType {
    COUNTRIES,
    SOCIAL
}

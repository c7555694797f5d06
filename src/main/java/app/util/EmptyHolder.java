/*
 * Final class with no fields, constructors or methods declared.
 */
package app.util;

public final class EmptyHolder {
}

/*
 * Empty abstract generic base class with one type parameter and no members.
 */
package app.base2;

public abstract class GenericBase<T> {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package sa.dalnevan.vm.util;

public final class ReservedUtils {
}

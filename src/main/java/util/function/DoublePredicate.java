/*
 * Tests a primitive double value, returning true or false.
 */
package util.function;

public interface DoublePredicate {

    boolean test(double value);

}

/*
 * Contract for any object that can supply a title as a string.
 */
package callbacks2;

public interface Titled {

    String getTitle();

}

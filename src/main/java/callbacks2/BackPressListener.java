/*
 * Back-press callback that returns a boolean to whoever dispatches the press.
 */
package callbacks2;

public interface BackPressListener {

    boolean onBackPressed();

}

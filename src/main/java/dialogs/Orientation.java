/*
 * Names two layout directions: horizontal and vertical.
 */
package dialogs;

public enum Orientation {
    HORIZONTAL, VERTICAL
}

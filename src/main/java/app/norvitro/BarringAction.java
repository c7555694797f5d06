/*
 * Direction of a change to a barred list: add or remove entries.
 */
package app.norvitro;

public enum BarringAction {
    Add, Remove
}

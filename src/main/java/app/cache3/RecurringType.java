/*
 * Distinguishes non-recurring from recurring, with ordinals 0 and 1 respectively.
 */
package app.cache3;

public enum RecurringType {
    NonRecurring ,
    Recurring;
}

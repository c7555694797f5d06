package app.period;

/**
 * Step of a time axis: which part of a date its labels show (day of month, month or year), or no
 * label at all.
 */
public enum Period {
    Nothing,
    DAY,
    MONTH,
    YEAR
}

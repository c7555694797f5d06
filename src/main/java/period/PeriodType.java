package period;

/**
 * Time window of the payment history chart: the last 30 days (one bar a day), or the last 6 or
 * 12 months (one bar a month).
 */
public enum PeriodType {
    DAYS30,
    MONTH6,
    MONTH12
}

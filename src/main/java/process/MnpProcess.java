package process;

/**
 * The kind of port request sent to the MNP API (its name() is the request's process value):
 * the customer's own number, or a family line's.
 */
public enum MnpProcess {
    Regular,
    Family
}

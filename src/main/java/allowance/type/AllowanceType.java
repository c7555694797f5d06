/*
 * Lists the three allowance kinds as enum constants, in declaration order.
 */
package allowance.type;

public enum AllowanceType {
    AUTO_TOP_UP,
    TOP_UP,
    OneOffAllowance
}

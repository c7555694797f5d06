/*
 * Four pack categories with no fields, methods or per-constant data.
 */
package sa.dalnevan.vm.ui.pack_buy.type;

public enum PackCategory {
    DATA,
    LOCAL_CALLS,
    INTERNATIONAL_CALLS,
    MIX
}

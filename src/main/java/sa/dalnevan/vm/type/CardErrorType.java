/*
 * Enum with a single constant, CARD_ERROR_TYPE, which has no serialized name or value.
 */
package sa.dalnevan.vm.type;

public enum CardErrorType {

    CARD_ERROR_TYPE,
}

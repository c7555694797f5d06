/*
 * Declares no fields or methods, so instances carry no data.
 */
package sa.dalnevan.vm.model;

public class EmptyRecord {
}

/*
 * Three constants naming where data is taken from, including a combined cache-then-API choice.
 */
package sa.dalnevan.vm.type;

public enum DataSource {
    API,
    CACHE,
    CACHE_THEN_API
}

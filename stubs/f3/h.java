// Stand-in for the Dynatrace agent (not served by Maven Central): its DataCollectionLevel under the obfuscated
// name f3.h.
package f3;

public enum h { OFF, PERFORMANCE, USER_BEHAVIOR }

// Stand-in for the Dynatrace agent's DataCollectionLevel (not served by Maven Central).
package monitoring;

public enum DataCollectionLevel {
    OFF, PERFORMANCE, USER_BEHAVIOR
}

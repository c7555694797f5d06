package params;

/**
 * Legacy scanning options of the mobile scanners. The reader ignores them (ScanConfig keeps none),
 * so the class carries no settings.
 */
public class ProgressStep {
}

/*
 * Supplies a MeasurementPoint on demand; the implementation decides where its values come from.
 */
package measurement;

public interface MeasurementProvider {
    MeasurementPoint getMeasurement();
}

/*
 * Names four document capture steps; no values or behaviour are attached.
 */
package document;

public enum CaptureStep {
    OCR,
    SIGNATURE,
    ID,
    PASS
}

package core;

/** Receives the SDK's diagnostics; the settings hold none (their getter answers null). */
public interface DiagnosticsHandler {
}

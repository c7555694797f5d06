package scanner;

import androidx.annotation.NonNull;

/**
 * What one camera scan of the reader does: the scenario it runs (one of the licensed scenarios,
 * e.g. "Ocr" or "FullProcess"). Built with Builder, given to DocumentReader.showScanner.
 */
public class ScanConfig {
    @NonNull
    private final String scenario;

    private ScanConfig(@NonNull String scenario) {
        this.scenario = scenario;
    }

    @NonNull
    public String getScenario() {
        return scenario;
    }

    public static class Builder {
        private final String scenario;

        public Builder(@NonNull String scenario) {
            this.scenario = scenario;
        }

        public ScanConfig build() {
            return new ScanConfig(scenario != null ? scenario : "");
        }
    }
}

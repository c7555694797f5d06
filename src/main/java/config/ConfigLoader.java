package config;

import androidx.annotation.Nullable;

import app.docreader.model.DocumentTypeInfo2;

import com.regula.documentreader.api.DocumentReader;

/**
 * The reader's scenarios: parses those the licence check lists, and finds the one the processing
 * options name.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** a scenario as the core lists it (a JSON object); null when it can't be parsed */
    @Nullable
    public static DocumentTypeInfo2 parseScenario(String scenario) {
        return scenario == null || scenario.isEmpty() ? null : DocumentTypeInfo2.fromJson(scenario);
    }

    /** the licensed scenario that the processing options name, or null */
    @Nullable
    public static DocumentTypeInfo2 getDocumentTypeInfo() {
        String name = DocumentReader.getInstance().getProcessingOptions().getScenario();
        for (DocumentTypeInfo2 info : DocumentReader.getInstance().pendingResults) {
            if (info != null && name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }
}

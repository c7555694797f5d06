package app.valvono.params;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.internal.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import qualitycheck.CheckNames;

/**
 * Quality checks thresholds object, serialized by {@link #toJson()}.
 */
public class QualityThresholds {

    /**
     * DPI quality check setting
     */
    @Nullable
    public Integer dpiThreshold;

    /**
     * Angle quality check setting
     */
    @Nullable
    public Integer angleThreshold;

    /**
     * Focus quality check setting
     */
    @Nullable
    public Boolean focusCheck;

    /**
     * Glare quality check setting
     */
    @Nullable
    public Boolean glaresCheck;

    /**
     * Colorness quality check setting
     */
    @Nullable
    public Boolean colornessCheck;

    /**
     * Moire quality check setting
     */
    @Nullable
    public Boolean moireCheck;

    /**
     * Expected pass quality check setting
     */
    @Nullable
    public int[] expectedPass;

    /**
     * Document bounds offset settings
     */
    public Integer documentPositionIndent;

    /**
     * Turns check codes into names for the JSON. A null array gives an empty one. Codes with no
     * name are dropped and duplicates are kept, so three codes with one unnamed give two names.
     */
    private static String[] toPassNames(int[] checks) {
        if (checks != null) {
            List<String> result = new ArrayList<>();
            for (int i : checks) {
                String name = CheckNames.checkName(i);
                if (name != null)
                    result.add(name);
            }
            return result.toArray(new String[0]);
        } else {
            return new String[0];
        }
    }

    /**
     * Builds a new JSONObject on each call. expectedPass is always written as an array, which is
     * empty when no codes are set.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        JsonUtils.putValue(result, "dpiThreshold", dpiThreshold);
        JsonUtils.putValue(result, "angleThreshold", angleThreshold);
        JsonUtils.putValue(result, "focusCheck", focusCheck);
        JsonUtils.putValue(result, "glaresCheck", glaresCheck);
        JsonUtils.putValue(result, "colornessCheck", colornessCheck);
        JsonUtils.putValue(result, "moireCheck", moireCheck);
        JsonUtils.putValue(result, "documentPositionIndent", documentPositionIndent);
        JsonUtils.putArray(result, "expectedPass", toPassNames(expectedPass));
        return result;
    }
}

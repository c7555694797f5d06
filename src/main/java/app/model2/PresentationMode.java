/*
 * Three presentation modes, each tied to a wire string that Gson reads and writes and getValue
 * returns; FULLSCREEN maps to "Default".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public enum PresentationMode {
    @SerializedName("Modal")
    MODAL("Modal"),
    @SerializedName("Default")
    FULLSCREEN("Default"),
    @SerializedName("FlowBar")
    FLOWBAR("FlowBar");

    private final String id;

    PresentationMode(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }
}

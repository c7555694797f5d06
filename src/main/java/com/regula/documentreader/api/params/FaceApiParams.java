package com.regula.documentreader.api.params;

import org.json.JSONObject;

import com.regula.documentreader.api.internal.utils.JsonUtils;

/**
 * Where and how the reader compares the document's portrait with a face (the face service's
 * address and mode); sent as "faceApi" with the processing options.
 */
public class FaceApiParams {
    public String url;
    public String mode = "match";

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, "url", this.url);
        JsonUtils.putValue(jsonObject, "mode", this.mode);
        return jsonObject;
    }
}

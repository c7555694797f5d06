/*
 * Holds one feature check's type, feature type and result, as read by getFeatureStatus.
 */
package app.docreader.model;

import org.json.JSONObject;

public class FeatureResult {

	public int result;                   // result
	public int type;                     // type
	public int featureType;              // feature type

	/**
	 * Null input gives null; missing keys read as 0.
	 */
	public static FeatureResult fromJson(JSONObject data) {
		if (data != null) {
			FeatureResult result = new FeatureResult();
			result.featureType = data.optInt("featureType");
			result.result = data.optInt("result");
			result.type = data.optInt("type");

			return result;
		}
		return null;
	}
}

/*
 * Immutable description of a document type, built from a JSON string by fromJson. It carries names
 * and caption, whether the type spans several pages, frame proportions for portrait, landscape and
 * double-page spreads, the frame orientation, and flags for the UV torch, face extraction, series
 * processing and manual cropping.
 */
package app.docreader.model;

import androidx.annotation.FloatRange;

import app.support.AppLogger;

import org.json.JSONObject;

public class DocumentTypeInfo2 {
	public final String caption;
	public final String description;
	public final boolean multiPage;
	public final int frameOrientation;                // Frame orientation
	@FloatRange(from = 0.0)
	public final double frameKwhLandscape;
	@FloatRange(from = 0.0)
	public final double frameKwhPortrait;
	@FloatRange(from = 0.0)
	public final double doublePageSpreadKwhPortrait;
	@FloatRange(from = 0.0)
	public final double doublePageSpreadKwhLandscape;
	public final boolean uvTorch;
	public final boolean faceExt;
	public final boolean seriesProcessMode;
	public final boolean manualCrop;
	public final String name;

	public DocumentTypeInfo2(String name, String caption, String description, int multiPage,
							 double frameKwhLandscape, double frameKwhPortrait,
							 double doublePageSpreadKwhPortrait, double doublePageSpreadKwhLandscape,
							 int frameOrientation,
							 boolean uvTorch,
							 boolean faceExt,
							 boolean seriesProcessMode, boolean manualCrop) {
		super();

		this.name = name;
		this.caption = caption;
		this.description = description;
		// Only exactly 1 means multi-page; 0, 2 or any other value gives false.
		this.multiPage = multiPage == 1;
		this.frameKwhLandscape = frameKwhLandscape;
		this.frameKwhPortrait = frameKwhPortrait;
		this.doublePageSpreadKwhPortrait = doublePageSpreadKwhPortrait;
		this.doublePageSpreadKwhLandscape = doublePageSpreadKwhLandscape;
		this.frameOrientation = frameOrientation;
		this.uvTorch = uvTorch;
		this.faceExt = faceExt;
		this.seriesProcessMode = seriesProcessMode;
		this.manualCrop = manualCrop;

	}

	/**
	 * Any exception is logged and null is returned, so callers must check the result for null.
	 */
	public static DocumentTypeInfo2 fromJson(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			String description = obj.optString("desc");
			// Missing keys read as 0, false or an empty string, but missing frame doubles read as
			// NaN, not 0.
			int multiPageOff = obj.optInt("multiPageOff");
			String name = obj.optString("name");
			String caption = obj.optString("caption");
			int frameOrientation = obj.optInt("frameOrientation");
			double frameKwhLandscape = obj.optDouble("frameKWHLandscape");
			double frameKwhPortrait = obj.optDouble("frameKWHPortrait");
			boolean uvTorch = obj.optBoolean("UVTorch");
			// Only the integer 1 turns face extraction on; a missing key defaults to 0.
			boolean faceExt = obj.optInt("faceExt", 0) == 1;
			boolean seriesProcessMode = obj.optBoolean("seriesProcessMode");

			double frameKWHDoublePageSpreadLandscape = obj.optDouble("frameKWHDoublePageSpreadLandscape");
			double frameKWHDoublePageSpreadPortrait = obj.optDouble("frameKWHDoublePageSpreadPortrait");

			boolean manualCrop = obj.optBoolean("manualCrop");

			// The JSON stores the inverse flag: multiPageOff 1 passes 0 and yields multiPage
			// false, while 0 or a missing key passes 1 and yields true. The portrait spread value
			// goes before landscape to match the constructor's order.
			return new DocumentTypeInfo2(name, caption, description, multiPageOff == 1 ? 0 : 1,
					frameKwhLandscape, frameKwhPortrait,
					frameKWHDoublePageSpreadPortrait, frameKWHDoublePageSpreadLandscape,
					frameOrientation,
					uvTorch,
					faceExt,
					seriesProcessMode, manualCrop);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		return null;
	}
}

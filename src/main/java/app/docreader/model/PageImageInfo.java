/*
 * Geometry and quality data for one page image: size, dpi, angle, quality indicators, page index,
 * and a center plus four corner points. fromJson and toJson use the same keys, so an object
 * written by toJson can be read back with fromJson.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.internal.utils.JsonUtils;

import org.json.JSONObject;

public class PageImageInfo {
	public int docFormat;               // doc format
	public int width;                   // image width
	public int height;                  // image height
	public int dpi;                     // image dpi
	public int inverse;                 // inverse flag
	public int perspectiveTr;           // perspective transformation
	public int objArea;                 // object area
	public int objIntAngleDev;          // object internal angle deviation
	public int resultStatus;                // result status
	public int pageIdx;                 // page index
	public double angle;                // angle
	@Nullable
	public Point center;              // center
	/**
	 * Corners start as empty points when built directly; fromJson replaces all four, and the
	 * center, with what Point.fromJson returns.
	 */
	@Nullable
	public Point leftTop = new Point();     // left top corner
	@Nullable
	public Point leftBottom = new Point();  // left bottom corner
	@Nullable
	public Point rightTop = new Point();        // right top corner
	@Nullable
	public Point rightBottom = new Point();    // right bottom corner

	@Nullable
	public static PageImageInfo fromJson(JSONObject data) {
		// Null input gives null. Missing integer keys read as 0, and a missing Angle reads as NaN.
		if (data != null) {
			PageImageInfo info = new PageImageInfo();
			// Keys are capitalised except docFormat and page_idx; a misspelt key yields the
			// default without any error.
			info.docFormat = data.optInt("docFormat");
			info.width = data.optInt("Width");
			info.height = data.optInt("Height");
			info.angle = data.optDouble("Angle");
			info.inverse = data.optInt("Inverse");
			info.perspectiveTr = data.optInt("PerspectiveTr");
			info.objArea = data.optInt("ObjArea");
			info.objIntAngleDev = data.optInt("ObjIntAngleDev");
			info.resultStatus = data.optInt("ResultStatus");
			info.dpi = data.optInt("Dpi");

			info.center = Point.fromJson(data.optJSONObject("Center"));
			info.leftTop = Point.fromJson(data.optJSONObject("LeftTop"));
			info.leftBottom = Point.fromJson(data.optJSONObject("LeftBottom"));
			info.rightTop = Point.fromJson(data.optJSONObject("RightTop"));
			info.rightBottom = Point.fromJson(data.optJSONObject("RightBottom"));

			info.pageIdx = data.optInt("page_idx");
			return info;
		}
		return null;
	}


	
	/**
	 * Writes every scalar, but writes each point only when it is not null, so a null center is
	 * left out rather than written as null.
	 */
	public JSONObject toJson(){
		JSONObject obj = new JSONObject();
		
		JsonUtils.putValue(obj, "docFormat", docFormat);
		JsonUtils.putValue(obj, "Width",width);
		JsonUtils.putValue(obj, "Height",height);
		JsonUtils.putValue(obj, "Angle",angle);
		JsonUtils.putValue(obj, "Inverse",inverse);
		JsonUtils.putValue(obj, "PerspectiveTr",perspectiveTr);
		JsonUtils.putValue(obj, "ObjArea",objArea);
		JsonUtils.putValue(obj, "ObjIntAngleDev",objIntAngleDev);
		JsonUtils.putValue(obj, "ResultStatus",resultStatus);
		JsonUtils.putValue(obj, "page_idx",pageIdx);
		JsonUtils.putValue(obj, "Dpi",dpi);

		
		if (center != null) {
			JSONObject centerJson = center.toJson();

			JsonUtils.putValue(obj, "Center", centerJson);
		}
		
		if (leftTop != null) {
			JSONObject leftTopJson = leftTop.toJson();

			JsonUtils.putValue(obj, "LeftTop",leftTopJson);
		}
		
		if (leftBottom != null) {
			JSONObject leftBottomJson = leftBottom.toJson();

			JsonUtils.putValue(obj, "LeftBottom",leftBottomJson);
		}
		
		if (rightTop != null) {
			JSONObject rightTopJson = rightTop.toJson();

			JsonUtils.putValue(obj, "RightTop",rightTopJson);
		}
		
		if (rightBottom != null) {
			JSONObject rightBottomJson = rightBottom.toJson();

			JsonUtils.putValue(obj, "RightBottom",rightBottomJson);
		}
		
		
		
		return obj;
		
	}

}

package app.docreader.model;

import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.internal.utils.d_2;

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
	public Point2 center;              // center
	@Nullable
	public Point2 leftTop = new Point2();     // left top corner
	@Nullable
	public Point2 leftBottom = new Point2();  // left bottom corner
	@Nullable
	public Point2 rightTop = new Point2();        // right top corner
	@Nullable
	public Point2 rightBottom = new Point2();    // right bottom corner

	@Nullable
	public static PageImageInfo fromJson(JSONObject data) {
		if (data != null) {
			PageImageInfo info = new PageImageInfo();
			info.docFormat = data.optInt("docFormat");
			// Keys are case-sensitive and mix styles, as in Width versus page_idx. toJson writes
			// the same names so that a round trip works.
			info.width = data.optInt("Width");
			info.height = data.optInt("Height");
			// An absent Angle gives NaN, and absent int keys give 0.
			info.angle = data.optDouble("Angle");
			info.inverse = data.optInt("Inverse");
			info.perspectiveTr = data.optInt("PerspectiveTr");
			info.objArea = data.optInt("ObjArea");
			info.objIntAngleDev = data.optInt("ObjIntAngleDev");
			info.resultStatus = data.optInt("ResultStatus");
			info.dpi = data.optInt("Dpi");

			info.center = Point2.fromJson(data.optJSONObject("Center"));
			info.leftTop = Point2.fromJson(data.optJSONObject("LeftTop"));
			info.leftBottom = Point2.fromJson(data.optJSONObject("LeftBottom"));
			info.rightTop = Point2.fromJson(data.optJSONObject("RightTop"));
			info.rightBottom = Point2.fromJson(data.optJSONObject("RightBottom"));

			info.pageIdx = data.optInt("page_idx");
			return info;
		}
		return null;
	}


	
	/**
	 * The output uses the same keys that fromJson reads.
	 */
	public JSONObject toJson(){
		JSONObject obj = new JSONObject();
		
		d_2.h(obj, "docFormat", docFormat);
		d_2.h(obj, "Width",width);
		d_2.h(obj, "Height",height);
		d_2.h(obj, "Angle",angle);
		d_2.h(obj, "Inverse",inverse);
		d_2.h(obj, "PerspectiveTr",perspectiveTr);
		d_2.h(obj, "ObjArea",objArea);
		d_2.h(obj, "ObjIntAngleDev",objIntAngleDev);
		d_2.h(obj, "ResultStatus",resultStatus);
		d_2.h(obj, "page_idx",pageIdx);
		d_2.h(obj, "Dpi",dpi);

		
		// Null points are left out of the JSON instead of being written as null.
		if (center != null) {
			JSONObject centerJson = center.toJson();

			d_2.h(obj, "Center", centerJson);
		}
		
		if (leftTop != null) {
			JSONObject leftTopJson = leftTop.toJson();

			d_2.h(obj, "LeftTop",leftTopJson);
		}
		
		if (leftBottom != null) {
			JSONObject leftBottomJson = leftBottom.toJson();

			d_2.h(obj, "LeftBottom",leftBottomJson);
		}
		
		if (rightTop != null) {
			JSONObject rightTopJson = rightTop.toJson();

			d_2.h(obj, "RightTop",rightTopJson);
		}
		
		if (rightBottom != null) {
			JSONObject rightBottomJson = rightBottom.toJson();

			d_2.h(obj, "RightBottom",rightBottomJson);
		}
		
		
		
		return obj;
		
	}

}

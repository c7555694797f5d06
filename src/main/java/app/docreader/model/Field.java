/*
 * Plain data holder for one recognized document field: its value and alternate value, type, index
 * and status, the image regions and bounds it came from, and the section that contains it.
 */
package app.docreader.model;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Field {
	/**
	 * Marked NonNull but given no value here, so whoever builds a Field must assign it.
	 */
	@NonNull
	public Section section;                         // from container
	public int type = 0;
	/**
	 * -1 means no index has been set.
	 */
	public int index = -1;                                   // field index
	@Deprecated
	public int legacyType = 0;
	@Deprecated
	@NonNull
	public Map<Integer, Integer> codes = new HashMap<>();
	@NonNull
	public List<ImageRegion> regions = new ArrayList<>(); // region list
	@Nullable
	public Rect bounds;                                     // field bounds
	@Nullable
	public String text;                                     // field value
	@Nullable
	public String alternateText;                            // alternate value
	public int status = 0;                                   // field status
	@Nullable
	public Bounds extent;

}

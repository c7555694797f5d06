/*
 * Typed image region with optional rectangle bounds and an integer value.
 */
package app.docreader.model;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public class ImageRegion {
	@Nullable
	public Rect rect;                                       // region bounds
	public int type;
	public int value;

}

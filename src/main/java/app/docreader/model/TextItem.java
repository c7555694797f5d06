package app.docreader.model;

import androidx.annotation.Nullable;

/**
 * One text value keyed by id and type. The value may be null.
 */
public class TextItem {
	public int id;                                          // value id
	public int type;                                        // value type
	@Nullable
	public String value;                                    // value text

}

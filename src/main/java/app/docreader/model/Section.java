/*
 * A typed, indexed section of a layout with its fields, item triples, spans, optional label,
 * status, orientation and flags.
 */
package app.docreader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Section {
	public int type = 0;                                     // container type
	/**
	 * findSection chooses among same-typed sections by this index and prefers 0 when no index is
	 * requested.
	 */
	public int index = 0;                                    // index
	@NonNull
	public List<Field> fields = new ArrayList<>(); // contains fields
	@NonNull
	public List<IntTriple> items = new ArrayList<>();
	@NonNull
	public List<Span> spans = new ArrayList<>();     // spans
	@Nullable
	public String label;                                    // Label
	public int status = 0;

	public int orientation;
	public int flags;
}

/*
 * Page layout holding its size, a status defaulting to 2, the sections that DocumentResult
 * searches, and text items.
 */
package app.docreader.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Layout {
	public int width;
	public int height;
	public int status = 2;
	@NonNull
	public List<Section> sections = new ArrayList<>();
	@NonNull
	public List<TextItem> texts = new ArrayList<>();

	/**
	 * Sort containers by type
	 */
	  public void sortSections(final boolean curve) {
		// Sorts in place by section type, descending when curve is true and ascending otherwise;
		// equal types keep their order, as Collections.sort is stable.
		Collections.sort(sections, new Comparator<Section>() {
			@Override
			public int compare(Section o1, Section o2) {
				if (curve) {
					return Integer.valueOf(o2.type).compareTo(o1.type);
				}
				return Integer.valueOf(o1.type).compareTo(o2.type);
			}
		});
	}

}

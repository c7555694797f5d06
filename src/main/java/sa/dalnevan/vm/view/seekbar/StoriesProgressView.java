/*
 * Lays out a horizontal row of equal-width segments, one per story, with fixed gaps between them,
 * and highlights the segment at a given index. The count comes from the styled attribute at
 * construction or from setStoriesCount. Each change rebuilds all segments and drops any earlier
 * active state. setActiveSegment activates the matching index and deactivates every other segment.
 */
package sa.dalnevan.vm.view.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

import app.styles.StyleableIds;

public class StoriesProgressView extends LinearLayout {

    /**
     * One instance is shared by all segments: zero width with weight 1 splits the free width
     * equally, while spacers are a fixed 20 pixels.
     */
    private final LayoutParams segmentLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    private final LayoutParams spacerLayoutParams = new LayoutParams(20, LayoutParams.WRAP_CONTENT);
    private final List<PausableProgressView> segments = new ArrayList<>();

    private int storiesCount = -1;


    public StoriesProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.storiesProgressView);
        // Index 0 of the styleable array gives the count, 0 when absent.
        storiesCount = typedArray.getInt(0, 0);
        typedArray.recycle();

        rebuildSegments();
    }

    private PausableProgressView createSegment() {
        PausableProgressView segment = new PausableProgressView(getContext());
        segment.setLayoutParams(segmentLayoutParams);
        return segment;
    }

    private View createSpacer() {
        final View spacer = new View(getContext());
        spacer.setLayoutParams(spacerLayoutParams);
        return spacer;
    }

    private void rebuildSegments() {
        segments.clear();
        removeAllViews();

        // For 3 stories the children are segment, spacer, segment, spacer, segment: 5 views, of
        // which 3 are in segments. A count of 0 or less adds no children.
        for (int i = 0; i < storiesCount; i++) {
            PausableProgressView segment = createSegment();
            segments.add(segment);
            addView(segment);

            if (i + 1 < storiesCount) {
                addView(createSpacer());
            }
        }
    }

    /**
     * Looks the segment up by index; the passed view is the same object, since the indexes come
     * from iterating segments. An index outside the range leaves every segment deactivated.
     */
    private void updateSegmentState(int currentSegment, int index, PausableProgressView view) {
        PausableProgressView segment = segments.get(index);
        if (index == currentSegment) {
            segment.activate();
        } else {
            segment.deactivate();
        }
    }

    /**
     * sets the segment that's currently being displayed
     * @param segment index
     */
    public void setActiveSegment(int segment) {
        Stream.of(segments).forEachIndexed(
                (index, segmentView) -> updateSegmentState(segment, index, segmentView)
        );
    }

    public void setStoriesCount(int storiesCount) {
        this.storiesCount = storiesCount;
        rebuildSegments();
    }
}

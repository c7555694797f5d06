package pager;

/**
 * Told by a {@link SnapScrollListener} when the snapped page of a carousel changes.
 */
public interface PagerPositionListener {
    void onPageSelected(int position);
}

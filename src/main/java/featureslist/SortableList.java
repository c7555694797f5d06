package featureslist;

/** A page of the features pager whose list follows the sort chosen on the features screen. */
public interface SortableList {
    /** True sorts by votes (top rated first), false by date (most recent first). */
    void onSortChanged(boolean sortByTopVoted);
}

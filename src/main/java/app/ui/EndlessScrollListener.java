package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end, at most
 * once per growth of the item count.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    // The current offset index of data you have loaded
    private int currentPage = 0;

    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    // Sets the starting page index
    private int startingPageIndex = 0;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager){
        this.layoutManager=layoutManager;
    }
    /**
     * Staggered grids report one last position per span; this takes the largest. An empty array
     * gives 0.
     */
    public int findMax(int[] lastPositions) {
        //find maximum element
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;

    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy ){

        // dy<0 == scrolled up

        // dy>0 == scrolled down
        int totalItemCount = layoutManager.getItemCount();

        int lastVisibleItemPosition ;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition=findMax( lastVisibleItemPositions);
        }
        else if (layoutManager instanceof GridLayoutManager)
            lastVisibleItemPosition= ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
        else if(layoutManager instanceof LinearLayoutManager)
            lastVisibleItemPosition= ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();

        else lastVisibleItemPosition=0;

        // A shrinking count means the data was reset: paging restarts at startingPageIndex. An
        // empty list re-arms loading so the next growth counts as a finished load.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) { this.loading = true; }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check
        // to see if we have breached the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage);
            // Stays true until the count grows past previousTotalItemCount. A load that adds
            // nothing stops further requests.
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}

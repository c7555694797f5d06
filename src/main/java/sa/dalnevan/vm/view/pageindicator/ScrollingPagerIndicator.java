/*
 * Draws the page dots and keeps their count and current page in step with an attached
 * RecyclerView. attachToRecyclerView adds a scroll listener and, when the list has an adapter, an
 * adapter data observer. Each scroll calls updateCurrentPage, which takes the child whose
 * horizontal middle lies nearest the list's middle and passes its position to setCurrentPosition.
 * Adapter changes call updateCount, which resets the count through setDotCount and then recomputes
 * the page. The count and page can also be set directly, without a list. onMeasure sizes the view
 * for the visible slots, and onDraw picks the window of pages shown around the current one.
 */
package sa.dalnevan.vm.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of dots for the pages of a horizontal RecyclerView, the dot of the current page drawn
 * larger and in the selected colour. With more pages than {@link #setVisibleDotCount visible dots}
 * the row scrolls so that the current dot stays in view, and the dots at the edges of the row are
 * drawn smaller to show that more follow.
 */
public class ScrollingPagerIndicator extends View {

    /**
     * Never below 1 once set through setVisibleDotCount, so measuring and drawing always have at
     * least one slot.
     */
    private int visibleDotCount = 5;
    /**
     * Pixel sizes converted once from dp in the constructor.
     */
    private final float dotSize;
    private final float selectedDotSize;
    private final float spacing;
    @ColorInt
    private int dotColor = Color.LTGRAY;
    @ColorInt
    private int selectedDotColor = Color.DKGRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * currentPage is never negative, and is below itemCount whenever itemCount is positive.
     */
    private int itemCount;
    private int currentPage;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private RecyclerView.OnScrollListener scrollListener;
    @Nullable
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * The adapter the observer was registered with, kept so that detaching unregisters from that
     * adapter even if the list has since been given another one.
     */
    @Nullable
    private RecyclerView.Adapter<?> observedAdapter;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        selectedDotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setVisibleDotCount(int visibleDotCount) {
        this.visibleDotCount = Math.max(1, visibleDotCount);
        // Layout is requested because the measured width depends on the number of visible slots.
        requestLayout();
    }

    public void setDotColor(@ColorInt int dotColor) {
        this.dotColor = dotColor;
        invalidate();
    }

    public void setSelectedDotColor(@ColorInt int selectedDotColor) {
        this.selectedDotColor = selectedDotColor;
        invalidate();
    }

    public void setDotCount(int count) {
        itemCount = count;
        // Pulls the page back into range, for example a count of 0 gives min(page, -1) = -1, then
        // max(0, -1) = 0.
        currentPage = Math.max(0, Math.min(currentPage, count - 1));
        // The width depends on the count through onMeasure, so a new layout is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Positions outside the current count are ignored, and an unchanged position skips the
        // redraw.
        if (position != currentPage && position >= 0 && position < itemCount) {
            currentPage = position;
            invalidate();
        }
    }

    /** Follows the pages of the list: its item count and the item nearest to its centre. */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Detaching first keeps listeners from piling up on repeated calls; passing null therefore
        // only detaches.
        detachFromRecyclerView();
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateCurrentPage();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The adapter is read once here; an adapter set on the list later is not observed until
        // this method is called again.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Only these three callbacks are handled; onItemRangeChanged and onItemRangeMoved are
            // left to the base class and trigger no recount.
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateCount();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int count) {
                    updateCount();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int count) {
                    updateCount();
                }
            };
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
        }
        // Initial sync of count and page.
        updateCount();
    }

    public void detachFromRecyclerView() {
        if (recyclerView != null) {
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            // Uses the stored adapter rather than asking the list again.
            RecyclerView.Adapter<?> adapter = observedAdapter;
            if (adapter != null && dataObserver != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
        }
        // The fields are cleared even when no list was attached.
        recyclerView = null;
        scrollListener = null;
        dataObserver = null;
        observedAdapter = null;
    }

    private void updateCount() {
        // No list or no adapter gives zero dots.
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        setDotCount(adapter == null ? 0 : adapter.getItemCount());
        // The page is recomputed after the count because setDotCount may have clamped it.
        updateCurrentPage();
    }

    private void updateCurrentPage() {
        // Only LinearLayoutManager and its subclasses are followed; with any other manager the
        // page stays as it is.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Child left and right edges are relative to the list, so they compare directly with half
        // its width; padding is not taken into account.
        float center = recyclerView.getWidth() / 2f;
        int best = RecyclerView.NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Example: a list 1000 px wide has its centre at 500, and a child from 300 to 900 has
            // its middle at 600, giving a distance of 100.
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            // The strict comparison means a tie goes to the earlier child in layout order.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = layoutManager.getPosition(child);
            }
        }
        // With no laid-out children the page is left unchanged.
        if (best != RecyclerView.NO_POSITION) {
            setCurrentPosition(best);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.min(itemCount, visibleDotCount);
        // Only the current dot is wider. Example with 3 slots: 2 × (6 + 8) + 8 = 36 dp plus
        // padding, truncated to whole pixels.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, dots - 1) * (dotSize + spacing) + selectedDotSize);
        int height = (int) (getPaddingTop() + getPaddingBottom() + selectedDotSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one page or none, nothing is drawn, though the measured space remains.
        if (itemCount <= 1) {
            return;
        }
        // Example for the window below: with 10 pages and 5 slots, page 7 gives first = 7 − 2 = 5,
        // page 9 gives min(5, 7) = 5, and page 1 gives max(0, −1) = 0.
        int dots = Math.min(itemCount, visibleDotCount);
        // first page shown in the row, keeping the current one as near the middle as the ends allow
        int first = Math.max(0, Math.min(itemCount - dots, currentPage - dots / 2));
        float step = dotSize + spacing;
        float rowWidth = (dots - 1) * step;
        // The row is centred on the view's middle; padding is not used when drawing.
        float startX = getWidth() / 2f - rowWidth / 2f;
        float cy = getHeight() / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < dots; i++) {
            int page = first + i;
            // In right-to-left layout the row is mirrored, so the first page shown is drawn
            // rightmost.
            float cx = rtl ? startX + rowWidth - i * step : startX + i * step;
            float size = dotSize;
            if (page == currentPage) {
                size = selectedDotSize;
            } else if ((i == 0 && first > 0) || (i == dots - 1 && first + dots < itemCount)) {
                size = dotSize * 0.6f;
            }
            paint.setColor(page == currentPage ? selectedDotColor : dotColor);
            canvas.drawCircle(cx, cy, size / 2f, paint);
        }
    }
}

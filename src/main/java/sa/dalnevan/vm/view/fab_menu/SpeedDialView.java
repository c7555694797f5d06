/*
 * Vertical LinearLayout that holds the main button at the bottom and one row per action above it.
 * addActionItem builds each row with createActionView and inserts it at the top; actionItems and
 * actionViews grow and shrink together. setOpen is the single switch for the open flag: it fades
 * rows in or hides them and rotates the main button. Taps on a row's label or button go through
 * onActionClicked, which asks the listener and closes the dial unless told to stay open.
 */
package sa.dalnevan.vm.view.fab_menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating action button that opens a column of smaller labelled action buttons above it (a speed
 * dial). Tapping the main button opens or closes the column; tapping an action tells the
 * {@link OnActionSelectedListener}, and the column closes unless the listener answers true.
 */
public class SpeedDialView extends LinearLayout {

    /**
     * With no listener set, every tap closes the dial.
     */
    public interface OnActionSelectedListener {
        /** @return true to keep the speed dial open */
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }

    private final FloatingActionButton mainFab;
    private final List<SpeedDialActionItem> actionItems = new ArrayList<>();
    /**
     * Holds the rows in the order they were added, which is the reverse of their order on screen.
     * setOpen and clearActionItems work on this list, not on all child views, so the main button
     * is never touched by them.
     */
    private final List<View> actionViews = new ArrayList<>();
    private boolean open;
    @Nullable
    private OnActionSelectedListener onActionSelectedListener;

    public SpeedDialView(Context context) {
        this(context, null);
    }

    public SpeedDialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        // Lets children draw beyond this layout's bounds rather than being cut at its edges.
        setClipChildren(false);
        mainFab = new FloatingActionButton(context);
        mainFab.setImageResource(android.R.drawable.ic_input_add);
        mainFab.setOnClickListener(v -> toggle());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        // Added in the constructor, so it is the first child, and later rows are inserted before
        // it.
        addView(mainFab, params);
    }

    public FloatingActionButton getMainFab() {
        return mainFab;
    }

    public void setOnActionSelectedListener(@Nullable OnActionSelectedListener listener) {
        this.onActionSelectedListener = listener;
    }

    public List<SpeedDialActionItem> getActionItems() {
        // Returns a copy, so changing the returned list does not add or remove actions.
        return new ArrayList<>(actionItems);
    }

    /** Adds the action at the top of the column. */
    public void addActionItem(SpeedDialActionItem item) {
        actionItems.add(item);
        View row = createActionView(item);
        actionViews.add(row);
        // Index 0 puts the newest action at the top: adding A and then B gives the order B, A,
        // main button.
        addView(row, 0);
        // A row added while the dial is open appears at once, without the fade.
        row.setVisibility(open ? VISIBLE : GONE);
    }

    public void clearActionItems() {
        // Removes only the action rows, and the main button stays.
        for (View view : actionViews) {
            removeView(view);
        }
        actionViews.clear();
        actionItems.clear();
    }

    private int dp(float value) {
        // The result is truncated to whole pixels, so 8dp at density 1.5 gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View createActionView(SpeedDialActionItem item) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.END;
        rowParams.bottomMargin = dp(8);
        row.setLayoutParams(rowParams);

        String label = item.getLabel(context);
        // Items without a label get a row that holds only the button.
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setPadding(dp(8), dp(4), dp(8), dp(4));
            // Without a colour, the label keeps the TextView's default, with no rounded
            // background.
            if (item.getLabelBackgroundColor() != SpeedDialActionItem.RESOURCE_NOT_SET) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(4));
                background.setColor(item.getLabelBackgroundColor());
                labelView.setBackground(background);
            }
            // Tapping the label works the same as tapping the button.
            labelView.setOnClickListener(v -> onActionClicked(item));
            LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.setMarginEnd(dp(8));
            row.addView(labelView, labelParams);
        }

        FloatingActionButton fab = new FloatingActionButton(context);
        // The button takes the item's id, so it can be found by that id in the view tree.
        fab.setId(item.getId());
        fab.setImageResource(item.getFabImageResource());
        if (item.getFabBackgroundColor() != SpeedDialActionItem.RESOURCE_NOT_SET) {
            fab.setBackgroundTintList(ColorStateList.valueOf(item.getFabBackgroundColor()));
        }
        // A size of 0 or less falls back to the mini button, and anything above 0 is used as a
        // custom diameter.
        if (item.getFabSize() > 0) {
            fab.setCustomSize(item.getFabSize());
        } else {
            fab.setSize(FloatingActionButton.SIZE_MINI);
        }
        fab.setOnClickListener(v -> onActionClicked(item));
        row.addView(fab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void onActionClicked(SpeedDialActionItem item) {
        // The listener is asked first; the dial closes when there is no listener or when it
        // returns false.
        boolean keepOpen = onActionSelectedListener != null && onActionSelectedListener.onActionSelected(item);
        if (!keepOpen) {
            close();
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        if (open) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // Repeated open() or close() calls do nothing, so animations are not restarted.
        if (this.open == open) {
            return;
        }
        this.open = open;
        for (View view : actionViews) {
            // Stops a fade still running from an earlier open, so it cannot keep changing alpha
            // after the new state is set.
            view.animate().cancel();
            if (open) {
                view.setAlpha(0f);
                view.setVisibility(VISIBLE);
                // Rows fade in from alpha 0 over 150 ms, but are hidden at once on close, with no
                // fade-out.
                view.animate().alpha(1f).setDuration(150).start();
            } else {
                view.setVisibility(GONE);
            }
        }
        // Rotates the main button to 45 degrees while open and back to 0 when closed.
        mainFab.animate().rotation(open ? 45f : 0f).setDuration(150).start();
    }

    /** Shows the whole speed dial (closed). */
    public void show() {
        setVisibility(VISIBLE);
        // Does not open the dial; it returns in whatever open state it was left in, which is
        // closed after hide().
        mainFab.show();
    }

    /** Hides the whole speed dial, closing it first. */
    public void hide() {
        // Closing first resets the rows and the rotation, so a later show() starts closed.
        close();
        mainFab.hide();
        setVisibility(GONE);
    }
}

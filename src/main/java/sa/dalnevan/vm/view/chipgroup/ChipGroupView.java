/*
 * Keeps at most one ChipView child checked, like a radio group laid out as a LinearLayout. Chips
 * come from ChipItem values through setItems, or are added directly. The hierarchy listener gives
 * each added chip an id if it has none and attaches the shared ChildCheckedListener, then detaches
 * it when the chip is removed. When a chip becomes checked, that listener unchecks the previously
 * recorded chip, stores the new id in checkedId and notifies the group's own listener, with the
 * updating flag suppressing the old chip's callback.
 */
package sa.dalnevan.vm.view.chipgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import sa.dalnevan.vm.util.LogUtils;

public class ChipGroupView extends LinearLayout {

    private ChipView.OnCheckedChangeListener checkedChangeListener;
    private OnCheckedChangeListener checkedListener;
    private HierarchyChangeListener hierarchyListener;
    private int checkedId = View.NO_ID;
    private boolean updating = false;

    public ChipGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildren();
    }

    private ChipView createChip(ChipItem item) {
        ChipView view = new ChipView(getContext());
        view.setId(item.getId());
        view.setImage(item.getImageRes());
        view.setText(item.getTextRes());
        return view;
    }

    private void initChildren() {
        checkedChangeListener = new ChildCheckedListener();
        hierarchyListener = new HierarchyChangeListener();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setChildChecked(int viewId, boolean value) {
        View view = findViewById(viewId);
        if (view != null && view instanceof ChipView) {
            ((ChipView) view).setChecked(value);
        }
    }

    private void setCheckedId(@IdRes int viewId) {
        checkedId = viewId;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, checkedId);
        }
    }

    @Override
    public void addView(View child) {
        // Only this one-argument overload is overridden. A chip that arrives already checked takes
        // over the selection and unchecks the chip that was checked before it.
        if (child instanceof ChipView) {
            ChipView chip = (ChipView) child;
            if (chip.isChecked()) {
                updating = true;
                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false);
                }
                updating = false;
                setCheckedId(chip.getId());
            }
        }
        super.addView(child);
    }

    public void check(int id) {
        // Passing NO_ID clears the selection, and passing the already checked id does nothing.
        // Checking the new chip fires its widget listener, which records the id and notifies the
        // group listener before checkedId is assigned here.
        if (id == View.NO_ID || (id != checkedId)) {
            if (checkedId != View.NO_ID) {
                setChildChecked(checkedId, false);
            }
            if (id != View.NO_ID) {
                setChildChecked(id, true);
            }
            checkedId = id;
        }
    }

    public int getIdAt(int index) {
        try {
            // An index out of range makes getChildAt return null, so the exception is logged and 0
            // is returned.
            return getChildAt(index).getId();
        } catch (Exception e) {
            LogUtils.logVerboseWithTag("firebase ", e.getLocalizedMessage());
        }

        return 0;
    }

    public void setItems(ChipItem... items) {
        // Cleared before the old chips are removed, so the new chips never try to uncheck an id
        // from the previous set. New chips start unchecked, so no selection remains.
        checkedId = View.NO_ID;
        removeAllViews();

        for (ChipItem item : items) {
            addView(createChip(item));
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ChipGroupView group, @IdRes int checkedId);
    }

    private class ChildCheckedListener implements ChipView.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(ChipView child) {
            // Ignores the callback of the chip being unchecked just below, which would otherwise
            // re-enter this method for that chip.
            if (updating) return;

            updating = true;
            if (checkedId != View.NO_ID) {
                setChildChecked(checkedId, false);
            }
            updating = false;
            int id = child.getId();

            // A chip that became unchecked leaves checkedId as it is; only a newly checked chip
            // moves the selection.
            if (child.isChecked()) {
                setCheckedId(id);
            }
        }
    }

    private class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == ChipGroupView.this && child instanceof ChipView) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }
                ((ChipView) child).setOnCheckedChangeWidgetListener(checkedChangeListener);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == ChipGroupView.this && child instanceof ChipView) {
                ((ChipView) child).setOnCheckedChangeWidgetListener(null);
            }
        }
    }

}

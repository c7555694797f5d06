/*
 * Binds the dialog's item list to rows that each hold a label and, for single- and multi-choice
 * lists, a radio button or check box. Each bind reads the row's text, colors, tints, checked state
 * and id from the dialog's builder, then moves the checkable to the side of the row that the
 * alignment and the current layout direction call for. Clicks and long presses on a row go to one
 * optional ItemListener, together with the row's position and item text.
 */
package app.choice;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import tint.TintHelper;
import okhttp.tracing.Trace;
import util.ViewUtils;

class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ItemHolder> {

    private final ChoiceDialog dialog;
    @LayoutRes private final int layoutRes;
    /**
     * Read from the builder once, at construction, so a later change to the builder's
     * itemAlignment does not reach this adapter.
     */
    private final ItemAlignment alignment;
    /**
     * Optional; while it is null, clicks do nothing and long presses report that they were not
     * handled.
     */
    private ItemListener listener;

    ChoiceAdapter(ChoiceDialog dialog, @LayoutRes int layoutRes) {
        this.dialog = dialog;
        this.layoutRes = layoutRes;
        this.alignment = dialog.builder.itemAlignment;
    }

    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final TextView label;
        final CompoundButton checkable;
        final ChoiceAdapter adapter;

        ItemHolder(View itemView, ChoiceAdapter adapter) {
            super(itemView);
            // Both views are found by id, so every row layout must contain them, with label a
            // TextView and checkable a CompoundButton.
            this.checkable = itemView.findViewById(ViewIds.checkable);
            this.label = itemView.findViewById(ViewIds.label);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Trace.enterClick(v);
            try {
                // NO_POSITION means the holder is no longer tied to an adapter slot, so the event
                // is dropped.
                if (adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    CharSequence text = null;
                    // Text falls back to null when items is null or the position is past its end,
                    // and the listener still gets the event.
                    if (adapter.dialog.builder.items != null && getAdapterPosition() < adapter.dialog.builder.items.size()) {
                        text = adapter.dialog.builder.items.get(getAdapterPosition());
                    }
                    adapter.listener.onItemEvent(adapter.dialog, v, getAdapterPosition(), text, false);
                }
            } finally {
                // Kept in a finally block so the trace is closed even when the listener throws.
                Trace.exitClick();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                CharSequence text = null;
                if (adapter.dialog.builder.items != null && getAdapterPosition() < adapter.dialog.builder.items.size()) {
                    text = adapter.dialog.builder.items.get(getAdapterPosition());
                }
                // The listener's return value decides whether the long press is consumed; with no
                // listener or no position, it is not consumed.
                return adapter.listener.onItemEvent(adapter.dialog, v, getAdapterPosition(), text, true);
            }
            return false;
        }
    }

    private boolean isRtl() {
        return this.dialog.getBuilder().getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void arrangeCheckable(ViewGroup itemRoot) {
        //noinspection ResourceType
        ((LinearLayout) itemRoot).setGravity(Gravity.CENTER_VERTICAL | alignment.getGravityInt());
        // Only rows with exactly two children are rearranged. The instanceof checks make a second
        // bind of the same recycled row do nothing, because once the checkable has moved it is no
        // longer at the index being tested.
        if (itemRoot.getChildCount() == 2) {
            if (alignment == ItemAlignment.END && !isRtl() && (itemRoot.getChildAt(0) instanceof CompoundButton)) {
                //Checkable at the end in LTR
                CompoundButton cb = (CompoundButton) itemRoot.getChildAt(0);
                itemRoot.removeView(cb);

                TextView title = (TextView) itemRoot.getChildAt(0);
                itemRoot.removeView(title);
                // Mirror the title's horizontal padding
                title.setPadding(title.getPaddingRight(), title.getPaddingTop(),
                        title.getPaddingLeft(), title.getPaddingBottom());

                // Re-adding in this order puts the title first and the checkable last. Example: a
                // title padded 16 left and 0 right becomes 0 left and 16 right, so the gap stays
                // beside the checkable.
                itemRoot.addView(title);
                itemRoot.addView(cb);
            } else if (alignment == ItemAlignment.START && isRtl() && (itemRoot.getChildAt(1) instanceof CompoundButton)) {
                //Checkable at the start in RTL
                CompoundButton cb = (CompoundButton) itemRoot.getChildAt(1);
                itemRoot.removeView(cb);

                TextView title = (TextView) itemRoot.getChildAt(0);
                itemRoot.removeView(title);
                // Use the title's right padding on both sides
                title.setPadding(title.getPaddingRight(), title.getPaddingTop(),
                        title.getPaddingRight(), title.getPaddingBottom());

                // Re-adding puts the checkable first. A title padded 4 left and 16 right ends up
                // padded 16 on both sides.
                itemRoot.addView(cb);
                itemRoot.addView(title);
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int index) {
        View itemView = holder.itemView;

        // A disabled row keeps its text but draws it at 40% of the item color's alpha, and both
        // the row and its checkable are disabled.
        final boolean disabled = ViewUtils.isIn(index, dialog.builder.disabledIndices);
        final int itemColor = disabled ? ViewUtils.adjustAlpha(dialog.builder.itemColor, 0.4f) : dialog.builder.itemColor;
        holder.itemView.setEnabled(!disabled);
        // Only SINGLE and MULTI touch the checkable; any other list type leaves it as inflated.
        // Each case casts it, so the layout must hold the matching RadioButton or CheckBox.
        switch (dialog.listType) {
            case SINGLE:
                RadioButton radioButton = (RadioButton) holder.checkable;
                // Single choice compares the row against one stored index, while MULTI checks
                // membership in the dialog's selected set.
                boolean selected = dialog.builder.selectedIndex == index;
                // A color state list, when set, takes priority over the single widget color.
                if (dialog.builder.widgetColorList != null) {
                    TintHelper.tintRadioButton(radioButton, dialog.builder.widgetColorList);
                } else {
                    TintHelper.tintRadioButtonWithColor(radioButton, dialog.builder.widgetColor);
                }
                radioButton.setChecked(selected);
                radioButton.setEnabled(!disabled);
                break;
            case MULTI:
                CheckBox checkBox = (CheckBox) holder.checkable;
                boolean checked = dialog.selectedIndices.contains(index);
                if (dialog.builder.widgetColorList != null) {
                    TintHelper.tintCheckBox(checkBox, dialog.builder.widgetColorList);
                } else {
                    TintHelper.tintCheckBoxWithColor(checkBox, dialog.builder.widgetColor);
                }
                checkBox.setChecked(checked);
                checkBox.setEnabled(!disabled);
                break;
        }
        // items is non-null here, because getItemCount reports zero rows when it is null.
        holder.label.setText(dialog.builder.items.get(index));
        holder.label.setTextColor(itemColor);
        dialog.setTypeface(holder.label, dialog.builder.itemFont);
        arrangeCheckable((ViewGroup) itemView);

        // When itemIds is set, a row past the end of the array gets id -1 instead of keeping the
        // id its recycled view had before.
        if (dialog.builder.itemIds != null) {
            if (index < dialog.builder.itemIds.length) {
                itemView.setId(dialog.builder.itemIds[index]);
            } else {
                itemView.setId(-1);
            }
        }
        final ViewGroup itemRoot = (ViewGroup) itemView;
        // Clears the background of whichever child is the checkable, since arrangeCheckable may
        // have moved it to either index.
        if (itemRoot.getChildCount() == 2) {
            if (itemRoot.getChildAt(0) instanceof CompoundButton) {
                itemRoot.getChildAt(0).setBackground(null);
            } else if (itemRoot.getChildAt(1) instanceof CompoundButton) {
                itemRoot.getChildAt(1).setBackground(null);
            }
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Each inflated row gets the dialog's item selector as its background; binding later
        // clears the checkable's own background.
        ViewUtils.setBackground(view, dialog.getItemSelector());
        return new ItemHolder(view, this);
    }

    void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dialog.builder.items != null ? dialog.builder.items.size() : 0;
    }

    interface ItemListener {
        /**
         * longPress is false for clicks; only long presses use the returned value, because the
         * click handler ignores it.
         */
        boolean onItemEvent(ChoiceDialog dialog, View itemView, int position, CharSequence text, boolean longPress);
    }
}

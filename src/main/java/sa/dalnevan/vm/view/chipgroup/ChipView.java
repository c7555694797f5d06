/*
 * A checkable chip that shows an icon and a label from an inflated binding. Its checked state is
 * mirrored into the view's selected state, which tints both icon and label in a primary or
 * secondary color with a 200 ms transition. A tap reaches performClick, which calls toggle. Toggle
 * only turns a chip on, so unchecking comes from setChecked called by the owner, such as
 * ChipGroupView. Each real change of checked state notifies the single widget listener, and colors
 * are applied only after the view's first layout.
 */
package sa.dalnevan.vm.view.chipgroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.binding.ChipViewBinding;

import sa.friendimobile.vm.R;

public class ChipView extends LinearLayout implements Checkable {

    private ChipViewBinding binding;
    /**
     * laidOut becomes true on the first onLayout and decides whether setSelected can repaint at
     * once. notifying marks that the listener is currently being called.
     */
    private boolean checked, notifying, laidOut;
    private OnCheckedChangeListener listener;

    public ChipView(Context context) {
        super(context);
        initView();
    }

    private void updateAppearance(boolean isSelected) {
        TransitionSet set = new AutoTransition();
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.setDuration(200 /*ms*/);

        // Starting the delayed transition before the colors change lets AutoTransition animate all
        // of the changes together over the chip layout.
        TransitionManager.beginDelayedTransition(binding.chipLayout, set);
        binding.chipLayout.requestLayout();
        if (isSelected) {
            binding.icChip.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                    R.color.color_text_interactive_primary)));
            binding.lblChip.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                    R.color.color_text_interactive_primary)));

        } else {

            binding.lblChip.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                    R.color.color_text_secondary)));

            binding.icChip.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                    R.color.color_text_secondary)));

        }
    }

    private void initView() {
        binding = ChipViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // isSelected() is still false here, so a new chip starts in the secondary colors.
        updateAppearance(isSelected());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The result of super.onTouchEvent is ignored. Consuming ACTION_DOWN keeps the rest of the
        // gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_UP:
                performClick();
                return true;
        }

        return false;
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any click listener already sees the new checked
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Setting the current value again does nothing, so no notification is sent.
        if (checked != isChecked) {
            checked = isChecked;
            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a listener
            if (notifying) {
                // A nested call from the listener updates the checked and drawable state, but it
                // neither notifies nor changes the selection itself.
                return;
            }

            notifying = true;
            if (listener != null) {
                listener.onCheckedChanged(ChipView.this);
            }

            notifying = false;

            // We change selected state once we have fired notifications so that if the user
            // calls setSelected() in the callback, it doesn't have any effect
            setSelected(isChecked);
        }
    }

    public void setImage(@DrawableRes int image) {
        binding.icChip.setImageResource(image);
    }

    /**
     * Package-private, so callers in this package set it. ChipGroupView clears it with null when
     * the chip is removed.
     */
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(final boolean isSelected) {
        super.setSelected(isSelected);

        // Before the first layout, the repaint is deferred to a one-shot global layout listener
        // that removes itself once it has run.
        if (laidOut) {
            updateAppearance(isSelected);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateAppearance(isSelected);
                }
            });
        }
    }

    /**
     * Changes only the selected look; the checked state and the listener are left untouched.
     */
    public void setSelectedState(boolean isSelected) {
        setSelected(isSelected);
    }

    public void setText(@StringRes int text) {
        binding.lblChip.setText(text);
    }

    @Override
    public void toggle() {
        // Only an unchecked chip is changed, so clicking a checked chip leaves it checked.
        if (!isChecked()) setChecked(!checked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ChipView chipView);
    }
}

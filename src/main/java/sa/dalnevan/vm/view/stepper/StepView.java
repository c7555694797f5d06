/*
 * A stepper item that inflates a two-text layout and shows one step either as a numbered badge or
 * as a wider "position label" text. Its label, position and starting status are read once from XML
 * attributes in the constructor. setStatus then picks which of the two text views is visible and
 * styles it. setName and setPosition only store values, so a caller must call setStatus afterwards
 * for the change to appear.
 */
package sa.dalnevan.vm.view.stepper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextPairBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

import app.styles.StyleableIds;

public class StepView extends ConstraintLayout {

    public StepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, context);
    }

    private TextPairBinding binding;
    private StepStatus status = StepStatus.TO_DO;
    private String label = null;
    private int position = -1;

    /**
     * Attribute indices follow the order of StyleableIds.stepViewAttrs: 0 is the label string
     * resource, 1 the position and 2 the status code. A missing label leaves label null, a missing
     * position leaves -1, and a missing status reads as 0, which is TO_DO.
     */
    private void initViews(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.stepViewAttrs);
        binding = TextPairBinding.bind(inflate(context, R.layout.stepper_item_view, this));
        int initStringRes = attributes.getResourceId(0, -1);
        if (initStringRes != -1) {
            label = context.getString(initStringRes);
        }
        position = attributes.getInt(1, -1);
        status = StepStatus.getEnum(attributes.getInt(2, 0));
        attributes.recycle();
        setElevation(6.0F);
        // Renders the initial status; it has to run after binding is assigned, because setStatus
        // reads binding's text views.
        setStatus(status);
    }

    /**
     * The argument is not stored in the status field, so that field keeps the value read from XML.
     */
    public void setStatus(StepStatus status) {
        switch (status) {
            case TO_DO:
                ViewUtils.hide(binding.doingTextView);
                ViewUtils.show(binding.textView);
                binding.textView.setText(Integer.toString(position));
                binding.textView.setTextColor(getResources().getColor(R.color.foreground_1));
                binding.textView.setBackground(getResources().getDrawable(R.drawable.stepper_item_to_do));
                break;
            case DONE:
                ViewUtils.hide(binding.doingTextView);
                ViewUtils.show(binding.textView);
                binding.textView.setText(Integer.toString(position));
                binding.textView.setTextColor(getResources().getColor(R.color.foreground_wallet));
                binding.textView.setBackground(getResources().getDrawable(R.drawable.stepper_item_done));
                break;
            case DOING:
                ViewUtils.hide(binding.textView);
                ViewUtils.show(binding.doingTextView);
                // With position 2 and label "Pay" this shows "2 Pay"; a null label is concatenated
                // as the text "null".
                binding.doingTextView.setText(position + " " + label);
                binding.doingTextView.setBackground(getResources().getDrawable(R.drawable.stepper_item_doing));
                break;
            default:
                break;
        }
    }

    public void setName(String name) {
        this.label = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public enum StepStatus {
        TO_DO(0), DOING(1), DONE(2);

        final int value;

        StepStatus(int value) {
            this.value = value;
        }

        /**
         * Codes 0, 1 and 2 map to TO_DO, DOING and DONE; any other code, such as 5, falls back to
         * DONE.
         */
        public static StepStatus getEnum(int value) {
            for (StepStatus v : values())
                if (v.getValue() == value)
                    return v;
            return DONE;
        }

        public int getValue() {
            return value;
        }
    }
}

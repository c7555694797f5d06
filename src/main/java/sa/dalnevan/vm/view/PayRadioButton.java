/*
 * A checkable row that inflates a title, subtitle, icon and radio button from a binding and
 * mirrors its own checked flag onto them. The constructor inflates the layout first and then
 * applies the XML attributes, because applying them writes into the bound views. setChecked and
 * toggle both store the flag and pass it to updateState, which marks the root selected and the
 * inner radio button checked. disable clears the check, hides the radio button and makes isEnabled
 * report false.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PayRadioButtonBinding;

import app.styles.StyleableIds;

import sa.dalnevan.vm.util.ViewUtils;

public class PayRadioButton extends ConstraintLayout implements Checkable {

    private PayRadioButtonBinding binding;
    private boolean checked = false;
    /**
     * This is the value isEnabled returns; only disable changes it, always from true to false.
     */
    private boolean enabled = true;

    public PayRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PayRadioButton);
        String title = a.getString(3);
        String details = a.getString(2);
        boolean checked = a.getBoolean(0, false);
        int icRes = a.getResourceId(1, -1);

        binding.title.setText(title);
        binding.subtitle.setText(details);
        // A missing icon attribute yields -1, so the icon keeps whatever image the layout gives
        // it.
        if (-1 != icRes) binding.icon.setImageResource(icRes);
        // Goes through setChecked so that the stored flag and both bound views start out in
        // agreement.
        setChecked(checked);

        a.recycle();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PayRadioButtonBinding.inflate(inflater, this, true);
        applyAttributes(context, attrs);
    }

    private void updateState(boolean checked) {
        binding.root.setSelected(checked);
        binding.radioButton.setChecked(checked);
    }

    public void disable() {
        setChecked(false);
        ViewUtils.hide(binding.radioButton);
        enabled = false;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateState(checked);
    }

    @Override
    public void toggle() {
        checked = !checked;
        updateState(checked);
    }
}

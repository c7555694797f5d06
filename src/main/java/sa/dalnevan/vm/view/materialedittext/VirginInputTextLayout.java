/*
 * A constraint layout that inflates a binding holding an input field plus title, note, validation
 * and image views, and sets them up once in the constructor from styled attributes.
 * initFromAttributes reads every attribute into fields before recycling the array, then applies
 * input type, texts, compound icons, editability and the visibility of title, note and validation.
 * Later calls such as setError, applyErrorState and showError swap the field background and toggle
 * validation and note visibility. The noteVisible field lets a note hidden by an error come back
 * when the error is cleared.
 */
package sa.dalnevan.vm.view.materialedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.TextInputLayoutBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

import app.styles.StyleableIds;

public class VirginInputTextLayout extends ConstraintLayout {

    /**
     * Holds a color resource id, not a color value; it is resolved with getResources().getColor
     * when applied to the field.
     */
    private Integer textColor;

    private Integer hintColor;

    private int leftIconRes;

    private int rightIconRes;

    private boolean rightIconEnabled;

    private boolean validationVisible;

    private String validationText;

    /**
     * Never assigned in this class, so it keeps its default of 0 and getCurrencyDouble divides by
     * 10^0 = 1.
     */
    private int decimalPlaces;

    private char decimalSeparator;

    private char groupingSeparator;

    private String currencySymbol;

    private boolean noteVisible;

    private boolean titleVisible;

    private String noteText;

    private String titleText;

    private String hintText;

    private boolean editable;

    private int inputType;

    /**
     * Stays null until initFromAttributes inflates the layout; several public methods return early
     * while it is null.
     */
    private TextInputLayoutBinding binding = null;

    private boolean leftIconEnabled;

    /**
     * Handed to replaceAll, so it is read as a regular expression rather than as a literal list of
     * characters.
     */
    private String ignoredChars = "";

    public VirginInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void hideValidation() {
        binding.textValidation.setVisibility(View.GONE);
    }

    /**
     * Clearing first means that with neither icon enabled no drawable is left; otherwise, for
     * example, left only gives (leftIconRes, 0) at start and end.
     */
    private void refreshCompoundDrawables() {
        clearCompoundDrawables();
        if (leftIconEnabled && !rightIconEnabled) { // with left icon only
            setCompoundDrawablesRes(leftIconRes, 0);
        } else if (!leftIconEnabled && rightIconEnabled) { // with right icon only
            setCompoundDrawablesRes(0, rightIconRes);
        } else if (leftIconEnabled && rightIconEnabled) { // with both icons
            setCompoundDrawablesRes(leftIconRes, rightIconRes);
        }
    }

    /**
     * Maps attribute values 0 to 3 onto InputType flags; any other value falls back to plain text,
     * like 0.
     */
    private void setInputTypeFromAttributeValue(int inputType) {
        switch (inputType) {
        case 0:
            binding.editValue.setInputType(InputType.TYPE_CLASS_TEXT);
            break;

        case 1:
            binding.editValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            break;

        case 2:
            binding.editValue.setInputType(InputType.TYPE_CLASS_PHONE);
            break;

        case 3:
            binding.editValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            break;

        default:
            binding.editValue.setInputType(InputType.TYPE_CLASS_TEXT);
            break;
        }
    }

    /**
     * Email input, as the inputType attribute value 3 sets it.
     */
    public void setEmailMode() {
        inputType = 3;
        setInputTypeFromAttributeValue(inputType);
    }

    /**
     * Phone input, as the inputType attribute value 2 sets it.
     */
    public void setPhoneMode() {
        inputType = 2;
        setInputTypeFromAttributeValue(inputType);
    }

    private void setValidationMessage(String message) {
        binding.textValidation.setText(message);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        // Watchers accumulate on the field, so adding the same one twice makes it fire twice.
        binding.editValue.addTextChangedListener(textWatcher);
    }

    public void clearCompoundDrawables() {
        binding.editValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void hideNote() {
        ViewUtils.hide(binding.textNote);
    }

    public void hideTitle() {
        ViewUtils.hide(binding.textTitle);
    }

    protected void initFromAttributes(Context context, AttributeSet attrs) {
        // The binding is inflated with attachToRoot true, so its views become children of this
        // layout; this must happen before any binding access below.
        binding = TextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true);

        TintTypedArray tta =
                TintTypedArray.obtainStyledAttributes(context, attrs, StyleableIds.TextInputLayoutSA);

        // Resource ids fall back to the given drawables when the attribute is absent.
        leftIconRes = tta.getResourceId(40, R.drawable.ic_placeholder);
        rightIconRes = tta.getResourceId(42, R.drawable.ic_arrow_down);

        rightIconEnabled = tta.getBoolean(37, false);

        validationVisible = tta.getBoolean(39, false);
        // -1 marks an absent string attribute; the text field then stays null, and the setters
        // below receive null.
        int resId = tta.getResourceId(44, -1);
        if (resId != -1) {
            validationText = context.getString(resId);
        }

        leftIconEnabled = tta.getBoolean(35, false);
        titleVisible = tta.getBoolean(38, false);
        noteVisible = tta.getBoolean(36, false);
        // Defaults to true, unlike the other flags here, which default to false.
        editable = tta.getBoolean(34, true);

        resId = tta.getResourceId(41, -1);
        if (resId != -1) {
            noteText = context.getString(resId);
        }

        resId = tta.getResourceId(43, -1);
        if (resId != -1) {
            titleText = context.getString(resId);
        }

        resId = tta.getResourceId(32, -1);
        if (resId != -1) {
            hintText = context.getString(resId);
        }

        // Defaults to 0, which maps to plain text input.
        inputType = tta.getInt(33, 0);

        textColor = tta.getResourceId(27, R.color.color_text_primary);
        hintColor = tta.getResourceId(0, R.color.color_text_tertiary);
        binding.editValue.setTextColor(getResources().getColor(textColor));
        binding.editValue.setHintTextColor(getResources().getColor(hintColor));

        // All reads are done before this line; the array must not be touched after it is recycled.
        tta.recycle();

        setInputTypeFromAttributeValue(inputType);

        setNoteText(noteText);
        setHint(hintText);
        setTitleText(titleText);

        refreshCompoundDrawables();


        // editable
        if (!editable) {
            // Removing focus, cursor and key listener leaves the text visible but not typeable,
            // while the field's click listener still works.
            binding.editValue.setFocusable(false);
            binding.editValue.setCursorVisible(false);
            binding.editValue.setKeyListener(null);
        }

        // title view
        if (!titleVisible) {
            hideTitle();
        } else {
            showTitle();
        }

        // noteView
        if (!noteVisible) {
            hideNote();
        } else {
            showNote();
        }

        // validation view
        if (validationVisible) {
            showValidation();
        } else {
            hideValidation();
        }
        // The message is set whatever the visibility, so a later showValidation displays it
        // without setting it again.
        setValidationMessage(validationText);
    }


    /**
     * Parses the text as a currency amount after stripping separators, ignored characters
     * and the currency symbol, scaled down by the number of decimal places.
     */
    public double getCurrencyDouble() throws NumberFormatException, NullPointerException {
        double val;
        // Separators turn into spaces, ignoredChars matches are removed, then dots, spaces and the
        // currency symbol; for example, "1 234.50" with decimalPlaces 2 becomes "123450", and
        // 123450 / 10^2 = 1234.5.
        String value = getText().toString();
        value = value.replace(groupingSeparator, ' ');
        value = value.replace(decimalSeparator, ' ');
        value = value.replaceAll(ignoredChars, "");
        value = value.replace(".", "");
        value = value.replace(" ", "");
        value = value.replace(currencySymbol == null ? "" : currencySymbol, "");
        value = value.trim();

        // Throws NumberFormatException when nothing numeric is left, for example on an empty
        // field.
        val = Double.parseDouble(value) / Math.pow(10, decimalPlaces);

        return val;
    }

    @Nullable
    public VirginMaterialEditText getEditTextView() {
        return binding.editValue;
    }

    public AppCompatImageView getImageChecked() {
        return binding.imgChecked;
    }

    public AppCompatImageView getImageIcon() {
        return binding.imgIcon;
    }

    public CharSequence getText() {
        // Never returns null; an empty string stands in for a null text.
        if (binding.editValue.getText() == null) {
            return "";
        }

        return binding.editValue.getText();
    }

    /**
     * With applyError true, a positive errRes shows its message on the error background and hides
     * the note, while zero or less clears the message, restores the stroked background and shows
     * the note again if noteVisible. With applyError false, validation is hidden and the error
     * background is set.
     */
    public void applyErrorState(@StringRes int errRes, boolean applyError) {
        if (binding == null) {
            return;
        }

        if (applyError) {
            if (errRes > 0) {
                showValidation();
                hideNote();

                binding.editValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_error));
                binding.textValidation.setText(getContext().getString(errRes));
            } else {
                hideValidation();
                if (noteVisible) {
                    showNote();
                }
                binding.editValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_corners10_with_stroke));
                binding.textValidation.setText("");
            }
        } else {
            hideValidation();
            binding.editValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_error));
        }
    }
    public void setCompoundDrawablesRes(int left, int right) {
        binding.editValue.setCompoundDrawablesRelativeWithIntrinsicBounds(left, 0, right, 0);
    }

    public void showNote() {
        // Only showNote sets the flag and hideNote leaves it, so a note hidden by an error returns
        // when the error is cleared.
        noteVisible = true;
        ViewUtils.show(binding.textNote);
    }

    public void setRightIconEnabled(boolean rightIconEnabled) {
        this.rightIconEnabled = rightIconEnabled;
        refreshCompoundDrawables();
    }

    public void showTitle() {
        ViewUtils.show(binding.textTitle);
    }

    public void showValidation() {
        binding.textValidation.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the message of errRes with the error background. Unless keepNote, the note is hidden
     * while the error shows.
     */
    public void showError(@StringRes int errRes, boolean keepNote) {
        if (binding == null) {
            return;
        }

        // Unlike applyErrorState, errRes is not checked here, so it must be a valid string
        // resource.
        showValidation();
        if (!keepNote) {
            hideNote();
        }
        binding.editValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_error));
        binding.textValidation.setText(getContext().getString(errRes));
    }

    /**
     * A valid value shows the check icon at the end of the field.
     */
    public void setValid(boolean valid) {
        setVisibilityRightIcon(valid);
    }

    /**
     * Clears the error and the check icon.
     */
    public void resetState() {
        // The cast selects the CharSequence overload, where null clears the error; the next call
        // also removes both compound drawables, including any left icon.
        setError((CharSequence) null);
        setVisibilityRightIcon(false);
    }

    public void setError(@StringRes int errRes) {
        if (binding == null) {
            return;
        }

        // Because applyError is true, an errRes of 0 clears the error instead of setting one.
        applyErrorState(errRes, true);
    }

    public void setHint(CharSequence hint) {
        binding.editValue.setHint(hint);
    }

    public void setLeftDrawableIcon(Drawable leftDrawable) {
        // Replaces all four relative drawables, so any end drawable is removed.
        binding.editValue.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    public void setNoteText(String message) {
        binding.textNote.setText(message);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        if (binding == null) {
            return;
        }

        binding.editValue.setOnClickListener(onClickListener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (binding == null) {
            return;
        }

        binding.editValue.setOnEditorActionListener(listener);
    }

    public void setRightClickableItem(@DrawableRes int imgClickable) {
        binding.imgChecked.setImageResource(imgClickable);
    }

    public void setRightDrawableIcon(Drawable rightDrawable) {
        // Replaces all four relative drawables, so any start drawable is removed.
        binding.editValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    public void setTitleText(CharSequence message) {
        binding.textTitle.setText(message);
    }

    public void setValueText(CharSequence message) {
        binding.editValue.setText(message);
    }

    public void setVisibilityRightIcon(boolean rightIconVisibilty) {
        if (rightIconVisibilty) {
            // The start drawable is set to none as well, so a left icon set from attributes
            // disappears in both branches.
            setCompoundDrawablesRes(0, R.drawable.ic_check_solid);
        } else {
            setCompoundDrawablesRes(0, 0);
        }
    }

    public void setError(CharSequence errMessage) {
        if (binding == null) {
            return;
        }

        // A null message is the clear signal: it hides validation, restores the stroked background
        // and shows the note again if it was visible before.
        if (errMessage != null) {
            showValidation();
            hideNote();

            binding.editValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_error));

            binding.textValidation.setText(errMessage);
        } else {
            hideValidation();
            if(noteVisible) {
                showNote();
            }
            binding.editValue.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_corners10_with_stroke));
            binding.textValidation.setText("");
        }
    }
}

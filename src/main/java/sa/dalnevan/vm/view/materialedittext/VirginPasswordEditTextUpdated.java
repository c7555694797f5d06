/*
 * A relative layout that inflates an inner layout (binding.edit) exposing a field, an icon, a
 * check image, a title and a note, and turns the field into a password box with a reveal toggle on
 * the icon. initFromAttributes reads the icons, colors, label style, title, note and hint, then
 * masks and colors the field, sets title and note, and wires the icon click. Tapping the icon
 * toggles passwordVisible, swaps the icon and the mask, and keeps the cursor at the end. Error
 * calls go to the inner layout's applyErrorState, and setCheckedState animates the check image in
 * or out.
 */
package sa.dalnevan.vm.view.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.binding.ViewPasswordEditUpdatedBinding;

import instrumentation.ClickCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

import app.styles.StyleableIds;

public class VirginPasswordEditTextUpdated extends RelativeLayout {

    private ViewPasswordEditUpdatedBinding binding;
    private boolean passwordVisible;
    private Drawable revealDrawable;
    private Drawable hideDrawable;
    private String titleText;

    public VirginPasswordEditTextUpdated(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    // Wraps the click handling with the tracer's enter/exit calls
    private static void handleRevealClick(VirginPasswordEditTextUpdated owner, View view) {
        ClickCallback.onClickEnter(view);

        try {
            owner.onRevealClick(view);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private int dpToPx(int dp) {
        // The result is truncated to int; for example, 16 dp at density 2.75 gives 44 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void onRevealClick(View v) {
        togglePasswordVisibility();
    }

    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            binding.edit.getImageIcon().setImageDrawable(revealDrawable);
        } else {
            binding.edit.getImageIcon().setImageDrawable(hideDrawable);
        }

        // The length is taken before the mask changes, and the cursor is put back at that offset
        // after the switch.
        int len = getText().length();
        if (passwordVisible) {
            binding.edit.getEditTextView().setTransformationMethod(null);
        } else {
            binding.edit.getEditTextView().setTransformationMethod(new transform.PasswordMaskTransformationMethod());
        }

        setSelection(len);
    }

    public void hideRevealIcon() {
        ViewUtils.hide(binding.edit.getImageIcon());
    }

    protected void initFromAttributes(Context context, AttributeSet attrs) {
        binding = ViewPasswordEditUpdatedBinding.inflate(LayoutInflater.from(context), this, true);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PasswordEditTextSA);

        int revealIcon = a.getResourceId(
                6,
                R.drawable.ic_reveal
        );

        int hideIcon = a.getResourceId(
                8,
                R.drawable.ic_un_reveal
        );

        int textColor = a.getResourceId(
                4,
                R.color.color_text_primary
        );

        int hintTextColor = a.getResourceId(
                5,
                R.color.color_text_tertiary
        );

        // When absent, the default is a style resource id, which setFloatingLabel receives as is.
        int labelStyle = a.getInt(
                9,
                R.style.Typography_Caption1_Bold
        );

        // May be null; setTitle then hides the title view.
        titleText = a.getString(7);

        CharSequence noteText = a.getText(3);

        CharSequence hint = a.getText(0);

        boolean isNoteVisible = a.getBoolean(2, false);

        // Called even when the hint attribute is absent, which passes null to the field.
        setHint(hint);

        a.recycle();

        revealDrawable = ContextCompat.getDrawable(context, revealIcon);
        hideDrawable = ContextCompat.getDrawable(context, hideIcon);

        binding.edit.getEditTextView().setFloatingLabel(labelStyle);

        binding.edit.getEditTextView().setTransformationMethod(new transform.PasswordMaskTransformationMethod());
        binding.edit.getEditTextView().setTextColor(getResources().getColor(textColor));
        binding.edit.getEditTextView().setHintTextColor(getResources().getColor(hintTextColor));

        setTitle(titleText);

        passwordVisible = false;

        showRevealIcon();
        binding.edit.getImageIcon().setImageDrawable(hideDrawable);
        binding.edit.getImageIcon().setOnClickListener(view -> {
            handleRevealClick(this, view);
        });

        // Only the right padding changes, to 16 dp; the other three sides keep their current
        // values.
        binding.edit.getEditTextView().setPadding(binding.edit.getEditTextView().getPaddingLeft(),
                binding.edit.getEditTextView().getPaddingTop(),
                dpToPx(16),
                binding.edit.getEditTextView().getPaddingBottom());

        if (isNoteVisible) {
            binding.edit.showNote();
            // Calls toString on the note text, so a note text attribute is needed whenever the
            // note is set visible.
            binding.edit.setNoteText(noteText.toString());
        } else {
            binding.edit.hideNote();
        }

    }

    public void setErrorState(@StringRes int errRes, boolean applyError) {
        if (binding == null)
            return;
        // Passes both arguments on unchanged; see applyErrorState for how errRes and applyError
        // combine.
        binding.edit.applyErrorState(errRes, applyError);
    }

    @Nullable
    public VirginMaterialEditText getEditTextView() {
        return binding.edit.getEditTextView();
    }

    public CharSequence getText() {
        if (binding.edit.getText() == null) {
            return "";
        }

        return binding.edit.getText();
    }

    public void setCheckedState(boolean success) {

        // The transition must begin before any visibility change, so the show or hide below
        // animates over 150 ms, with all parts running together.
        TransitionSet set = new AutoTransition();
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.setDuration(150);

        TransitionManager.beginDelayedTransition(
                binding.contentLayout, set);

        if (success) {
            // Acts only when the image is in the opposite state, so repeating a call changes
            // nothing but starting the transition.
            if (ViewUtils.isGone(binding.edit.getImageChecked())) {
                if (binding.edit.getEditTextView() != null) {
                    ViewUtils.show(binding.edit.getImageChecked());
                    binding.edit.getEditTextView().setPadding(binding.edit.getEditTextView().getPaddingLeft(),
                            binding.edit.getEditTextView().getPaddingTop(),
                            dpToPx(16),
                            binding.edit.getEditTextView().getPaddingBottom());
                }
            }
        } else {
            if (ViewUtils.isVisible(binding.edit.getImageChecked())) {
                if (binding.edit.getEditTextView() != null) {
                    ViewUtils.hide(binding.edit.getImageChecked());
                    binding.edit.getEditTextView().setPadding(binding.edit.getEditTextView().getPaddingLeft(),
                            binding.edit.getEditTextView().getPaddingTop(),
                            dpToPx(16),
                            binding.edit.getEditTextView().getPaddingBottom());
                }
            }
        }
    }

    public void showRevealIcon() {
        ViewUtils.show(binding.edit.getImageIcon());
    }

    public void setError(@StringRes int errRes) {
        if (binding == null) {
            return;
        }

        // applyError is true here, so an errRes of 0 clears the error.
        setErrorState(errRes, true);
    }

    public void setHint(CharSequence hint) {
        binding.edit.getEditTextView().setHint(hint);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        if (binding == null) {
            return;
        }

        binding.edit.setOnClickListener(onClickListener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (binding == null) {
            return;
        }

        binding.edit.setOnEditorActionListener(listener);
    }

    public void setSelection(int len) {
        binding.edit.getEditTextView().setSelection(len);
    }

    public void setText(CharSequence hint) {
        // Sets the field's value, not its hint.
        binding.edit.getEditTextView().setText(hint);
    }

    public void setTitle(String title) {
        titleText = title;
        binding.edit.setTitleText(title);

        // The title view is shown only for a non-empty title, and hidden for null or empty.
        if (TextUtils.isEmpty(titleText)) {
            binding.edit.hideTitle();
        } else {
            binding.edit.showTitle();
        }
    }

    public void setHint(int hint) {
        binding.edit.getEditTextView().setHint(hint);
    }
}

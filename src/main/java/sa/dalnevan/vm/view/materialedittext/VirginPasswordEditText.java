/*
 * A relative layout that wraps an inflated password field and a reveal icon. initFromAttributes
 * reads the icon, label style and hint attributes, masks the field and shows the hidden-state
 * icon. Tapping the icon toggles passwordVisible, swaps the icon, switches between no
 * transformation and the mask, and moves the cursor to the end. Error, hint, text and listener
 * calls are forwarded to the inner field.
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

import app.binding.PasswordEditBinding;

import instrumentation.ClickCallback;

import sa.friendimobile.vm.R;

import app.styles.StyleableIds;

public class VirginPasswordEditText extends RelativeLayout {

    private PasswordEditBinding binding;
    /**
     * Starts false to match the mask applied in initFromAttributes; togglePasswordVisibility flips
     * it on each icon tap.
     */
    private boolean passwordVisible;
    private Drawable revealDrawable;
    private Drawable hideDrawable;

    public VirginPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    // Wraps the click handling with the tracer's enter/exit calls
    private static void handleRevealClick(VirginPasswordEditText owner, View view) {
        ClickCallback.onClickEnter(view);

        // The finally block pairs every enter call with an exit call, even if the toggle throws.
        try {
            owner.onRevealClick(view);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void onRevealClick(View v) {
        togglePasswordVisibility();
    }

    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;

        if (passwordVisible) {
            binding.imgIcon.setImageDrawable(revealDrawable);
        } else {
            binding.imgIcon.setImageDrawable(hideDrawable);
        }

        // The length is read before the transformation changes, and the cursor is moved to it
        // afterwards, so it ends up at the end of the text.
        int len = getText().length();
        if (passwordVisible) {
            binding.edit.setTransformationMethod(null);
        } else {
            binding.edit.setTransformationMethod(new transform.PasswordMaskTransformationMethod());
        }

        setSelection(len);
    }

    protected void initFromAttributes(Context context, AttributeSet attrs) {
        binding = PasswordEditBinding.inflate(LayoutInflater.from(context), this, true);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PasswordEditTextSA);

        int revealIcon = a.getResourceId(
                6,
                R.drawable.ic_reveal
        );

        int hideIcon = a.getResourceId(
                8,
                R.drawable.ic_un_reveal
        );

        a.getResourceId(
                4,
                R.color.foreground_1
        );

        a.getResourceId(
                5,
                R.color.foreground_2
        );

        int labelStyle = a.getInt(
                9,
                0
        );

        CharSequence hint = a.getText(0);
        // The hint is only applied when it is non-empty, so an absent attribute leaves the field's
        // own hint in place.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }

        a.recycle();

        // The drawables are resolved after recycle from ids read earlier, so the array is no
        // longer needed here.
        revealDrawable = ContextCompat.getDrawable(context, revealIcon);
        hideDrawable = ContextCompat.getDrawable(context, hideIcon);

        binding.edit.setFloatingLabel(labelStyle);

        binding.edit.setTransformationMethod(new transform.PasswordMaskTransformationMethod());
        passwordVisible = false;

        binding.imgIcon.setImageDrawable(hideDrawable);
        // Clicks on the icon go through the static wrapper, not straight to onRevealClick.
        binding.imgIcon.setOnClickListener(view -> {
            handleRevealClick(this, view);
        });
    }

    @Nullable
    public VirginMaterialEditText getEditText() {
        return binding.edit;
    }

    public CharSequence getText() {
        if (binding.edit.getText() == null) {
            return "";
        }

        return binding.edit.getText();
    }

    public void setError(@StringRes int errRes) {
        if (binding.edit == null) {
            return;
        }

        // A positive id sets its message; zero or less passes null, which clears the error.
        if (errRes > 0) {
            binding.edit.setError(getContext().getString(errRes));
        } else {
            binding.edit.setError(null);
        }
    }

    public void setHint(CharSequence hint) {
        binding.edit.setHint(hint);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        if (binding.edit == null) {
            return;
        }

        binding.edit.setOnClickListener(onClickListener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (binding.edit == null) {
            return;
        }

        binding.edit.setOnEditorActionListener(listener);
    }

    public void setSelection(int len) {
        // The offset must lie within the text length, or EditText throws
        // IndexOutOfBoundsException.
        binding.edit.setSelection(len);
    }

    public void setText(CharSequence hint) {
        // Sets the field's value, not its hint.
        binding.edit.setText(hint);
    }

    public void setHint(int hint) {
        binding.edit.setHint(hint);
    }
}

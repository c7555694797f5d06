/*
 * Wraps a view that is itself a TextIdTextView, with no child lookups. root and text are the same
 * object, and bind rejects a null or wrongly typed view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sa.dalnevan.vm.view.TextIdTextView;

public final class TextIdTextViewBinding implements ViewBinding {
    @NonNull
    private final TextIdTextView root;

    @NonNull
    public final TextIdTextView text;

    private TextIdTextViewBinding(@NonNull TextIdTextView root, @NonNull TextIdTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextIdTextView getRoot() {
        return root;
    }

    @NonNull
    public static TextIdTextViewBinding bind(@NonNull View rootView) {
        // The check is explicit because there is no child lookup that could fail first. A null
        // view throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other class throws ClassCastException here.
        TextIdTextView text = (TextIdTextView) rootView;

        return new TextIdTextViewBinding((TextIdTextView) rootView, text);
    }
}

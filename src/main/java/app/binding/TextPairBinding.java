/*
 * Binds two text views, tv_text and tv_text_doing, found under an already inflated root. bind
 * looks them up in that order and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextIdTextView textView;

    @NonNull
    public final TextIdTextView doingTextView;

    private TextPairBinding(@NonNull View rootView,
                            @NonNull TextIdTextView textView,
                            @NonNull TextIdTextView doingTextView) {
        this.rootView = rootView;
        this.textView = textView;
        this.doingTextView = doingTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * If neither view is present, the message names tv_text, because the labeled block exits on
     * the first failed lookup with id still holding that ID.
     */
    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text;
            TextIdTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_text_doing;
            TextIdTextView doingTextView = ViewBindings.findChildViewById(rootView, id);
            if (doingTextView == null) {
                break missingId;
            }

            // The root is stored as a plain View with no cast, so bind accepts any root type that
            // contains both children.
            return new TextPairBinding(rootView, textView, doingTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the ask-friend layout, whose root is a NestedScrollView, and exposes its required children
 * as public non-null fields. Inflation goes through inflate, which always ends in bind, or an
 * inflated root is passed straight to bind. bind finds each child by ID in a fixed order and
 * throws a NullPointerException naming the first absent one. A fully populated instance is
 * returned only when all nine are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;

public final class DpsAskFriendBinding implements ViewBinding {
    /**
     * bind casts the passed view to NestedScrollView only after all nine lookups, so a differently
     * rooted layout fails late with ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextIdButton actionContinue;
    /**
     * editName and editNumber share a type, so swapping them in the constructor call would compile
     * but connect the name field to the number input.
     */
    @NonNull
    public final VirginInputTextLayout editName;
    @NonNull
    public final VirginInputTextLayout editNumber;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatTextView lblSubtitle;
    @NonNull
    public final AppCompatTextView lblTitle;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Both line views are kept as plain View, so bind accepts any view class with these IDs.
     */
    @NonNull
    public final View vFullLine;
    @NonNull
    public final View vLine;

    private DpsAskFriendBinding(@NonNull NestedScrollView rootView, @NonNull TextIdButton actionContinue,
            @NonNull VirginInputTextLayout editName, @NonNull VirginInputTextLayout editNumber,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView lblSubtitle,
            @NonNull AppCompatTextView lblTitle, @NonNull AppCompatTextView tvTitle,
            @NonNull View vFullLine, @NonNull View vLine) {
        this.rootView = rootView;
        this.actionContinue = actionContinue;
        this.editName = editName;
        this.editNumber = editNumber;
        this.ivClose = ivClose;
        this.lblSubtitle = lblSubtitle;
        this.lblTitle = lblTitle;
        this.tvTitle = tvTitle;
        this.vFullLine = vFullLine;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DpsAskFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DpsAskFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only gives layout params here
        // and addView below attaches. A true attachToParent with a null parent cannot reach bind.
        View root = inflater.inflate(R.layout.fragment_dps_ask_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DpsAskFriendBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the ID of the first view not
        // found.
        missingId: {
            id = R.id.action_continue;
            TextIdButton actionContinue = (TextIdButton) ViewBindings.findChildViewById(rootView, id);
            if (actionContinue == null) {
                break missingId;
            }

            id = R.id.edit_name;
            VirginInputTextLayout editName = (VirginInputTextLayout) ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_number;
            VirginInputTextLayout editNumber = (VirginInputTextLayout) ViewBindings.findChildViewById(rootView, id);
            if (editNumber == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lbl_subtitle;
            AppCompatTextView lblSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblSubtitle == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            AppCompatTextView lblTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_full_line;
            // No cast is made for the line views, so only absence can make these steps fail.
            View vFullLine = ViewBindings.findChildViewById(rootView, id);
            if (vFullLine == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed, and the root cast is the last step that
            // can fail.
            return new DpsAskFriendBinding((NestedScrollView) rootView, actionContinue, editName,
                    editNumber, ivClose, lblSubtitle, lblTitle, tvTitle, vFullLine, vLine);
        }
        // A missing iv_close, for example, yields "Missing required view with ID:
        // <package>:id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

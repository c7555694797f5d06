/*
 * Binds fragment_share_esim_qr to nine required children. These are a share button, an inner
 * ConstraintLayout, an image view, five text views and a NestedScrollView found under ID root. The
 * inflate overloads build the view tree and then call bind. bind checks the nine IDs in order and
 * throws a NullPointerException naming the first absent one, and the constructor runs only when
 * every check passes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class ShareEsimQrBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It is a different object from rootScroll
     * even though that field's ID is named root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnShare;

    /**
     * A second ConstraintLayout inside the root. Because it has the same class as getRoot's
     * result, code that changes layout params must pick the right one.
     */
    @NonNull
    public final ConstraintLayout containerEsim;

    @NonNull
    public final AppCompatImageView imgBarcode;

    @NonNull
    public final AppCompatTextView lblFirstDescription;

    @NonNull
    public final AppCompatTextView lblSecondDescription;

    @NonNull
    public final AppCompatTextView lblStepFirst;

    @NonNull
    public final AppCompatTextView lblStepSecond;

    @NonNull
    public final AppCompatTextView lblTitleEsim;

    /**
     * Found under R.id.root by a search that covers only rootView's descendants, so it is never
     * the object getRoot returns.
     */
    @NonNull
    public final NestedScrollView rootScroll;

    private ShareEsimQrBinding(
            @NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnShare,
            @NonNull ConstraintLayout containerEsim, @NonNull AppCompatImageView imgBarcode,
            @NonNull AppCompatTextView lblFirstDescription,
            @NonNull AppCompatTextView lblSecondDescription,
            @NonNull AppCompatTextView lblStepFirst, @NonNull AppCompatTextView lblStepSecond,
            @NonNull AppCompatTextView lblTitleEsim, @NonNull NestedScrollView rootScroll) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.containerEsim = containerEsim;
        this.imgBarcode = imgBarcode;
        this.lblFirstDescription = lblFirstDescription;
        this.lblSecondDescription = lblSecondDescription;
        this.lblStepFirst = lblStepFirst;
        this.lblStepSecond = lblStepSecond;
        this.lblTitleEsim = lblTitleEsim;
        this.rootScroll = rootScroll;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareEsimQrBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the inflated root gets no layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareEsimQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root itself, and attaching
        // happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_share_esim_qr, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareEsimQrBinding bind(@NonNull View rootView) {
        int id = R.id.btn_share;
        AppCompatButton btnShare = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_share);

        if (btnShare != null) {
            id = R.id.container_esim;
            ConstraintLayout containerEsim = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_esim);

            if (containerEsim != null) {
                id = R.id.img_barcode;
                AppCompatImageView imgBarcode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_barcode);

                if (imgBarcode != null) {
                    id = R.id.lbl_first_description;
                    AppCompatTextView lblFirstDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_first_description);

                    if (lblFirstDescription != null) {
                        id = R.id.lbl_second_description;
                        AppCompatTextView lblSecondDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_second_description);

                        if (lblSecondDescription != null) {
                            id = R.id.lbl_step_first;
                            AppCompatTextView lblStepFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_step_first);

                            if (lblStepFirst != null) {
                                id = R.id.lbl_step_second;
                                AppCompatTextView lblStepSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_step_second);

                                if (lblStepSecond != null) {
                                    id = R.id.lbl_title_esim;
                                    AppCompatTextView lblTitleEsim = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.lbl_title_esim);

                                    if (lblTitleEsim != null) {
                                        // The last lookup in the chain. A root view that itself
                                        // carries ID root does not satisfy it, because only
                                        // children are searched.
                                        id = R.id.root;
                                        NestedScrollView rootScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.root);

                                        if (rootScroll != null) {
                                            // The root cast runs only here, so a root of another
                                            // class fails with ClassCastException after all nine
                                            // lookups have passed.
                                            return new ShareEsimQrBinding((ConstraintLayout)rootView, btnShare,
                                                    containerEsim, imgBarcode, lblFirstDescription,
                                                    lblSecondDescription, lblStepFirst, lblStepSecond,
                                                    lblTitleEsim, rootScroll);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        // id names the first lookup that returned null; for example, it is lbl_step_second when
        // everything before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

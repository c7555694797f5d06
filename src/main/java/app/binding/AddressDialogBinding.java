/*
 * Binds the fragment_dialog_address layout: seven address input fields (area, block, building,
 * directions, floor, governorate, street), eight label text views, a next action, a divider, a
 * scroll view and an included progress layout. The inflate overloads create the layout and hand
 * its root to bind. bind looks up all nineteen children in a fixed order and constructs the
 * binding only if every one is present. The progress child is wrapped in its own Progress2Binding
 * before the remaining lookups continue, so the result nests one binding inside another.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditTextNew;

/**
 * Only stores references and exposes every child as a public final field, so callers read and
 * change the views directly.
 */
public final class AddressDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdTextView actionNext;

    /**
     * Typed as plain View, so the layout may use any view class for this id, and only View methods
     * are available through it.
     */
    @NonNull
    public final View divLine;

    /**
     * The seven et fields share one input type and the eight lbl fields one text view type; bind
     * fetches each group in alphabetical order, inputs first, then labels.
     */
    @NonNull
    public final VirginMaterialEditTextNew etArea;

    @NonNull
    public final VirginMaterialEditTextNew etBlock;

    @NonNull
    public final VirginMaterialEditTextNew etBuilding;

    @NonNull
    public final VirginMaterialEditTextNew etDirections;

    @NonNull
    public final VirginMaterialEditTextNew etFloor;

    @NonNull
    public final VirginMaterialEditTextNew etGovernorate;

    @NonNull
    public final VirginMaterialEditTextNew etStreet;

    @NonNull
    public final TextIdTextView lblArea;

    @NonNull
    public final TextIdTextView lblBlock;

    @NonNull
    public final TextIdTextView lblBuilding;

    @NonNull
    public final TextIdTextView lblDirections;

    @NonNull
    public final TextIdTextView lblFloor;

    @NonNull
    public final TextIdTextView lblGovRate;

    @NonNull
    public final TextIdTextView lblStreet;

    @NonNull
    public final TextIdTextView lblTitle;

    /**
     * progressBar is a Progress2Binding built from an included layout, not the view itself.
     */
    @NonNull
    public final Progress2Binding progressBar;

    /**
     * Found by id among the root's children like the others, so it is a descendant of the root,
     * not the root ConstraintLayout itself.
     */
    @NonNull
    public final ScrollView svParent;

    /**
     * Parameter order must match the argument list at the return in bind; with so many parameters
     * of the same type, a swapped pair would still compile and bind the wrong views.
     */
    private AddressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdTextView actionNext,
                                 @NonNull View divLine, @NonNull VirginMaterialEditTextNew etArea,
                                 @NonNull VirginMaterialEditTextNew etBlock,
                                 @NonNull VirginMaterialEditTextNew etBuilding,
                                 @NonNull VirginMaterialEditTextNew etDirections,
                                 @NonNull VirginMaterialEditTextNew etFloor,
                                 @NonNull VirginMaterialEditTextNew etGovernorate,
                                 @NonNull VirginMaterialEditTextNew etStreet,
                                 @NonNull TextIdTextView lblArea, @NonNull TextIdTextView lblBlock,
                                 @NonNull TextIdTextView lblBuilding, @NonNull TextIdTextView lblDirections,
                                 @NonNull TextIdTextView lblFloor, @NonNull TextIdTextView lblGovRate,
                                 @NonNull TextIdTextView lblStreet, @NonNull TextIdTextView lblTitle,
                                 @NonNull Progress2Binding progressBar, @NonNull ScrollView svParent) {
        this.rootView = rootView;
        this.actionNext = actionNext;
        this.divLine = divLine;
        this.etArea = etArea;
        this.etBlock = etBlock;
        this.etBuilding = etBuilding;
        this.etDirections = etDirections;
        this.etFloor = etFloor;
        this.etGovernorate = etGovernorate;
        this.etStreet = etStreet;
        this.lblArea = lblArea;
        this.lblBlock = lblBlock;
        this.lblBuilding = lblBuilding;
        this.lblDirections = lblDirections;
        this.lblFloor = lblFloor;
        this.lblGovRate = lblGovRate;
        this.lblStreet = lblStreet;
        this.lblTitle = lblTitle;
        this.progressBar = progressBar;
        this.svParent = svParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is returned detached for the caller
        // to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the returned view is this layout's root, not the
        // parent; attaching happens next and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_dialog_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressDialogBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        // A null result breaks straight out of the labeled block and the lookups after it never
        // run, so only the first missing view is reported even if several are absent.
        missingId: {
            id = R.id.action_next;
            TextIdTextView actionNext = ViewBindings.findChildViewById(rootView, id);
            if (actionNext == null) {
                break missingId;
            }

            id = R.id.div_line;
            View divLine = ViewBindings.findChildViewById(rootView, id);
            if (divLine == null) {
                break missingId;
            }

            id = R.id.et_area;
            VirginMaterialEditTextNew etArea = ViewBindings.findChildViewById(rootView, id);
            if (etArea == null) {
                break missingId;
            }

            id = R.id.et_block;
            VirginMaterialEditTextNew etBlock = ViewBindings.findChildViewById(rootView, id);
            if (etBlock == null) {
                break missingId;
            }

            id = R.id.et_building;
            VirginMaterialEditTextNew etBuilding = ViewBindings.findChildViewById(rootView, id);
            if (etBuilding == null) {
                break missingId;
            }

            id = R.id.et_directions;
            VirginMaterialEditTextNew etDirections = ViewBindings.findChildViewById(rootView, id);
            if (etDirections == null) {
                break missingId;
            }

            id = R.id.et_floor;
            VirginMaterialEditTextNew etFloor = ViewBindings.findChildViewById(rootView, id);
            if (etFloor == null) {
                break missingId;
            }

            id = R.id.et_governorate;
            VirginMaterialEditTextNew etGovernorate = ViewBindings.findChildViewById(rootView, id);
            if (etGovernorate == null) {
                break missingId;
            }

            id = R.id.et_street;
            VirginMaterialEditTextNew etStreet = ViewBindings.findChildViewById(rootView, id);
            if (etStreet == null) {
                break missingId;
            }

            id = R.id.lbl_area;
            TextIdTextView lblArea = ViewBindings.findChildViewById(rootView, id);
            if (lblArea == null) {
                break missingId;
            }

            id = R.id.lbl_block;
            TextIdTextView lblBlock = ViewBindings.findChildViewById(rootView, id);
            if (lblBlock == null) {
                break missingId;
            }

            id = R.id.lbl_building;
            TextIdTextView lblBuilding = ViewBindings.findChildViewById(rootView, id);
            if (lblBuilding == null) {
                break missingId;
            }

            id = R.id.lbl_directions;
            TextIdTextView lblDirections = ViewBindings.findChildViewById(rootView, id);
            if (lblDirections == null) {
                break missingId;
            }

            id = R.id.lbl_floor;
            TextIdTextView lblFloor = ViewBindings.findChildViewById(rootView, id);
            if (lblFloor == null) {
                break missingId;
            }

            id = R.id.lbl_gov_rate;
            TextIdTextView lblGovRate = ViewBindings.findChildViewById(rootView, id);
            if (lblGovRate == null) {
                break missingId;
            }

            id = R.id.lbl_street;
            TextIdTextView lblStreet = ViewBindings.findChildViewById(rootView, id);
            if (lblStreet == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            // The id constant is read from com.facebook.login.R, not the app's R class; it is
            // matched against the root's children the same way as the other ids.
            id = com.facebook.login.R.id.progress_bar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The found view is passed to Progress2Binding.bind, and the field keeps the returned
            // binding rather than the view, so callers reach the progress children through it.
            Progress2Binding binding_progressBar = Progress2Binding.bind(progressBar);

            id = R.id.sv_parent;
            ScrollView svParent = ViewBindings.findChildViewById(rootView, id);
            if (svParent == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; the arguments follow the
            // constructor's parameters one for one.
            return new AddressDialogBinding((ConstraintLayout) rootView, actionNext, divLine,
                    etArea, etBlock, etBuilding, etDirections, etFloor, etGovernorate, etStreet,
                    lblArea, lblBlock, lblBuilding, lblDirections, lblFloor, lblGovRate, lblStreet,
                    lblTitle, binding_progressBar, svParent);
        }
        // Only reached by a break: if et_floor is absent after the first six lookups succeed, id
        // still holds R.id.et_floor and the message carries its full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

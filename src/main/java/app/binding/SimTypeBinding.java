/*
 * Binds a ConstraintLayout-rooted layout of card containers, images, labels, buttons, two
 * constraint Groups and two nested ConstraintLayouts to typed fields. bind looks up each required
 * child by ID. Its lookup order differs from both the field order and the constructor's parameter
 * order. It stops at the first absent ID with a NullPointerException naming it. Only after every
 * lookup succeeds does it cast the root and call the private constructor. There is no inflate
 * method, so callers pass an already inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is typed as plain View and found under view_bottom, so any view class is accepted for
     * it.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final CardView containerDoNotHaveSim;

    @NonNull
    public final CardView containerESim;

    @NonNull
    public final CardView containerHaveSim;

    @NonNull
    public final CardView containerSim;

    @NonNull
    public final AppCompatImageView imgDeliveryMoped;

    @NonNull
    public final AppCompatImageView imgESim;

    @NonNull
    public final AppCompatImageView imgHaveSim;

    @NonNull
    public final AppCompatImageView imgNormalSim;

    @NonNull
    public final TextIdTextView lblDontHaveSim;

    @NonNull
    public final TextIdTextView lblDoubleESimInfo;

    @NonNull
    public final TextIdTextView lblESim;

    @NonNull
    public final TextIdTextView lblESimInfo;

    @NonNull
    public final TextIdTextView lblHaveSim;

    @NonNull
    public final TextIdTextView lblNormalSim;

    /**
     * These Group fields let callers change the visibility of several views at once. Which views
     * belong to each group is set in the layout, not in this class.
     */
    @NonNull
    public final Group groupGetSim;

    @NonNull
    public final Group groupSimType;

    @NonNull public final TextIdButton esimButton;

    @NonNull public final TextIdTextView esimSupportInfoLabel;

    /**
     * A nested ConstraintLayout found by ID below the root; it is a separate view from rootView,
     * which only getRoot returns.
     */
    @NonNull public final ConstraintLayout getSimOptionsLayout;

    @NonNull public final TextIdButton haveSimButton;

    @NonNull public final TextIdButton noSimButton;

    @NonNull public final TextIdButton normalSimButton;

    @NonNull public final ConstraintLayout simTypeOptionsLayout;

    /**
     * bind must pass its arguments in exactly this order. Several parameters share a type, such as
     * the CardView containers, the AppCompatImageView images and the TextIdTextView labels.
     * Swapping two of the same type still compiles but points fields at the wrong views.
     */
    private SimTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
        @NonNull CardView containerDoNotHaveSim, @NonNull CardView containerESim,
        @NonNull CardView containerHaveSim, @NonNull CardView containerSim,
        @NonNull AppCompatImageView imgDeliveryMoped, @NonNull AppCompatImageView imgESim,
        @NonNull AppCompatImageView imgHaveSim, @NonNull AppCompatImageView imgNormalSim,
        @NonNull TextIdTextView lblDontHaveSim, @NonNull TextIdTextView lblDoubleESimInfo,
        @NonNull TextIdTextView lblESim, @NonNull TextIdTextView lblESimInfo,
        @NonNull TextIdTextView lblHaveSim, @NonNull TextIdTextView lblNormalSim,
        @NonNull Group groupGetSim, @NonNull Group groupSimType, @NonNull TextIdButton esimButton, @NonNull TextIdTextView esimSupportInfoLabel, @NonNull ConstraintLayout getSimOptionsLayout, @NonNull TextIdButton haveSimButton, @NonNull TextIdButton noSimButton, @NonNull TextIdButton normalSimButton, @NonNull ConstraintLayout simTypeOptionsLayout) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.containerDoNotHaveSim = containerDoNotHaveSim;
        this.containerESim = containerESim;
        this.containerHaveSim = containerHaveSim;
        this.containerSim = containerSim;
        this.imgDeliveryMoped = imgDeliveryMoped;
        this.imgESim = imgESim;
        this.imgHaveSim = imgHaveSim;
        this.imgNormalSim = imgNormalSim;
        this.lblDontHaveSim = lblDontHaveSim;
        this.lblDoubleESimInfo = lblDoubleESimInfo;
        this.lblESim = lblESim;
        this.lblESimInfo = lblESimInfo;
        this.lblHaveSim = lblHaveSim;
        this.lblNormalSim = lblNormalSim;
        this.groupGetSim = groupGetSim;
        this.groupSimType = groupSimType;
        this.esimButton = esimButton;
        this.esimSupportInfoLabel = esimSupportInfoLabel;
        this.getSimOptionsLayout = getSimOptionsLayout;
        this.haveSimButton = haveSimButton;
        this.noSimButton = noSimButton;
        this.normalSimButton = normalSimButton;
        this.simTypeOptionsLayout = simTypeOptionsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimTypeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves this block with id holding the ID that failed, which the code after the
        // block names in the exception. The return at the end of the block skips that code.
        missingId: {
            id = R.id.container_do_not_have_sim;
            // findChildViewById searches all descendants of rootView but never rootView itself.
            // Its generic result is cast on assignment, so a view with this ID but of another
            // class throws ClassCastException.
            CardView containerDoNotHaveSim = ViewBindings.findChildViewById(rootView, id);
            if (containerDoNotHaveSim == null) {
                break missingId;
            }

            id = R.id.container_e_sim;
            CardView containerESim = ViewBindings.findChildViewById(rootView, id);
            if (containerESim == null) {
                break missingId;
            }

            id = R.id.container_have_sim;
            CardView containerHaveSim = ViewBindings.findChildViewById(rootView, id);
            if (containerHaveSim == null) {
                break missingId;
            }

            id = R.id.container_sim;
            CardView containerSim = ViewBindings.findChildViewById(rootView, id);
            if (containerSim == null) {
                break missingId;
            }

            id = R.id.group_get_sim;
            // A Group is a ConstraintLayout helper and is itself a View, so the same descendant
            // lookup finds it like any visible child.
            Group groupGetSim = ViewBindings.findChildViewById(rootView, id);
            if (groupGetSim == null) {
                break missingId;
            }

            id = R.id.group_sim_type;
            Group groupSimType = ViewBindings.findChildViewById(rootView, id);
            if (groupSimType == null) {
                break missingId;
            }

            id = R.id.img_delivery_moped;
            AppCompatImageView imgDeliveryMoped = ViewBindings.findChildViewById(rootView, id);
            if (imgDeliveryMoped == null) {
                break missingId;
            }

            id = R.id.img_e_sim;
            AppCompatImageView imgESim = ViewBindings.findChildViewById(rootView, id);
            if (imgESim == null) {
                break missingId;
            }

            id = R.id.img_have_sim;
            AppCompatImageView imgHaveSim = ViewBindings.findChildViewById(rootView, id);
            if (imgHaveSim == null) {
                break missingId;
            }

            id = R.id.img_normal_sim;
            AppCompatImageView imgNormalSim = ViewBindings.findChildViewById(rootView, id);
            if (imgNormalSim == null) {
                break missingId;
            }

            id = R.id.lbl_dont_have_sim;
            TextIdTextView lblDontHaveSim = ViewBindings.findChildViewById(rootView, id);
            if (lblDontHaveSim == null) {
                break missingId;
            }

            id = R.id.lbl_double_e_sim_info;
            TextIdTextView lblDoubleESimInfo = ViewBindings.findChildViewById(rootView, id);
            if (lblDoubleESimInfo == null) {
                break missingId;
            }

            id = R.id.lbl_e_sim_info;
            TextIdTextView lblESimInfo = ViewBindings.findChildViewById(rootView, id);
            if (lblESimInfo == null) {
                break missingId;
            }

            id = R.id.lbl_esim;
            TextIdTextView lblESim = ViewBindings.findChildViewById(rootView, id);
            if (lblESim == null) {
                break missingId;
            }

            id = R.id.lbl_have_sim;
            TextIdTextView lblHaveSim = ViewBindings.findChildViewById(rootView, id);
            if (lblHaveSim == null) {
                break missingId;
            }

            id = R.id.lbl_normal_sim;
            TextIdTextView lblNormalSim = ViewBindings.findChildViewById(rootView, id);
            if (lblNormalSim == null) {
                break missingId;
            }

            // Because the type is plain View, only absence can fail at this step; no class check
            // applies.
            id = R.id.view_bottom;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.esim_button;
            TextIdButton esimButton = ViewBindings.findChildViewById(rootView, id);
            if (esimButton == null) {
                break missingId;
            }

            id = R.id.esim_support_info_label;
            TextIdTextView esimSupportInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (esimSupportInfoLabel == null) {
                break missingId;
            }

            id = R.id.get_sim_options_layout;
            // This and simTypeOptionsLayout are ordinary descendants found by ID. They need not be
            // direct children of the root, because the lookup searches every level below it.
            ConstraintLayout getSimOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (getSimOptionsLayout == null) {
                break missingId;
            }

            id = R.id.have_sim_button;
            TextIdButton haveSimButton = ViewBindings.findChildViewById(rootView, id);
            if (haveSimButton == null) {
                break missingId;
            }

            id = R.id.no_sim_button;
            TextIdButton noSimButton = ViewBindings.findChildViewById(rootView, id);
            if (noSimButton == null) {
                break missingId;
            }

            id = R.id.normal_sim_button;
            TextIdButton normalSimButton = ViewBindings.findChildViewById(rootView, id);
            if (normalSimButton == null) {
                break missingId;
            }

            id = R.id.sim_type_options_layout;
            ConstraintLayout simTypeOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (simTypeOptionsLayout == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout is reported as
            // ClassCastException only when all children exist.
            return new SimTypeBinding((ConstraintLayout) rootView, bottomView, containerDoNotHaveSim, containerESim, containerHaveSim, containerSim, imgDeliveryMoped, imgESim, imgHaveSim, imgNormalSim, lblDontHaveSim, lblDoubleESimInfo, lblESim, lblESimInfo, lblHaveSim, lblNormalSim, groupGetSim, groupSimType, esimButton, esimSupportInfoLabel, getSimOptionsLayout, haveSimButton, noSimButton, normalSimButton, simTypeOptionsLayout);
        }
        // For example, if sim_type_options_layout is the only absent ID, every earlier lookup
        // passes, id ends equal to R.id.sim_type_options_layout, and the message ends with
        // ":id/sim_type_options_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the lost-SIM landing layout to typed fields, either by inflating it or by wrapping an
 * existing root. Both inflate overloads end in bind. bind looks up every required child in a fixed
 * order, binds the nested toolbar include through ToolbarEditBinding.bind, and hands everything to
 * the private constructor. A missing child aborts binding with a NullPointerException naming the
 * first missing ID, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class LostSimLandingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdButton activateButton;

    @NonNull
    public final View backgroundView;

    /**
     * Refers to the root view itself, cast in bind, not to a separate child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView deliveryReceiveImage;

    @NonNull
    public final AppCompatImageView idIcon;

    @NonNull
    public final TextIdTextView msisdnLabel;

    @NonNull
    public final TextIdTextView nearbyStoresLabel;

    @NonNull
    public final TextIdTextView reminderText;

    @NonNull
    public final TextIdTextView simInfoLabel;

    @NonNull
    public final TextIdTextView subtitleText;

    @NonNull
    public final TextIdTextView titleText;

    /**
     * Built from the included toolbar view, and that include's own children are reached through
     * this nested binding.
     */
    @NonNull
    public final ToolbarEditBinding toolbarBinding;

    /**
     * Several parameters share a type, so a swapped argument in bind would still compile. Keep the
     * call's order matching this list.
     */
    private LostSimLandingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextIdButton activateButton, @NonNull View backgroundView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView deliveryReceiveImage,
            @NonNull AppCompatImageView idIcon, @NonNull TextIdTextView msisdnLabel,
            @NonNull TextIdTextView nearbyStoresLabel, @NonNull TextIdTextView reminderText,
            @NonNull TextIdTextView simInfoLabel, @NonNull TextIdTextView subtitleText,
            @NonNull TextIdTextView titleText, @NonNull ToolbarEditBinding toolbarBinding) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        this.deliveryReceiveImage = deliveryReceiveImage;
        this.idIcon = idIcon;
        this.msisdnLabel = msisdnLabel;
        this.nearbyStoresLabel = nearbyStoresLabel;
        this.reminderText = reminderText;
        this.simInfoLabel = simInfoLabel;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the returned root is unattached and the caller must attach
     * getRoot() itself.
     */
    @NonNull
    public static LostSimLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LostSimLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and attaches by hand afterwards. The inflater still
        // uses parent for layout parameters, while bind always receives the layout root rather
        // than the parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_lost_sim_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LostSimLandingBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // Lookups run in this order, so when several views are missing the exception names the
        // earliest in the sequence, e.g. btn_activated before ic_id.
        missingId: {
            id = R.id.btn_activated;
            TextIdButton activateButton = ViewBindings.findChildViewById(rootView, id);
            if (activateButton == null) {
                break missingId;
            }

            id = R.id.btn_nearby_stores;
            TextIdTextView nearbyStoresLabel = ViewBindings.findChildViewById(rootView, id);
            if (nearbyStoresLabel == null) {
                break missingId;
            }

            id = R.id.ic_id;
            AppCompatImageView idIcon = ViewBindings.findChildViewById(rootView, id);
            if (idIcon == null) {
                break missingId;
            }

            id = R.id.img_delivery_receive;
            AppCompatImageView deliveryReceiveImage = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReceiveImage == null) {
                break missingId;
            }

            id = R.id.label_msisdn;
            TextIdTextView msisdnLabel = ViewBindings.findChildViewById(rootView, id);
            if (msisdnLabel == null) {
                break missingId;
            }

            id = R.id.lbl_deliver_sim_info;
            TextIdTextView simInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (simInfoLabel == null) {
                break missingId;
            }

            // This cast sits mid-sequence and runs only after the first six lookups succeed. A
            // root that is not a ConstraintLayout then fails with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.subtitle;
            TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_reminder;
            TextIdTextView reminderText = ViewBindings.findChildViewById(rootView, id);
            if (reminderText == null) {
                break missingId;
            }

            // This ID comes from the org.xms R class rather than the app's own R used by the other
            // lookups.
            id = org.xms.R.id.title;
            TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar_center_title;
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // If the include lacks one of the toolbar's own children, ToolbarEditBinding.bind
            // throws with that child's ID, not with toolbar_center_title.
            ToolbarEditBinding binding_toolbarBinding = ToolbarEditBinding.bind(toolbarBinding);

            id = R.id.view_background;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            return new LostSimLandingBinding((ConstraintLayout) rootView, activateButton,
                    backgroundView, contentLayout, deliveryReceiveImage, idIcon, msisdnLabel,
                    nearbyStoresLabel, reminderText, simInfoLabel, subtitleText, titleText,
                    binding_toolbarBinding);
        }
        // Reached only by a break. id still holds the ID whose lookup returned null, and
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

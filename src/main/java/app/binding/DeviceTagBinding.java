/*
 * Binds a constraint-layout item with an image, a scrolling name label and two buttons of the same
 * type under different ids. bind looks up four required children in order. It stops at the first
 * absent one and throws a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class DeviceTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextIdButton btnActivate;
    @NonNull
    public final ImageView imgDevice;

    /**
     * Distinct from btnActivate: it is filled from R.id.activate_button, not R.id.btn_activate.
     */
    @NonNull
    public final TextIdButton activateButton;
    @NonNull
    public final AutoScrollingTextView tagName;

    private DeviceTagBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextIdButton btnActivate2, @NonNull ImageView imgDevice2, @NonNull AutoScrollingTextView tagName2, @NonNull TextIdButton activateButton) {
        this.rootView = constraintLayout;
        this.btnActivate = btnActivate2;
        this.imgDevice = imgDevice2;
        this.tagName = tagName2;
        this.activateButton = activateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DeviceTagBinding bind(@NonNull View rootView2) {
        // i tracks the id being looked up, so the shared throw at the end reports the missing view
        // among the first three lookups.
        int i = R.id.btn_activate;
        TextIdButton btnActivate2 = (TextIdButton) ViewBindings.findChildViewById(rootView2, i);
        if (btnActivate2 != null) {
            i = R.id.img_device;
            ImageView imgDevice2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (imgDevice2 != null) {
                i = R.id.tag_name;
                AutoScrollingTextView tagName2 = (AutoScrollingTextView) ViewBindings.findChildViewById(rootView2, i);
                if (tagName2 != null) {
                    // This lookup relies on the generic return type instead of an explicit cast.
                    // It reports its own failure inline, so i is never set to this id.
                    TextIdButton activateButton = ViewBindings.findChildViewById(rootView2, R.id.activate_button);
                    if (activateButton == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.activate_button)));
                    }

                    // The root is cast unchecked. The argument order differs from the field
                    // declaration order, so match arguments by name.
                    return new DeviceTagBinding((ConstraintLayout) rootView2, btnActivate2, imgDevice2, tagName2, activateButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}

/*
 * Binds a constraint-layout item with a service image and a text view. bind finds both children by
 * id and reuses the root as the container field. It throws a NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class ServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView imgService;
    @NonNull
    public final AppCompatTextView tvService;

    private ServiceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgService2, @NonNull ConstraintLayout container2, @NonNull AppCompatTextView tvService2) {
        this.rootView = constraintLayout;
        this.imgService = imgService2;
        this.container = container2;
        this.tvService = tvService2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ServiceBinding bind(@NonNull View rootView2) {
        int i = R.id.img_service;
        AppCompatImageView imgService2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, i);
        if (imgService2 != null) {
            // The container is the root, cast, not a looked-up child. It is cast only after the
            // image lookup succeeds.
            ConstraintLayout container2 = (ConstraintLayout) rootView2;
            int i2 = R.id.tv_service;
            AppCompatTextView tvService2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, i2);
            if (tvService2 != null) {
                return new ServiceBinding(container2, imgService2, container2, tvService2);
            }
            // Copies i2 into i only on the text view's failure path, so the shared throw reports
            // the text view's id. If the image was missing, i still holds the image's id.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}

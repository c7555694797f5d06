/*
 * Holds typed references to the root ConstraintLayout and the DecoratedBarcodeView of the
 * activity_virgin_device_barcode_scanner layout. Callers get an instance in one of two ways:
 * inflate the layout through inflate, which passes the new root to bind, or pass an existing root
 * straight to bind. The constructor is private and bind calls it only after the scanner view is
 * found, so no instance holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import sa.friendimobile.vm.R;

public final class ActivityVirginDeviceBarcodeScannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecoratedBarcodeView barcodeScanner;

    private ActivityVirginDeviceBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoratedBarcodeView barcodeScanner) {
        this.rootView = rootView;
        this.barcodeScanner = barcodeScanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVirginDeviceBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ActivityVirginDeviceBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is still given to the inflater so the root's layout params fit it, but
        // attaching is done by hand below. When attachToParent is true, parent must be non-null,
        // or the addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_virgin_device_barcode_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVirginDeviceBarcodeScannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.zxing_barcode_scanner;
            DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
            if (barcodeScanner == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ActivityVirginDeviceBarcodeScannerBinding((ConstraintLayout) rootView, barcodeScanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

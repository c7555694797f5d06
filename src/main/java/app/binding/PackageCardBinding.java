/*
 * Binds the activity_package_card layout: a ConstraintLayout root with an image, a title TextView,
 * a CustomProgressBar and a toolbar. Either inflate overload produces the root and passes it to
 * bind. bind resolves the children in order and wraps the toolbar view in its own ToolbarBinding,
 * so the toolbar is exposed as a nested binding instead of a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class PackageCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgCitcCard;

    @NonNull
    public final TextView labelTopicName;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final ToolbarBinding toolbar;

    private PackageCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCitcCard,
            @NonNull TextView labelTopicName, @NonNull CustomProgressBar progressBar, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.imgCitcCard = imgCitcCard;
        this.labelTopicName = labelTopicName;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is created detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static PackageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because attaching is done by the
        // addView call below and not by the inflater.
        View root = inflater.inflate(R.layout.activity_package_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.img_citc_card;
            AppCompatImageView imgCitcCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCitcCard == null) {
                break missingId;
            }

            id = R.id.label_topic_name;
            TextView labelTopicName = ViewBindings.findChildViewById(rootView, id);
            if (labelTopicName == null) {
                break missingId;
            }

            // This id constant is read from com.facebook.login.R rather than the app's R. The
            // lookup succeeds only if the progress bar in this layout carries that same id value.
            id = com.facebook.login.R.id.progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is found as a plain View because only its presence is checked here; its
            // children are handled by ToolbarBinding.bind on the next step.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built before the outer one, so the outer constructor receives
            // a ToolbarBinding and never the raw toolbar view.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root is cast only after all four lookups succeed, so a missing child is reported
            // by id before any ClassCastException from a wrong root type.
            return new PackageCardBinding((ConstraintLayout) rootView, imgCitcCard, labelTopicName, progressBar,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

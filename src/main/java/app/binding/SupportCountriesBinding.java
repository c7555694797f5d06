/*
 * Binds the views of the dialog_support_countries layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind finds an input field, two title labels, two views with
 * line IDs, a progress bar, an Epoxy recycler list and two text views by ID. It builds the binding
 * only when all of them are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class SupportCountriesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdTextView lblTitle;

    @NonNull
    public final AppCompatTextView tvCountryList;

    @NonNull
    public final VirginMaterialEditText inputField;

    @NonNull
    public final AppCompatImageView line;

    /**
     * This is typed as plain View, unlike line, which must be an AppCompatImageView or bind throws
     * ClassCastException.
     */
    @NonNull
    public final View line2;

    @NonNull
    public final CustomProgressBar progressBar;

    /**
     * bind only locates this list; supplying its models or controller is left to callers.
     */
    @NonNull
    public final EpoxyRecyclerView supportedList;

    @NonNull
    public final AppCompatTextView countryList;

    @NonNull
    public final TextIdTextView titleLabel;

    /**
     * inputField comes before lblTitle here, matching the order in which bind looks them up rather
     * than the field order.
     */
    private SupportCountriesBinding(@NonNull ConstraintLayout rootView,
        @NonNull VirginMaterialEditText inputField, @NonNull TextIdTextView lblTitle,
        @NonNull AppCompatImageView line, @NonNull View line2,
        @NonNull CustomProgressBar progressBar, @NonNull EpoxyRecyclerView supportedList,
        @NonNull AppCompatTextView tvCountryList, @NonNull AppCompatTextView countryList, @NonNull TextIdTextView titleLabel) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.lblTitle = lblTitle;
        this.line = line;
        this.line2 = line2;
        this.progressBar = progressBar;
        this.supportedList = supportedList;
        this.tvCountryList = tvCountryList;
        this.countryList = countryList;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportCountriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportCountriesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent manually. If attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_support_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportCountriesBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this block with id still set, so the code after the
        // block can name the missing view; a successful run returns from inside the block.
        missingId: {
            id = R.id.input_field;
            VirginMaterialEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            // This ID comes from another package's R class rather than the app's R. The lookup
            // still matches the integer against view IDs below rootView, so the layout must give
            // the view that same ID.
            id = org.xms.R.id.line;
            AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // This ID is also taken from a different R class. If it is missing, the error path
            // resolves its name through rootView's resources like any other ID.
            id = com.facebook.login.R.id.progress_bar;
            CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.supported_list;
            EpoxyRecyclerView supportedList = ViewBindings.findChildViewById(rootView, id);
            if (supportedList == null) {
                break missingId;
            }

            id = R.id.tv_country_list;
            AppCompatTextView tvCountryList = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryList == null) {
                break missingId;
            }

            id = R.id.country_list;
            AppCompatTextView countryList = ViewBindings.findChildViewById(rootView, id);
            if (countryList == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all children were found.
            return new SupportCountriesBinding((ConstraintLayout) rootView, inputField, lblTitle,
                line, line2, progressBar, supportedList, tvCountryList, countryList, titleLabel);
        }
        // For example, a missing title_label leaves id equal to R.id.title_label, and the message
        // ends with ":id/title_label".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

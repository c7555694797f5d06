package app.featurerequest;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import mvp.ViewContract;

/** The new-feature-request form as its presenter drives it. */
public interface FeatureRequestView extends ViewContract<Fragment> {

    void setEmailRequired(boolean required);

    void navigateToList();

    void navigateToDetails();

    String getName();

    void setName(String value);

    String getDescription();

    String getEmail();

    void setEmail(String value);

    /** The title, or null (with the field marked in error) when it is blank. */
    @Nullable
    String getTitle();

    /** The email when it is valid, else null (with the field marked in error). */
    @Nullable
    String getValidatedEmail();

    void showErrorMessage(@StringRes int message);

    void onRequestSent();
}

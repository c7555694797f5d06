package app.featurerequest2;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mvp.ViewContract;

/** The feature-request form of the second screen as its presenter drives it. */
public interface FeatureRequestView extends ViewContract<Fragment> {

    /** The fragment that shows the form. */
    @Nullable
    Fragment k3();

    void showProgress();

    void hideProgress();

    void showError();

    void onSubmit();

    void onSubmitSuccess();

    void closeScreen();

    String getEmail();

    void setEmail(String email);

    String getDetail();

    void setDetail(String detail);

    void setEmailRequired(boolean isEmailRequired);
}

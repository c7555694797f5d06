/*
 * Activity-backed view contract that the pages presenter drives: footer visibility, showing page
 * fragments, closing or dismissing, and resolving string resources.
 */
package welcome.pages;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import mvp.ViewContract;

public interface WelcomePagesView extends ViewContract<AppCompatActivity> {

    void showPoweredBy();

    void showPages(List<WelcomePageFragment> fragments);

    void hidePoweredBy();

    void closeWelcome();

    void dismiss();

    String getString(@StringRes int resId);

}

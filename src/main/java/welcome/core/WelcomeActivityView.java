/*
 * Declares what an AppCompatActivity-backed welcome view must do: close itself, show a list of
 * welcome steps with intro text, and supply animation resources for its show, hide and back
 * transitions.
 */
package welcome.core;

import androidx.annotation.AnimRes;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mvp.ViewContract;

public interface WelcomeActivityView extends ViewContract<AppCompatActivity> {

    void closeScreen();

    void showSteps(String introText, boolean addAnnouncementView, ArrayList<WelcomeItem> items);


    @AnimRes
    int getShowEnterAnimation();

    @AnimRes
    int getShowExitAnimation();


    @AnimRes
    int getHideEnterAnimation();

    @AnimRes
    int getHideExitAnimation();

    @AnimRes
    int getBackAnimation();
}

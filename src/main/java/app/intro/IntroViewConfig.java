/*
 * Intro screen settings that Gson reads from the JSON keys named in the annotations. There are no
 * setters, and a missing key leaves 0 or false.
 */
package app.intro;

import com.google.gson.annotations.SerializedName;

public class IntroViewConfig {

    @SerializedName("introViewConfigType")
    private int introViewConfigType;

    @SerializedName("showLoginButtonFirst")
    private boolean showLoginButtonFirst;

    public int getIntroViewConfigType() {
        return introViewConfigType;
    }

    public boolean isShowLoginButtonFirst() {
        return showLoginButtonFirst;
    }
}

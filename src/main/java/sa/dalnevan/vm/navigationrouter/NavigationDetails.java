/*
 * Bundles what the navigation router needs to act: an ActionType, an optional NumberDetails, a
 * screen, text, string parameters, extras, a JSON string and a current-plan bundle. Callers pick
 * the constructor that matches the data they have, and any field not set stays null or 0. When
 * passed as a Parcel, the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them. Readers use getAction to get an action that is never null, and getDTO
 * to parse the JSON string into a LaunchPromoDTO.
 */
package sa.dalnevan.vm.navigationrouter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

import actions.ActionType;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.ads.ExtrasParams;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.promo.LaunchPromoDTO;

public class NavigationDetails extends ObjectDataModel {

    public static final Parcelable.Creator<NavigationDetails> CREATOR = new Parcelable.Creator<NavigationDetails>() {
        @Override
        public NavigationDetails createFromParcel(Parcel in) {
            return new NavigationDetails(in);
        }

        @Override
        public NavigationDetails[] newArray(int size) {
            return new NavigationDetails[size];
        }
    };
    private CurrentPlanInfoBundle planInfoBundle;
    private ActionType navigationType;
    private String json;
    private int index;
    private NavigationScreen screenType;
    private String title;
    private String subtitle;
    @Nullable
    private NumberDetails numberDetails;
    private Map<String, String> stringParams;
    private ExtrasParams extrasParams;

    /**
     * Leaves every field unset, so getAction then returns ActionType.UNDEFINED.
     */
    public NavigationDetails(){}

    public NavigationDetails(ActionType navigationType){
        this.navigationType = navigationType;
    }

    public NavigationDetails( ActionType navigationType, @Nullable NumberDetails numberDetails, String title) {
        this.navigationType = navigationType; // TODO: Check, can this be null?
        this.numberDetails = numberDetails;
        this.title = title;
    }

    public NavigationDetails( ActionType navigationType, @Nullable NumberDetails numberDetails, String title, int index) {
        this.navigationType = navigationType; // TODO: Check, can this be null?
        this.numberDetails = numberDetails;
        this.index = index;
        this.title = title;
    }

    public NavigationDetails( ActionType navigationType, @Nullable NumberDetails numberDetails, String title, int index, CurrentPlanInfoBundle planInfoBundle, String json) {
        this.navigationType = navigationType; // TODO: Check, can this be null?
        this.numberDetails = numberDetails;
        this.index = index;
        this.title = title;
        this.planInfoBundle = planInfoBundle;
        this.json = json;
    }

    public NavigationDetails( ActionType navigationType, @Nullable NumberDetails numberDetails) {
        this.navigationType = navigationType; // TODO: Check, can this be null?
        this.numberDetails = numberDetails;
    }

    public NavigationDetails( ActionType navigationType, @Nullable NumberDetails numberDetails, String title, Map<String, String> stringParams) {
        this.navigationType = navigationType; // TODO: Check, can this be null?
        this.numberDetails = numberDetails;
        this.title = title;
        this.stringParams = stringParams;
    }

    public NavigationDetails( ActionType navigationType, @Nullable NumberDetails numberDetails, ExtrasParams extrasParams) {
        this.navigationType = navigationType; // TODO: Check, can this be null?
        this.numberDetails = numberDetails;
        this.extrasParams = extrasParams;

    }

    /**
     * Returns the title field, which the constructors that take a title set.
     */
    public String getParam() {
        return title;
    }

    public Map<String, String> getParams() {
        // A Gson LinkedTreeMap, the kind Gson builds when it fills a Map field from JSON, is
        // replaced by a new empty HashMap. Maps from the constructors or from a Parcel are
        // returned as they are, and the result is null when no map was set.
        return stringParams instanceof LinkedTreeMap ? new HashMap<>() : stringParams;
    }

    public String getJson() {
        return json;
    }

    /**
     * Returns index, which only the constructors taking an int set; otherwise it is 0.
     */
    public int getValidity() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExtrasParams getPlanInfo() {
        return extrasParams;
    }

    @Nullable
    public NumberDetails getNumberDetails() {
        return numberDetails;
    }

    protected NavigationDetails(Parcel in) {
        final int tempType = in.readInt();
        // The action is read back by ordinal, with -1 meaning null, so the order of the ActionType
        // constants decides which action each stored number maps back to.
        this.navigationType = tempType == -1 ? null : ActionType.values()[tempType];
        this.index = in.readInt();
        final String tempScreen = in.readString();
        // The screen is written as getScreenName and read with valueOf. This round trip works only
        // while each NavigationScreen's name string equals its constant name, as it does for HOME
        // and DEEPLINK; any other string makes valueOf throw IllegalArgumentException.
        this.screenType = tempScreen == null ? null : NavigationScreen.valueOf(tempScreen);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.numberDetails = in.readParcelable(NumberDetails.class.getClassLoader());
        final int mapSize = in.readInt();
        // The map is always rebuilt as a HashMap sized by the count written first. A count of 0
        // gives an empty map, never a null one.
        this.stringParams = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            stringParams.put(in.readString(), in.readString());
        }
        this.extrasParams = in.readParcelable(ExtrasParams.class.getClassLoader());
        this.json = in.readString();
        this.planInfoBundle = in.readParcelable(CurrentPlanInfoBundle.class.getClassLoader());
    }

    public ActionType getAction() {
        // Maps a null action to ActionType.UNDEFINED, so callers can switch on the result without
        // checking for null.
        return navigationType == null ? ActionType.UNDEFINED : navigationType;
    }

    public CurrentPlanInfoBundle getCurrentPlanInfoBundle() {
        return planInfoBundle;
    }

    @Nullable
    public LaunchPromoDTO getDTO(){
        // Parses only when the JSON string is non-null and contains an opening brace. For example,
        // a plain word yields null without calling Gson, while any text containing a brace is
        // passed to Gson.fromJson.
        return getJson() != null && getJson().contains("{") ? new Gson().fromJson(getJson(), LaunchPromoDTO.class) : null;
    }

    public NavigationScreen getScreen() {
        return screenType;
    }

    public void setScreenType(NavigationScreen screenType) {
        this.screenType = screenType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null screenType is written as a null string, and null stringParams as an empty map.
        final Map<String, String> params = this.stringParams == null ? new HashMap<String, String>() : this.stringParams;
        dest.writeInt(this.navigationType == null ? -1 : this.navigationType.ordinal());
        dest.writeInt(this.index);
        dest.writeString(this.screenType == null ? null : this.screenType.getScreenName());
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.numberDetails, flags);
        dest.writeInt(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeParcelable(this.extrasParams, flags);
        dest.writeString(this.json);
        dest.writeParcelable(this.planInfoBundle, flags);
    }


    public enum NavigationScreen {
        HOME("HOME"),
        DEEPLINK("DEEPLINK");

        private String name;

        NavigationScreen(String name) {
            this.name = name;
        }

        public String getScreenName() {
            return name;
        }
    }
}

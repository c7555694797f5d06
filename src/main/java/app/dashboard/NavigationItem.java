/*
 * Lists the navigation destinations, each with a string value, and resolves a destination either
 * from its ordinal position or from its value without regard to case.
 */
package app.dashboard;

import androidx.annotation.Nullable;

public enum NavigationItem {
  DASHBOARD("Dashboard"), SERVICES("Services"), PAYMENT("Payment"), Payment_2_36_0("Payment_2_36_0"), USAGE("Usage"), MORE("More"),
  SETTINGS("Account Settings"),REDEEM("Redeem Rewards"),HELP("Help"),MESSAGE_CENTRE("Message Centre"), SPIN_THE_WHEEL_V2("SpinTheWheel"),
  PLANS("Plans"), PLANS_MIX("Plans_mix"), PLANS_DATA("Plans_data"), PLANS_MINUTE("Plans_minute"), OFFERS("Loyalty"), REFER_A_FRIEND("ReferAFriend"),
  CARBON_FOOTPRINT("Carbon Footprint"), RAISE_COMPLAINT("Raise a Complaint"), OUR_YOUTUBE_CHANNEL("Our Youtube Channel"),
  NONE("None"),ESIM_ACTIVATION("eSim_activation"),PLAY_AND_WIN("Play&Win") ;

  /**
   * Assigned only in the constructor.
   */
  private String value;

  NavigationItem(String value) {this.value = value; }

  /**
   * Maps through declaration order, so reordering the constants changes the result. Of the 23
   * constants, 22 gives PLAY_AND_WIN and 23 or more gives NONE, even though NONE itself sits at
   * position 20.
   */
  public static NavigationItem ofOrdinal(int ordinal) {
    return ordinal < values().length ? NavigationItem.values()[ordinal] : NavigationItem.NONE;
  }

  /**
   * The match ignores case and includes spaces, so "account settings" gives SETTINGS. A null or
   * unknown value gives NONE.
   */
  public static NavigationItem ofValue(@Nullable String value) {
    for (NavigationItem item : NavigationItem.values()) {
      if (item.value.equalsIgnoreCase(value)) {
        return item;
      }
    }
    return NONE;
  }

  public String getValue() {
    return value;
  }
}

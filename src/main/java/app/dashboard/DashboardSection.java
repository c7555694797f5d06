/*
 * Lists the dashboard sections, each paired with a string key, and looks a section up from its key
 * without regard to case. Any key that matches no constant resolves to NONE.
 */
package app.dashboard;

import androidx.annotation.Nullable;

public enum DashboardSection {

  PROMOTION_BANNER("PromotionBanner"),
  BALANCE_SECTION("BalanceSection"),
  SPIN_THE_WHEEL("SpinTheWheel"),
  DASHBOARD_TUTORIAL("DashboardTutorial"),
  Bonus("Bonus"),
  BUY_AND_EARN("BuyAndEarn"),
  NOTIFICATION("Notification"),
  PLANS("Plans"),
  DATA_SHARE_POOL("DataSharePool"),
  /**
   * ofValue matches against this string, not against the constant's name.
   */
  CONTENT_SERVICES("GarviTo")  ,
  INTERNATIONAL ("International") ,
  ROAMING ("Roaming") ,
  PROFILE_UPDATE_ID("ProfileUpdateID"),
  QUICK_SERVICES("QuickServices") ,
  PAYG("PAYG"),
  F2FCall("F2FCall"),
  PlanDataSocialVoiceOnNet("PlanDataSocialVoiceOnNet"),
  NONE("");

  private final String name;

  DashboardSection(String name) {
    this.name = name;
  }

  /**
   * Checks the constants in declaration order and returns the first match. A null argument matches
   * nothing because equalsIgnoreCase(null) is false.
   */
  public static DashboardSection ofValue(@Nullable String name) {
    for (DashboardSection item : DashboardSection.values()) {
      if (item.name.equalsIgnoreCase(name)) {
        return item;
      }
    }
    return NONE;
  }

  public String getName() {
    return name;
  }
}

/*
 * Enumerates the named actions the app recognises, each carrying a string value. Two lookups
 * coexist: Gson reads and writes constants by their @SerializedName name and accepts any listed
 * alternate on read, while fromString compares text against the value field, ignoring case, and
 * falls back to UNDEFINED. The two sets of names mostly agree but not everywhere, so a string that
 * Gson accepts can still miss in fromString.
 */
package actions;

import com.google.gson.annotations.SerializedName;

public enum ActionType {
  @SerializedName("Claim")
  Claim("Claim"),
  /**
   * The value differs from the constant name, so fromString("SIMDeactivated") returns UNDEFINED
   * and only "GetSIMDeactivated" matches.
   */
  @SerializedName("GetSIMDeactivated")
  SIMDeactivated("GetSIMDeactivated"),
  /**
   * Alternates apply only when Gson reads JSON, and Gson always writes the primary name;
   * fromString("OpenChangePlans") returns UNDEFINED because it checks only the value.
   */
  @SerializedName(value = "ChangePlans", alternate = {"OpenChangePlans", "ChangePlan"})
  ChangePlans("ChangePlans"),
  @SerializedName("UpdateCC")
  UpdateCC("UpdateCC"),
  @SerializedName("AutoTop")
  AutoTop("AutoTop"),
  @SerializedName("open_app")
  OpenApp("open_app"),
  @SerializedName("EsimQR")
  EsimQR("EsimQR"),
  @SerializedName("OneOffAllowance")
  OneOffAllowance("OneOffAllowance"),
  @SerializedName("ChangePlanPredefined")
  ChangePlanPredefined("ChangePlanPredefined"),
  @SerializedName(value = "Topup", alternate = {"Recharge", "Topup"})
  Topup("Topup"),
  @SerializedName("AddSIM")
  AddSIM("AddSIM"),
  @SerializedName("AddDevice")
  AddDevice("AddDevice"),
  @SerializedName("InAppChat")
  InAppChat("InAppChat"),
  @SerializedName("ContentService")
  ContentService("ContentService"),
  @SerializedName("ContentServiceList")
  ContentServiceList("ContentServiceList"),
  @SerializedName(value = "ContentServiceDT")
  ContentServiceDetails("ContentServiceDT"),
  @SerializedName(value = "EvtaLia", alternate = {"MessageCenter", "EvtaLia"})
  EvtaLia("EvtaLia"),
  @SerializedName("AddRoaming")
  AddRoaming("AddRoaming"),
  @SerializedName(value = "BuyNewPack", alternate = {"BuyNewPack", "PlanList"})
  BuyNewPack("BuyNewPack"),
  @SerializedName("DataSharePool")
  DataSharePool("DataSharePool"),
  @SerializedName("DataShare")
  DataShare("DataShare"),
  @SerializedName("DataShareBrief")
  DataShareBrief("DataShareBrief"),
  @SerializedName(value = "BuyCVMPack", alternate = {"BuyCVMPack", "Plan"})
  BuyCVMPack("BuyCVMPack"),
  @SerializedName(value = "RedeemPromotion", alternate = {"Redeem", "RedeemPromotion"})
  RedeemPromotion("RedeemPromotion"),
  @SerializedName("PromotionalAds")
  PromotionalAds("PromotionalAds"),
  @SerializedName("CVMPromotionPlan")
  CVMPromotionPlan("CVMPromotionPlan"),
  @SerializedName("Offers")
  Offers("Offers"),
  @SerializedName("Usage")
  Usage("Usage"),
  @SerializedName("Plans")
  Plans("Plans"),
  @SerializedName("Booster")
  Booster("Booster"),
  @SerializedName("Stores")
  Stores("Stores"),
  @SerializedName(value = "advertisement_call_block")
  AdvertisementCallBlock("advertisement_call_block"),
  @SerializedName("EsimDoubleData")
  EsimDoubleData("EsimDoubleData"),
  @SerializedName("Profile")
  Profile("Profile"),
  @SerializedName(value = "Sustainability", alternate = {"CarbonFootPrint", "Sustainability"})
  Sustainability("Sustainability"),
  @SerializedName("CreditTransfer")
  CreditTransfer("CreditTransfer"),
  @SerializedName("PlanPause")
  PlanPause("PlanPause"),
  /**
   * Its value equals AddSIM's when case is ignored, so fromString("addsim") returns AddSIM, the
   * earlier constant in declaration order, and never this one; Gson's exact-name lookup still
   * tells the two apart.
   */
  @SerializedName("AddSim")
  addSim("AddSim"),
  @SerializedName("EXTERNALPARTNERDISCOUNT")
  externalPartnerDiscount("EXTERNALPARTNERDISCOUNT"),
  @SerializedName("SpinTheWheel")
  SpinTheWheel("SpinTheWheel"),
  @SerializedName("More")
  More("More"),
  @SerializedName("Dashboard")
  Dashboard("Dashboard"),
  @SerializedName("StoreLocator")
  StoreLocator("StoreLocator"),
  @SerializedName("Settings")
  Settings("Settings"),
  @SerializedName(value = "MGM", alternate = {"Redeem", "MGM"})
  MGM("MGM"),
  @SerializedName("FAQ")
  FAQ("FAQ"),
  @SerializedName("DataTransfer")
  DataTransfer("DataTransfer"),
  @SerializedName(value = "InternationalCreditTransfer", alternate = {"InternationalCreditTransfer", "ICreditTransfer"})
  InternationalCreditTransfer("InternationalCreditTransfer"),
  @SerializedName("RenmeLix")
  RenmeLix("RenmeLix"),
  @SerializedName(value = "AdvanceCreditServices", alternate = {"AdvanceCreditServices", "ACS"})
  AdvanceCreditServices("AdvanceCreditServices"),
  @SerializedName("WalletBreakDown")
  WalletBreakDown("WalletBreakDown"),
  @SerializedName("RewardsProgram")
  RewardsProgram("RewardsProgram"),
  @SerializedName(value = "PaymentMethodManagement", alternate = {"PaymentMethodManagement", "PayMenthodManage"})
  PaymentMethodManagement("PaymentMethodManagement"),
  @SerializedName(value = "UsageHistory", alternate = {"History", "UsageHistory"})
  UsageHistory("UsageHistory"),
  @SerializedName("Login")
  Login("Login"),
  @SerializedName("ReferFriend")
  ReferFriend("ReferFriend"),
  @SerializedName("international")
  International("international"),
  @SerializedName("Services")
  Services("Services"),
  @SerializedName("OurYoutubeChannel")
  OurYoutubeChannel("OurYoutubeChannel"),
  @SerializedName("RewardHistory")
  RewardHistory("RewardHistory"),
  /**
   * Gson writes this as lowercase "loyalty" while getValue returns "Loyalty"; fromString accepts
   * either because it ignores case, but it does not accept the alternate "Reward".
   */
  @SerializedName(value = "loyalty", alternate = {"Reward"})
  Loyalty("Loyalty"),
  @SerializedName("StoreFront")
  StoreFront("StoreFront"),
  @SerializedName("NorviTro")
  NorviTro("NorviTro"),
  @SerializedName("StopPlan")
  StopPlan("StopPlan"),
  @SerializedName("RaiseComplaint")
  RaiseComplaint("RaiseComplaint"),
  @SerializedName("BlockedCountry")
  BlockedCountry("BlockedCountry"),
  @SerializedName("ManageNumber")
  ManageNumber("ManageNumber"),
  @SerializedName("PaymentHistory")
  PaymentHistory("PaymentHistory"),
  /**
   * For these constants name() and getValue differ; for example TYPE_CTA_PLAN_PREDEFINE has the
   * value "plans_card_tap", which is also its Gson name.
   */
  @SerializedName("plans_card_tap")
  TYPE_CTA_PLAN_PREDEFINE("plans_card_tap"),
  @SerializedName("customize_plan_tap")
  TYPE_CTA_PLAN_CUSTOMISE("customize_plan_tap"),
  @SerializedName("quick_topup_tap")
  TYPE_CTA_QUICK_TOP_UP("quick_topup_tap"),
  @SerializedName("activate_sim_tap")
  TYPE_CTA_ACTIVATE_SIM("activate_sim_tap"),
  @SerializedName("plans_list_tap")
  TYPE_CTA_PLAN_LIST("plans_list_tap"),
  @SerializedName("plans_selection_tap")
  TYPE_CTA_PLAN_SELECTION("plans_selection_tap"),
  @SerializedName("mnp_tap")
  TYPE_CTA_MNP_TAP("mnp_tap"),
  @SerializedName("random_tap")
  TYPE_CTA_RANDOM_TAP("random_tap"),
  @SerializedName("number_tap")
  TYPE_CTA_NUMBER_TAP("number_tap"),
  @SerializedName(value = "number_search_tap")
  TYPE_CTA_SEARCH_TAP("number_search_tap"),
  QuickTopup("QuickTopUp"),
  @SerializedName(value = "LineValidity")
  LineValidity("LineValidity"),
  @SerializedName(value = "EarlyRenewal")
  EARLY_RENEWAL ("EarlyRenewal"),
  @SerializedName(value = "ERDOffer")
  ERD_OFFER("ERDOffer"),
  @SerializedName(value = "ERPOffer")
  ERP_OFFER("ERPOffer"),
  @SerializedName(value = "LRDOffer")
  LRD_OFFER("LRDOffer"),
  @SerializedName(value = "LRPOffer")
  LRP_OFFER("LRPOffer"),
  @SerializedName(value = "LateRenewal")
  LATE_RENEWAL ("LateRenewal"),
  /**
   * fromString("update_id") returns UNDEFINED because this alternate is known only to Gson.
   */
  @SerializedName(value = "update_kuwait_id", alternate = {"update_id"})
  UPDATE_ID("update_kuwait_id"),
  @SerializedName(value = "PlayAndWin")
  PlayAndWin("PlayAndWin"),
  /**
   * Neither of the last two constants is annotated, so Gson uses their names, which equal their
   * values; UNDEFINED is also what fromString returns when nothing matches.
   */
  UNDEFINED("UNDEFINED"),
  FEATURE_NOT_ENABLED("FEATURE_NOT_ENABLED")
  ;
  /**
   * The string that fromString matches against and getValue returns; it is kept separately from
   * the Gson name, though the two are usually equal.
   */
  private final String value;

  ActionType(String value) {
    this.value = value;
  }

  /**
   * Scans the constants in declaration order and returns the first whose value equals text,
   * ignoring case. A null or unknown text makes every comparison false, so the result is
   * UNDEFINED, never null.
   */
  public static ActionType fromString(String text) {
    for (ActionType e : ActionType.values()) {
      if (e.value.equalsIgnoreCase(text)) {
        return e;
      }
    }
    return ActionType.UNDEFINED;
  }

  /**
   * Returns the value field, not the Gson name or name(); these differ for constants such as
   * Loyalty and QuickTopup.
   */
  public String getValue() {
    return value;
  }
}

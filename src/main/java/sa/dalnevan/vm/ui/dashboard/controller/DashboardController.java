/*
 * Builds the home dashboard's list of Epoxy models from data that other code pushes in through
 * setters, and routes user actions on those models back to the usage-info listener held in
 * DashboardState. Each setter stores its value and requests a rebuild. buildModels then reads the
 * section order from the cached business config and adds one block of models per recognised
 * section. Some sections read the plan bundle and others the pack cache, depending on the
 * PACK_BASED_DASHBOARD flag. Gauge selection, month choice and PAYG expansion live in static
 * fields, so every controller instance shares them, and each constructor resets them.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import static sa.dalnevan.vm.type.FeatureFlag.PACK_BASED_DASHBOARD;
import static sa.dalnevan.vm.type.plan.PlanType.ANGHAMI_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.BLUTV_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.CRICKET_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.DISCOVERY_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.OSN_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.STARZPLAY_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI;
import static sa.dalnevan.vm.type.plan.PlanType.STC_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.STC_FM_CONTENT_SERVICE;
import static sa.dalnevan.vm.type.plan.PlanType.UFC_CONTENT_SERVICE;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.dashboard.DashboardSection;

import app.dashboard.callbacks.LineStatusCallback;
import app.dashboard.callbacks.PlanListener;

import app.repository.BusinessConfigRepository;
import app.repository.NumberRepository;

import com.annimon.stream.Stream;

import app.dashboard.epoxy.DashboardHelloAlertModel;
import app.dashboard.epoxy.DashboardUpdateIdModel;
import app.dashboard.epoxy.LoadingPlansModel;
import app.dashboard.epoxy.RoamingInternationalDashboardPlaceholderModel;
import app.dashboard.epoxy.SpaceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dashboard.dps.DpsChartModel;

import org.joda.time.DateTime;

import app.notification.DeleteSectionModel;
import app.notification.NotificationToggleBase;

import app.dashboard4.RefreshLoadingPlanModel;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.ads.AdsDetailsList;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.homenotification.HomeNotification;
import sa.dalnevan.vm.model.homenotification.NotificationButton;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

import app.feature.FeatureGate;

import app.home.notifications.NotificationCarouselBuilder;

import app.dashboard2.DashboardBuyEarnModel;

import dashboard.DashboardBonusModel;

import dashboard.promo.DashboardPromoLoadingModel;

import app.ralrovo.DashboardSpinRewardModel;

import app.dashboard5.DashboardWbModel;

import epoxy.service.QuickServicesModel;

import plans.ContentServiceSubscriptionsDashboardModel;

import dashboard.state.CurrentPlanState;
import dashboard.state.DashboardState;
import dashboard.state.PlanState;

import roamingtype.RoamingCategory;

/**
 * An AsyncEpoxyController, so buildModels runs off the main thread; the blocking config reads
 * inside the build rely on that. It acts as toggle listener for the notification carousel and as
 * PlanListener for the plan and pack models it passes itself to.
 */
public class DashboardController extends AsyncEpoxyController implements
    NotificationToggleBase.ToggleClickListener, PlanListener {

  /**
   * Static and shared by all instances. Each constructor sets it back to true, and onSwitchMonth
   * changes it. populateKSA passes it to the plan state as setIsPending.
   */
  public static boolean currentMonth;
  /**
   * Static; null means no gauge is selected. onClickGauge toggles it, and populateOman passes it
   * to PlanState.setPlan.
   */
  public static PlanType selectedGauge;

  /**
   * Static; each constructor resets it to false, and onClickTogglePacksPAYG sets it before a
   * rebuild.
   */
  public static boolean expandedPacksPAYG;

  /**
   * Static; each constructor puts it back to true.
   */
  public static boolean EXPAND_PAYG_INITIAL_STATE = true;
  DashboardHelloAlertModel dashboardHelloAlertModel_;
  DashboardBonusModel dashboardBonusModel_;
  DashboardSpinRewardModel dashboardSpinRewardModel_;
  DashboardBuyEarnModel dashboardBuyEarnModel_;
  LoadingPlansModel loadingPlansModel;
  DashboardWbModel dashboardWBModel_;
  DeleteSectionModel deleteSectionModel;
  DashboardUpdateIdModel dashboardUpdateIdModel_;
  RefreshLoadingPlanModel refreshLoadingPlanModel;
  RoamingInternationalDashboardPlaceholderModel roamingDashboardPlaceholder;
  UpdateIdData updateIdData;
  /**
   * Supplies the usage-info listener that receives every click forwarded from the models, plus the
   * enable flags and dates that the section checks read.
   */
  private DashboardState dashboardControllerParams;
  private NumberDetails numberDetails;
  private List<CountryRate> countriesRate;
  private AdsDetailsList adsDetailsList;
  private SimType simType;
  private CurrentPlanInfoBundle currentPlanInfoBundle;
  private AutoRechargeDetails autoRechargeDetails;
  private Balance balance;
  private StandalonePackCache packList;
  private PAYGDataInfo paygDataInfo;
  private LineStatus lineStatus;
  private DateTime expiryDate;
  private LineStatusCallback checkStatusListener;
  private PlanChangeInfo planChangeInfo;
  private EvveViaDetails vanityDetails;
  private List<HomeNotification> notificationList;
  /**
   * Starts empty. It is then replaced by whichever of setCurrentPlansInfo (non-null bundle) or
   * setPackList ran last, and the replacement list may be null, so the pack-based content path
   * checks it.
   */
  private ArrayList<CurrentPlanDetails> garviTo = new ArrayList<>();
  /**
   * Whether the notification carousel is expanded; onClickToggle sets it and the carousel builder
   * reads it.
   */
  private boolean stateExpandNotification = false;
  /**
   * While true, buildModels adds nothing, so the list is empty.
   */
  private boolean noPrimary;
  private DataPoolShareSummary dataPoolShareSummary;
  private boolean showCarbonFootprintBanner = false;
  /**
   * Set only by setAdsError(true) and cleared by setAdsDetailsList. While set, the promo loading
   * placeholder is suppressed.
   */
  private boolean errorInAds = false;
  /**
   * Taken from the pack cache in setPackList; setHideBuyAndEarnOptIn clears it until the next pack
   * list arrives.
   */
  private boolean buyAndEarnOptIn = false;
  private boolean hasEligiblePlanForUpdate = false;
  private boolean hasEligibleExtendValidity = false;
  public BoosterDetailsListener boosterDetailsListener;

  /**
   * Besides storing the state, it resets the three shared static view flags, which also changes
   * them for any other live instance.
   */
  public DashboardController(DashboardState dashboardControllerParams) {
    this.dashboardControllerParams = dashboardControllerParams;
    currentMonth = true;
    expandedPacksPAYG = false;
    EXPAND_PAYG_INITIAL_STATE = true;
  }

  /**
   * Same resets as the other constructor, and also keeps the booster listener that populateKSA
   * hands to the plan state.
   */
  public DashboardController(DashboardState dashboardControllerParams,
      BoosterDetailsListener boosterDetailsListener) {
    this.dashboardControllerParams = dashboardControllerParams;
    currentMonth = true;
    expandedPacksPAYG = false;
    EXPAND_PAYG_INITIAL_STATE = true;
    this.boosterDetailsListener = boosterDetailsListener;
  }

  /**
   * Persists the current time as a string under its preference key, records it as the state's
   * start date, turns data and voice off in the state, then rebuilds. The two handlers below
   * follow the same steps with their own key and date field.
   */
  public void onCloseCampaignTransfer() {
    DateTime time = new DateTime();
    PreferenceHelper.putString(BaseApplication.getInstance(),
        "fmksa_pref_period_campaign_transfer_date",
        time.toString());
    dashboardControllerParams.setStartDate(time);
    dashboardControllerParams.setDataEnabled(false);
    dashboardControllerParams.setVoiceEnabled(false);
    requestModelBuild();
  }

  /**
   * Stores the time as the end date rather than the start date.
   */
  public void onCloseCampaignEsim() {
    DateTime time = new DateTime();
    PreferenceHelper.putString(BaseApplication.getInstance(),
        "fmksa_pref_period_campaign_esim_date",
        time.toString());
    dashboardControllerParams.setEndDate(time);
    dashboardControllerParams.setDataEnabled(false);
    dashboardControllerParams.setVoiceEnabled(false);
    requestModelBuild();
  }

  /**
   * Stores the time as the renewal date.
   */
  public void onCloseCampaignCarbonFootprint() {
    DateTime time = new DateTime();
    PreferenceHelper.putString(BaseApplication.getInstance(),
        "fmksa_pref_period_campaign_carbon_footprint",
        time.toString());
    dashboardControllerParams.setRenewalDate(time);
    dashboardControllerParams.setDataEnabled(false);
    dashboardControllerParams.setVoiceEnabled(false);
    requestModelBuild();
  }

  /**
   * Entry point Epoxy calls after requestModelBuild; the models added here, in this order, become
   * the list.
   */
  @Override
  protected void buildModels() {
    if (noPrimary) {
      return;
    }

    // The cached config's sequence of section names fixes the order sections appear in. A null
    // sequence adds no sections at all.
    componentsSequence(getBusinessConfig().getDashboardComponentsSequence());
    // The spacer comes after every section, so it always sits at the bottom of the list.
    if (isFeatureAvailable(PACK_BASED_DASHBOARD)) {
      addFabSpace();
    }
  }

  /**
   * Asks FeatureGate.isEnabled directly, unlike isFeatureAvailableFromNumber, which calls
   * resolveEnabled with false as its second argument.
   */
  public boolean isFeatureAvailable(FeatureFlag featureFlag) {
    return FeatureGate.isEnabled(featureFlag);
  }

  /**
   * Also used as the carousel's toggle callback through a method reference in componentsSequence.
   */
  @Override
  public void onClickToggle(boolean expandNotification) {
    this.stateExpandNotification = expandNotification;
    requestModelBuild();
  }

  @Override
  public void onClickExtendValidity() {
    dashboardControllerParams.getUsageInfo().onClickExtendValidity();
  }

  /**
   * Assigns the static field, so every instance sees the new value.
   */
  @Override
  public void onClickTogglePacksPAYG(boolean expandedPacksPAYG) {
    DashboardController.expandedPacksPAYG = expandedPacksPAYG;
    requestModelBuild();
  }

  @Override
  public void onSwitchMonth(boolean currentMonth) {
    DashboardController.currentMonth = currentMonth;
    requestModelBuild();
  }

  /**
   * The shared-element transitions are not forwarded; only the two packs reach the usage-info
   * listener.
   */
  @Override
  public void onClickPackDetails(StandalonePack standalonePack, ServicePack servicePack,
      Pair<View, String>... transitions) {
    dashboardControllerParams.getUsageInfo().onClickPackDetails(standalonePack, servicePack);
  }

  /**
   * Tapping the selected gauge again clears the selection. For example, tapping DATA twice goes
   * DATA, then null; tapping DATA and then VOICE leaves VOICE.
   */
  @Override
  public void onClickGauge(PlanType planType) {
    if (selectedGauge == planType) {
      selectedGauge = null;
    } else {
      selectedGauge = planType;
    }

    requestModelBuild();
  }

  /**
   * Handles sections one name at a time, in list order, so each section's models land in the
   * position the config gives it. Names that map to no handled section fall to default and add
   * nothing.
   */
  private void componentsSequence(ArrayList<String> componentsSequence) {
    if (componentsSequence == null) {
      return;
    }

    Stream.of(componentsSequence)
        .forEach(dashboardComponent -> {
          switch (DashboardSection.ofValue(dashboardComponent)) {
            // Always added when listed, even while balance is still null.
            case BALANCE_SECTION:
              dashboardWBModel_
                  .setBalance(balance)
                  .setDashboardListener(dashboardControllerParams.getUsageInfo())
                  .addTo(this);
              break;

            // Needs both the number-based flag and a summary with at least one active sharing.
            case DATA_SHARE_POOL:
              if (isFeatureAvailableFromNumber(FeatureFlag.DATA_SHARE_POOL)) {
                if (dataPoolShareSummary != null && ListUtils.isNotEmpty(
                    dataPoolShareSummary.getActiveSharings())) {
                  addDataPoolSharings(dataPoolShareSummary);
                }
              }
              break;

            // Shown only while the state reports roaming enabled.
            case SPIN_THE_WHEEL:
              if (dashboardControllerParams.isRoamingEnabled()) {
                dashboardSpinRewardModel_
                    .setDashboardListener(dashboardControllerParams.getUsageInfo())
                    .addTo(this);
              }
              break;

            // Under pack-based mode, isPayg is true only for the PAYG entry, which gives its
            // models ids distinct from PLANS. Otherwise both entries call populateKSA.
            case PAYG:
            case PLANS:
              if (isFeatureAvailable(PACK_BASED_DASHBOARD)) {
                populateOman(DashboardSection.PAYG == DashboardSection.ofValue(dashboardComponent));
              } else {
                populateKSA();
              }
              break;

            // Only dismissible notifications reach this list, because setNotificationList filters
            // out the rest.
            case NOTIFICATION:
              if (ListUtils.isNotEmpty(notificationList)) {
                add(new NotificationCarouselBuilder()
                    .buildModels(
                        notificationList,
                        dashboardControllerParams,
                        this::onClickToggle,
                        stateExpandNotification));
              }
              break;

            // A fresh carousel controller is made on every build. The loading argument is true
            // only when a bundle exists and reports loading.
            case ROAMING:
            case INTERNATIONAL:
              PlanCarouselController planCarouselController = new PlanCarouselController();
              RoamingCategory roamingCategory =
                  DashboardSection.ofValue(dashboardComponent) == DashboardSection.ROAMING
                      ? RoamingCategory.ROAMING
                      : RoamingCategory.INTERNATIONAL;
              add(planCarouselController.buildCarousel(
                  roamingCategory, currentPlanInfoBundle, countriesRate, dashboardControllerParams,
                  currentPlanInfoBundle != null && currentPlanInfoBundle.isLoading()));
              break;

            // adsDetails stays empty unless ads were received. mapAdsDataFromBizConfig can return
            // null when no banners are configured.
            case PROMOTION_BANNER:
              List<AdsDetails> adsDetails = new ArrayList<>();
              if (adsDetailsList != null &&
                  ListUtils.isNotEmpty(adsDetailsList.getAdsDetailsList())) {
                // Blocks this build thread until the cached config emits.
                BusinessConfig businessConfig = BusinessConfigRepository.getInstance()
                    .getBusinessConfig(DataSource.CACHE).blockingFirst();
                List<AdsDetails> adsBanners = businessConfig.getDashboardCvmBanners();
                adsDetails =
                    mapAdsDataFromBizConfig(adsDetailsList.getAdsDetailsList(), adsBanners);
              }

              // With the banner flag on, matched ads show as a banner group. With no matches, a
              // loading placeholder shows only when no ad list has arrived yet and no error has
              // been recorded. After setAdsError(true) with no list, nothing is shown.
              if (isFeatureAvailable(FeatureFlag.DASHBOARD_BANNER)) {
                if (ListUtils.isNotEmpty(adsDetails)) {
                  add(new AdsBannersGroupModel(adsDetails,
                      dashboardControllerParams.getUsageInfo(), this.simType));
                } else if (adsDetailsList == null && !errorInAds) {
                  new DashboardPromoLoadingModel().id("loading_promo_banners").addTo(this);
                }
              }
              break;

            // The hello alert needs the config switch, a pack cache, and an inactive plan, so
            // setPlanActive always receives false here.
            case DASHBOARD_TUTORIAL:
              if (getBusinessConfig().isDashboardTutorialAllowedIn()) {
                if (packList != null && !packList.isActivePlan()) {
                  dashboardHelloAlertModel_
                      .setDashboardListener(dashboardControllerParams.getUsageInfo())
                      .setPlanActive(packList.isActivePlan())
                      .addTo(this);
                }
              }
              break;

            // The pack path runs only with PACK_BASED_DASHBOARD on and a pack cache present. In
            // every other case, including the flag on but packList null, the bundle path in the
            // else branch runs instead.
            case CONTENT_SERVICES:
              if (isFeatureAvailable(PACK_BASED_DASHBOARD) && packList != null) {
                if (garviTo != null) {
                  // These nine candidates, in this order, decide both which services can appear
                  // and their order in the subscriptions model.
                  List<PlanType> planTypes = new ArrayList<>();
                  planTypes.add(ANGHAMI_CONTENT_SERVICE);
                  planTypes.add(STARZPLAY_CONTENT_SERVICE);
                  planTypes.add(STARZPLAY_CONTENT_SERVICE_FRIENDI);
                  planTypes.add(OSN_CONTENT_SERVICE);
                  planTypes.add(UFC_CONTENT_SERVICE);
                  planTypes.add(DISCOVERY_CONTENT_SERVICE);
                  planTypes.add(BLUTV_CONTENT_SERVICE);
                  planTypes.add(CRICKET_SERVICE);
                  planTypes.add(STC_FM_CONTENT_SERVICE);
                  ArrayList<PlanType> planTypeList = new ArrayList<>();

                  // Each boolean can be true only for its own type, so the chain simply adds the
                  // current type when that type's flag is on. The output keeps candidate order;
                  // for example, with only the OSN and CRICKET flags on, the list is OSN, then
                  // CRICKET.
                  for (PlanType type : planTypes) {
                    boolean shouldAddAnghami =
                        type == ANGHAMI_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_ANGHAMI_SERVICE);

                    boolean shouldAddStarzPlay =
                        type == STARZPLAY_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_STARZPLAY_SERVICE);

                    boolean shouldAddStarzPlayFriendi =
                        type == STARZPLAY_CONTENT_SERVICE_FRIENDI &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_STARZPLAY_SERVICE_FRIENDI);

                    boolean shouldAddOSN =
                        type == OSN_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_OSN_SERVICE);

                    boolean shouldAddUFC =
                        type == UFC_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_UFC_SERVICE);

                    boolean shouldAddDiscovery =
                        type == DISCOVERY_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_DISCOVERY_SERVICE);

                    boolean shouldAddBluTv =
                        type == BLUTV_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_BLUTV_SERVICE);

                    boolean shouldAddCricket =
                        type == CRICKET_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_CRICKET_SERVICE);

                    boolean shouldAddFriendi =
                        type == STC_FM_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_STC_SERVICE_FRIENDI);

                    if (shouldAddAnghami) {
                      planTypeList.add(type);
                    } else if (shouldAddStarzPlay) {
                      planTypeList.add(type);
                    } else if (shouldAddStarzPlayFriendi) {
                      planTypeList.add(type);
                    } else if (shouldAddOSN) {
                      planTypeList.add(type);
                    } else if (shouldAddUFC) {
                      planTypeList.add(type);
                    } else if (shouldAddDiscovery) {
                      planTypeList.add(type);
                    } else if (shouldAddBluTv) {
                      planTypeList.add(type);
                    } else if (shouldAddCricket) {
                      planTypeList.add(type);
                    } else if (shouldAddFriendi) {
                      planTypeList.add(type);
                    }
                  }

                  // Uses the pack cache's loading state, and the stored garviTo, which may come
                  // from either setter.
                  setContentService(planTypeList, garviTo, packList.isLoading());
                }
              } else {
                // The bundle path lists seven candidates, with STC_CONTENT_SERVICE in place of the
                // two friendi types and cricket.
                if (currentPlanInfoBundle != null) {
                  List<PlanType> planTypes = new ArrayList<>();
                  planTypes.add(ANGHAMI_CONTENT_SERVICE);
                  planTypes.add(STARZPLAY_CONTENT_SERVICE);
                  planTypes.add(OSN_CONTENT_SERVICE);
                  planTypes.add(UFC_CONTENT_SERVICE);
                  planTypes.add(DISCOVERY_CONTENT_SERVICE);
                  planTypes.add(BLUTV_CONTENT_SERVICE);
                  planTypes.add(STC_CONTENT_SERVICE);

                  ArrayList<PlanType> planTypeList = new ArrayList<>();

                  for (PlanType type : planTypes) {
                    boolean shouldAddAnghami =
                        type == ANGHAMI_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_ANGHAMI_SERVICE);

                    boolean shouldAddStarzPlay =
                        type == STARZPLAY_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_STARZPLAY_SERVICE);

                    boolean shouldAddOSN =
                        type == OSN_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_OSN_SERVICE);

                    boolean shouldAddUFC =
                        type == UFC_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_UFC_SERVICE);

                    boolean shouldAddDiscovery =
                        type == DISCOVERY_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_DISCOVERY_SERVICE);

                    boolean shouldAddBluTv =
                        type == BLUTV_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_BLUTV_SERVICE);

                    boolean shouldAddStcTv =
                        type == STC_CONTENT_SERVICE &&
                            isFeatureAvailableFromNumber(FeatureFlag.ADD_STCTV_SERVICE);

                    if (shouldAddAnghami) {
                      planTypeList.add(type);
                    } else if (shouldAddStarzPlay) {
                      planTypeList.add(type);
                    } else if (shouldAddOSN) {
                      planTypeList.add(type);
                    } else if (shouldAddUFC) {
                      planTypeList.add(type);
                    } else if (shouldAddDiscovery) {
                      planTypeList.add(type);
                    } else if (shouldAddBluTv) {
                      planTypeList.add(type);
                    } else if (shouldAddStcTv) {
                      planTypeList.add(type);
                    }
                  }
                  // Here the plans come from the bundle itself, not the garviTo field, with an
                  // empty list when the bundle has none.
                  ArrayList<CurrentPlanDetails> currentPlanList =
                      currentPlanInfoBundle != null && currentPlanInfoBundle.getGarviTo() != null ?
                          currentPlanInfoBundle.getGarviTo() :
                          new ArrayList<>();
                  setContentService(planTypeList, currentPlanList,
                      currentPlanInfoBundle != null ?
                          currentPlanInfoBundle.isLoading() :
                          false);
                }
              }
              break;

            // Needs number details, which setNumberDetails supplies. Validity eligibility is
            // passed through as the model's isEligible.
            case QUICK_SERVICES:
              if (numberDetails != null) {
                populateQuickServices(numberDetails.getProductCode(), hasEligibleExtendValidity);
              }
              break;

            // All conditions are in isBonusAvailable.
            case Bonus:
              if (isBonusAvailable()) {
                dashboardBonusModel_
                    .dashboardListener(dashboardControllerParams.getUsageInfo())
                    .autoRechargeDetails(autoRechargeDetails)
                    .balance(balance)
                    .isTapOnRewardSectionEnabled(dashboardControllerParams.isHotspotEnabled())
                    .addTo(this);
              }
              break;

            case BUY_AND_EARN:
              populateBuyAndEarnSection();
              break;

            // Gated on the PROFILE_UPDATE_ID flag, the data being set, and its display-widget
            // switch.
            case PROFILE_UPDATE_ID:
              updateIdSection();
              break;

            default:
              break;
          }
        });
  }

  private void updateIdSection() {
    if (isFeatureAvailable(FeatureFlag.PROFILE_UPDATE_ID)) {
      if (updateIdData != null) {
        if (updateIdData.getDisplayWidget()) {
          dashboardUpdateIdModel_
              .setDashboardListener(dashboardControllerParams.getUsageInfo())
              .setUpdateIdData2(updateIdData)
              .addTo(this);
        }
      }
    }
  }

  /**
   * This and the following setters follow one pattern: store the value, then request a rebuild so
   * buildModels reads it.
   */
  public void setBalance(Balance balance) {
    this.balance = balance;
    requestModelBuild();
  }

  /**
   * True empties the list on the next build, since buildModels returns before any section.
   */
  public void setNoPrimary(boolean noPrimary) {
    this.noPrimary = noPrimary;
    requestModelBuild();
  }

  /**
   * A null bundle keeps the previously stored content services. Whichever of this method and
   * setPackList ran last decides garviTo.
   */
  public void setCurrentPlansInfo(CurrentPlanInfoBundle currentPlansInfo) {
    this.currentPlanInfoBundle = currentPlansInfo;
    if (currentPlansInfo != null) {
      this.garviTo = currentPlansInfo.getGarviTo();
    }
    requestModelBuild();
  }

  /**
   * Resolves the flag through FeatureGate.resolveEnabled with false as its second argument, in
   * contrast to isFeatureAvailable. All service and data-pool checks use this one.
   */
  public boolean isFeatureAvailableFromNumber(FeatureFlag featureFlag) {
    return FeatureGate.resolveEnabled(featureFlag, false);
  }

  public void setDataPoolSummary(DataPoolShareSummary dataPoolShareSummary) {
    this.dataPoolShareSummary = dataPoolShareSummary;
    requestModelBuild();
  }

  public void setCountriesRate(List<CountryRate> countriesRate) {
    this.countriesRate = countriesRate;
    requestModelBuild();
  }

  public void setAutoRechargeDetails(
      AutoRechargeDetails autoRechargeDetails) {
    this.autoRechargeDetails = autoRechargeDetails;
    requestModelBuild();
  }

  /**
   * Keeps only notifications whose isDismissible is true. The carousel section is skipped when
   * none remain.
   */
  public void setNotificationList(List<HomeNotification> homeNotifications) {
    this.notificationList = Stream.of(homeNotifications)
        .filter(HomeNotification::isDismissible)
        .toList();
    requestModelBuild();
  }

  /**
   * Adds nothing until a pack cache exists. The PAYG and PLANS calls differ only in isPayg, which
   * feeds both model ids.
   */
  private void populateOman(boolean isPayg) {
    if (packList == null) {
      return;
    }
    // The refresh indicator is added only while the cache is loading. Its id is "true" or "false"
    // from isPayg, so both sections can show one at once.
    new RefreshLoadingPlanModel()
        .id(isPayg + "")
        .addIf(packList.isLoading(), this);

    PlanState.Builder state =
        PlanState.newBuilder();

    // A non-empty cache also passes the packs themselves and the top-up flag. The else branch
    // builds the same state without them.
    if (ListUtils.isNotEmpty(packList)) {
      state.setPack(packList)
          .setPlan(selectedGauge)
          .setCountryRates(countriesRate)
          .setUsageSummary(this)
          .setPaygDataInfo(paygDataInfo)
          .setLineStatus(lineStatus)
          .setLastUpdated(expiryDate)
          .setIsRoaming(packList.isLoading())
          .setIsHotspot(hasEligibleExtendValidity)
          .setIsPrepaid(dashboardControllerParams.isTopUpEnabled())
          .setIsOverQuota(getBusinessConfig().isFreePromotionsViewAllowed())
          .setUsageInfo(dashboardControllerParams.getUsageInfo());
    } else {
      state.setPlan(selectedGauge)
          .setCountryRates(countriesRate)
          .setUsageSummary(this)
          .setPaygDataInfo(paygDataInfo)
          .setLineStatus(lineStatus)
          .setLastUpdated(expiryDate)
          .setIsHotspot(hasEligibleExtendValidity)
          .setIsRoaming(packList.isLoading())
          .setIsOverQuota(getBusinessConfig().isFreePromotionsViewAllowed())
          .setUsageInfo(dashboardControllerParams.getUsageInfo());
    }

    // The id is "id true" for PAYG and "id false" for PLANS, which keeps the two groups apart when
    // both sections are listed.
    new PacksGroupModel(state.build(), isPayg)
        .id("id " + isPayg)
        .addTo(this);
  }

  /**
   * Adds nothing until a plan bundle exists.
   */
  private void populateKSA() {
    if (currentPlanInfoBundle == null) {
      return;
    }
    // The refresh model shows the local fetch time, or null when there is no local part, and is
    // added only while the bundle is loading.
    refreshLoadingPlanModel
        .setDateTime(
            currentPlanInfoBundle != null && currentPlanInfoBundle.getLocal() != null ? currentPlanInfoBundle.getLocal().getFetchTime() : null)
        .addIf(currentPlanInfoBundle != null && currentPlanInfoBundle.isLoading(), this);

    if (currentPlanInfoBundle != null) {
      // Plans are built only when the bundle has local plan data. A bundle with no local part
      // shows at most the refresh model.
      if (currentPlanInfoBundle.getLocal() != null) {
        CurrentPlanState.Builder state =
            CurrentPlanState.newBuilder();
        state
            .setPlanInfoBundle(currentPlanInfoBundle)
            .setPaygDataInfo(paygDataInfo)
            .setPlanChangeInfo(planChangeInfo)
            .setIsPending(currentMonth)
            .setIsEligible(currentPlanInfoBundle != null && currentPlanInfoBundle.isLoading())
            .setCurrentPlans(
                currentPlanInfoBundle.getGarviTo() != null
                    ? currentPlanInfoBundle.getGarviTo()
                    : new ArrayList<>())
            .setUsageSummary(this)
            .setVanityDetails(vanityDetails)
            .setPlanDetailsView(boosterDetailsListener)
            .setIsLoaded(hasEligiblePlanForUpdate)
            .setIsRefreshing(hasEligibleExtendValidity)
            .setUsageInfo(dashboardControllerParams.getUsageInfo())
            .setLastUpdated(expiryDate)
            .setLineStatus(lineStatus)
            .setBalanceInfo(checkStatusListener);
        // PlansGroupAdder adds the plan models to this controller from the built state.
        new PlansGroupAdder().addPlansTo(state.build(), this);
      }
    }
  }

  /**
   * Callers already checked that sharings exist; the size check repeats that guard.
   */
  private void addDataPoolSharings(DataPoolShareSummary dataPoolShareSummary) {
    if (dataPoolShareSummary.getActiveSharings().size() > 0) {
      // Total is the owner's own use plus each active sharing's use. For example, 2.5 used plus
      // sharings of 1.0 and 0.5 gives 4.0.
      double totalUsed = dataPoolShareSummary.getUsed() + Stream.of(
          dataPoolShareSummary.getActiveSharings()).mapToDouble(SharingData::getUsed).sum();
      new DpsChartModel()
          .id("family pool plan share")
          .setLoading(currentPlanInfoBundle != null && currentPlanInfoBundle.isLoading())
          .setTotalConsumption(totalUsed)
          .setListener(dashboardControllerParams.getUsageInfo())
          .setSummary(dataPoolShareSummary)
          .addTo(this);
    }
  }

  /**
   * The space height comes from the state's page count.
   */
  private void addFabSpace() {
    new SpaceModel()
        .id("space_model")
        .buyButtonHeight(dashboardControllerParams.getPageCount())
        .addTo(this);
  }

  /**
   * Called back by plan models through PlanListener; it passes the status straight to the
   * usage-info listener.
   */
  @Override
  public void checkStatus(LineStatus lineStatus) {
    dashboardControllerParams.getUsageInfo().showLineStatus(lineStatus);
  }

  public void setPlanChangeInfo(PlanChangeInfo planChangeInfo) {
    this.planChangeInfo = planChangeInfo;
    requestModelBuild();
  }

  public void setPaygDataInfo(PAYGDataInfo paygDataInfo) {
    this.paygDataInfo = paygDataInfo;
    requestModelBuild();
  }

  /**
   * details must be non-null, since its vanity id is read at once. No rebuild is requested, so the
   * new values show up on the next build something else triggers.
   */
  public void setNumberDetails(NumberDetails details) {
    this.numberDetails = details;
    this.vanityDetails = NumberRepository
        .getInstance()
        .getVanityDetails(String.valueOf(details.getVanityId()));
  }

  /**
   * A fresh list clears any earlier ad error and replaces the SIM type that the banner group
   * receives.
   */
  public void setAdsDetailsList(AdsDetailsList adsDetailsList, SimType simType) {
    this.adsDetailsList = adsDetailsList;
    this.simType = simType;
    errorInAds = false;
    requestModelBuild();
  }

  /**
   * Only true is recorded, and passing false leaves an earlier error set. A null argument fails
   * when it is unboxed.
   */
  public void setAdsError(Boolean errorInAds) {
    if (errorInAds) {
      this.errorInAds = true;
    }
    requestModelBuild();
  }

  // Keeps the received ads that match a configured banner by UID and attaches that
  // banner's promotion content to them.
  private static List<AdsDetails> mapAdsDataFromBizConfig(List<AdsDetails> adsDetailsList,
      List<AdsDetails> adsDetails) {

    // With no configured banners, the result is null rather than an empty list.
    if (ListUtils.isEmpty(adsDetails)) {
      return null;
    }
    List<AdsDetails> combinedData = new ArrayList<>();
    // The outer loop runs over configured banners and the inner one over received ads. Output
    // order therefore follows banners first, and an ad matching two banners is added twice.
    Stream.of(adsDetails)
        .forEach(
            adsDetail -> Stream.of(adsDetailsList).forEach(
                component -> {
                  // A match is either a case-insensitive equality with the banner's own UID, or an
                  // exact hit in the banner's UID list.
                  Boolean uidPresent = ListUtils.hasItems(adsDetail.getUIDList()) &&
                      Arrays.asList(adsDetail.getUIDList()).contains(component.getUID());
                  if ((!TextUtils.isEmpty(adsDetail.getUID()) && adsDetail.getUID()
                      .equalsIgnoreCase(component.getUID()))
                      || uidPresent) {
                    // This changes the received ad object itself, so the last matching banner's
                    // content is the one it keeps.
                    component.setPromotionContentDetails(adsDetail.getPromotionContentDetails());
                    combinedData.add(component);
                  }
                }));
    return combinedData;
  }

  /**
   * Needs the opt-in taken from the pack cache and auto-renew enabled in the state.
   */
  private void populateBuyAndEarnSection() {
    if (buyAndEarnOptIn && dashboardControllerParams.isAutoRenewEnabled()) {
      dashboardBuyEarnModel_
          .setListener(dashboardControllerParams.getUsageInfo())
          .addTo(this);
    }
  }

  /**
   * The opt-in comes back only when setPackList runs again.
   */
  public void setHideBuyAndEarnOptIn() {
    buyAndEarnOptIn = false;
    requestModelBuild();
  }

  /**
   * True only when TOPUP_BONUS is on, the balance or auto-recharge has a bonus percentage above
   * zero, and roaming is enabled. For example, a balance bonus of 0 with an auto-recharge bonus of
   * 10 still qualifies.
   */
  private boolean isBonusAvailable() {
    if (isFeatureAvailable(FeatureFlag.TOPUP_BONUS)) {
      if ((balance != null && balance.getBonusPercentage() > 0) || (autoRechargeDetails != null
          && autoRechargeDetails.getBonusPercentage() > 0)) {
        if (dashboardControllerParams.isRoamingEnabled()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Blocks until the cached config emits its first item, and runs again on every call. One build
   * can call it several times.
   */
  private BusinessConfig getBusinessConfig() {
    return BusinessConfigRepository.getInstance()
        .getBusinessConfig(DataSource.CACHE).blockingFirst();
  }

  public void setLineStatus(LineStatus lineStatus) {
    this.lineStatus = lineStatus;
    requestModelBuild();
  }

  /**
   * Sets expiry, status and callback together, so the next build sees all three at once.
   */
  public void setExpiryDateAndLineStatus(DateTime planExpiryDate, LineStatus lineStatus,
      LineStatusCallback checkStatusListener) {
    this.expiryDate = planExpiryDate;
    this.lineStatus = lineStatus;
    this.checkStatusListener = checkStatusListener;
    requestModelBuild();
  }

  public void setUpdateIdData(UpdateIdData data) {
    this.updateIdData = data;
    requestModelBuild();
  }

  /**
   * The list for the product code is looked up twice. The model is added only when that lookup is
   * non-null.
   */
  public void populateQuickServices(int productCode, boolean isEligible) {
    if (getBusinessConfig().getQuickServicesList(productCode) != null) {
      add(new QuickServicesModel(getBusinessConfig().getQuickServicesList(productCode), isEligible,
          currentPlanInfoBundle,
          dashboardControllerParams.getUsageInfo()));
    }
  }

  /**
   * packList must be non-null, because it is dereferenced at once. It also replaces
   * buyAndEarnOptIn and garviTo.
   */
  public void setPackList(StandalonePackCache packList) {
    this.packList = packList;
    this.buyAndEarnOptIn = packList.isShowBuyAndEarn();
    this.garviTo = packList.getGarviTo();
    requestModelBuild();
  }

  public void setHasEligibleExtendValidity(boolean hasEligibleExtendValidity) {
    this.hasEligibleExtendValidity = hasEligibleExtendValidity;
    requestModelBuild();
  }

  public void setEligiblePlanForUpdate(boolean hasEligiblePlanForUpdate) {
    this.hasEligiblePlanForUpdate = hasEligiblePlanForUpdate;
    requestModelBuild();
  }

  /**
   * Callbacks for a notification button tap, for clearing all notifications, and for dismissing
   * one notification.
   */
  public interface NotificationListener {
    void onNotificationButtonClick(NotificationButton action);

    void onNotificationsCleared();

    void onNotificationDismissed(HomeNotification notification);
  }

  /**
   * Returns the field itself, not a copy, so any change a caller makes shows up in later builds.
   */
  public ArrayList<CurrentPlanDetails> getGarviTo() {
    return garviTo;
  }

  /**
   * The parameter named garviTo here holds the plan types to show, not the field of that name.
   * Nothing is added when it is empty, and the fixed id means only one such model per build.
   */
  public void setContentService(ArrayList<PlanType> garviTo,
      ArrayList<CurrentPlanDetails> dashboardCurrentPlans,
      boolean isLoading) {
    if (ListUtils.isNotEmpty(garviTo)) {
      new ContentServiceSubscriptionsDashboardModel()
          .setCurrentPlans(dashboardCurrentPlans)
          .setLoading(isLoading)
          .setController(dashboardControllerParams.getUsageInfo())
          .id("content service subscriptions")
          .setPlanTypes(garviTo)
          .addTo(this);
    }
  }
}

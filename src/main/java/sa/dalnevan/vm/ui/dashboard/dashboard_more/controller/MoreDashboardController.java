/*
 * Lays out the "more" dashboard screen as Epoxy models. The order is a services header, service
 * entries, an optional eSIM entry, a help and settings header, settings and complaint entries, an
 * optional help entry, and logout. The navigation strings in list are read in two passes.
 * populateService keeps every entry except SETTINGS and RAISE_COMPLAINT, while populateSettings
 * keeps only those two, so each section keeps the order of list. Each entry can be further gated
 * by a feature flag, a constructor flag or business config. The constructor stores all inputs and
 * then requests a build, and no method here changes those inputs afterwards.
 */
package sa.dalnevan.vm.ui.dashboard.dashboard_more.controller;

import com.airbnb.epoxy.EpoxyController;

import app.dashboard.NavigationItem;

import app.repository.BusinessConfigRepository;

import app.dashboard.more.LogoutListener;

import app.dashboard3.LogoutModel;
import app.dashboard3.MoreDashboardModel;
import app.dashboard3.MoreDashboardTitleModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import plans2.PlanCallbacks;

import app.data.base.CachedRepository;

import app.feature.FeatureGate;

import com.annimon.stream.Stream;

public class MoreDashboardController extends EpoxyController {

    private PlanCallbacks listener;
    private LogoutListener logoutInterface;
    private String[] list;
    private boolean isHelpFeatureAllowed;
    private boolean isSpinTheWheelAllowed;
    private boolean isFeatureEsimQrCode;
    private NumberDetails numberDetails;

    /**
     * Field initialisers run before the constructor body, so construction blocks until the cached
     * business config emits its first value. This field is read only for the PLAY_AND_WIN entry.
     */
    private BusinessConfig bizConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();

    // Created and id'd by MoreDashboardController_EpoxyHelper
    MoreDashboardTitleModel servicesHeader;
    /**
     * Used only for the HELP entry, which has no string in list of its own.
     */
    MoreDashboardModel moreDashboardModel;
    MoreDashboardTitleModel settingHeader;
    LogoutModel logoutModel;

    public MoreDashboardController(
            String[] list,
            PlanCallbacks listener,
            LogoutListener logoutListener,
            boolean isHelpFeatureAllowed,
            boolean isSpinTheWheelAllowed,
            boolean isFeatureEsimQrCode,
            NumberDetails numberDetails) {
        this.listener = listener;
        this.logoutInterface = logoutListener;
        this.list = list;
        this.isHelpFeatureAllowed = isHelpFeatureAllowed;
        this.isSpinTheWheelAllowed = isSpinTheWheelAllowed;
        this.isFeatureEsimQrCode = isFeatureEsimQrCode;
        this.numberDetails = numberDetails;
        // Requested last so that every field above is assigned before buildModels reads it.
        requestModelBuild();
    }

    private boolean isFeatureAvailable(FeatureFlag featureFlag) {
        return FeatureGate.isEnabled(featureFlag);
    }

    private void populateService() {
        // NavigationItem.ofValue runs twice per entry, once here and once in the switch. The raw
        // string, not the enum, becomes the model id, so two equal strings in list would give two
        // models the same id.
        Stream.of(list).filter(nav -> EnumUtils.notContainsEnum(
                NavigationItem.ofValue(nav),
                NavigationItem.SETTINGS,
                NavigationItem.RAISE_COMPLAINT)
        ).forEach(item -> {
            NavigationItem navigationItem = NavigationItem.ofValue(item);
            // NONE, MORE and DASHBOARD never produce a row. Flagged items appear only when their
            // check passes. Any item not listed falls to default and is always added.
            switch (navigationItem) {
                case NONE:
                case MORE:
                case DASHBOARD:
                    break;
                case REDEEM:
                    if (isFeatureAvailable(FeatureFlag.PROMO_CODE_REDEEM_DASHBOARD)) {
                        new MoreDashboardModel()
                                .id(item)
                                .setType(navigationItem)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
                case PAYMENT:
                    if (isFeatureAvailable(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS)) {
                        new MoreDashboardModel()
                                .id(item)
                                .setType(navigationItem)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
                case CARBON_FOOTPRINT:
                    // Two conditions must hold: the flag must be enabled, and the carbon switch
                    // must not be disabled. The switch is read from CachedRepository's business
                    // config, not from the bizConfig field.
                    if (isFeatureAvailable(FeatureFlag.CARBON_FOOTPRINT) && !CachedRepository.getCachedBusinessConfig().isDisableCarbonSwitch()) {
                        new MoreDashboardModel()
                                .id(item)
                                .setType(navigationItem)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
                case MESSAGE_CENTRE:
                    if (isFeatureAvailable(FeatureFlag.MESSAGE_CENTRE)) {
                        new MoreDashboardModel()
                                .id(item)
                                .setType(navigationItem)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
                case SPIN_THE_WHEEL_V2:
                    if (isSpinTheWheelAllowed) {
                        new MoreDashboardModel()
                                .id(item)
                                .setType(navigationItem)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
                case PLAY_AND_WIN:
                    // The entry is shown only when the URL is non-null and non-empty; an empty
                    // string hides it just as null does.
                    if (bizConfig.getPlayAndWinWebPageUrl() != null &&
                            !bizConfig.getPlayAndWinWebPageUrl().isEmpty()) {
                        new MoreDashboardModel()
                                .id(item)
                                .setType(NavigationItem.PLAY_AND_WIN)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
                default: {
                    new MoreDashboardModel()
                            .id(item)
                            .setType(navigationItem)
                            .setListener(listener)
                            .addTo(this);
                }
            }
        });
    }

    private void populateSettings() {
        Stream.of(list).filter(nav -> EnumUtils.containsEnum(
                NavigationItem.ofValue(nav),
                NavigationItem.SETTINGS,
                NavigationItem.RAISE_COMPLAINT)
        ).forEach(item -> {
            NavigationItem navigationItem = NavigationItem.ofValue(item);
            // The filter lets only SETTINGS and RAISE_COMPLAINT reach this switch, so no other
            // case is needed.
            switch (navigationItem) {
                case SETTINGS: {
                    new MoreDashboardModel().
                            id(item)
                            .setType(navigationItem)
                            .setListener(listener)
                            .addTo(this);
                    break;
                }
                case RAISE_COMPLAINT:
                    if (isFeatureAvailable(FeatureFlag.RAISE_COMPLAINT)) {
                        new MoreDashboardModel().
                                id(item)
                                .setType(navigationItem)
                                .setListener(listener)
                                .addTo(this);
                    }
                    break;
            }
        });
    }

    @Override
    protected void buildModels() {

        // The add order in buildModels is the on-screen order. This header is a fresh instance on
        // every build, supplied before the build starts.
        servicesHeader
                .setResHeaderText(R.string.scr_3100_lbl_services)
                .addTo(this);
        // With a null or empty list, both headers are still shown, but the sections under them
        // come only from the eSIM and help conditions.
        if (ListUtils.isNotEmpty(list)) {
            populateService();
        }

        // Add esim section
        if (isFeatureEsimQrCode && numberDetails != null && numberDetails.iseSim()) {
            // All three conditions must hold: the constructor flag is set, numberDetails is
            // non-null, and the number is an eSIM. The entry uses a fixed string id because it
            // does not come from list.
            new MoreDashboardModel()
                    .id("item_esim_qr_code")
                    .setType(NavigationItem.ESIM_ACTIVATION)
                    .setListener(listener)
                    .addTo(this);
        }

        settingHeader
                .setResHeaderText(R.string.scr_3100_lbl_help_and_settings)
                .addTo(this);

        if (ListUtils.isNotEmpty(list)) {
            populateSettings();
        }

        // Reuses the auto model, which already carries its fixed id, so the HELP entry needs no id
        // call.
        if (isHelpFeatureAllowed) {
            moreDashboardModel
                    .setType(NavigationItem.HELP)
                    .setListener(listener).addTo(this);
        }

        // Logout is added unconditionally and always comes last.
        logoutModel
                .setListener(logoutInterface)
                .addTo(this);
    }

}

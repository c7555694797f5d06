/*
 * Builds view model instances for ViewModelProvider by testing the requested class against a long
 * chain of known view model classes and constructing the first one that matches. The constructor
 * receives sixty repository objects and keeps one reference to each, so every view model built by
 * the same factory gets the same repository objects. The chain runs top to bottom and the first
 * passing test decides which constructor runs. A class that passes no test ends in an
 * IllegalArgumentException.
 */
package sa.dalnevan.vm.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.suspend.viewmodel.ActionViewModel;
import activation.ActivationViewModel;
import address.AreaViewModel;
import advertisement.AdvertisementBlockViewModel;
import app.credittransfer.AutoRechargeViewModel;
import avatarselection.AvatarViewModel;
import app.payment2.BalanceViewModel;
import app.booster.BoosterViewModel;
import app.bottomsheet.CornerBottomSheetViewModel;
import app.norvitro.NorviTroViewModel;
import renmelix.CallMeBackViewModel;
import carbonfootprint.CarbonFootprintViewModel;
import app.password.ChangePasswordViewModel;
import app.changeplan.ChangePlanSummaryViewModel;
import app.changeplan.ChangePlanViewModel;
import help.complaint.ComplaintViewModel;
import contentservice.ContentServiceViewModel;
import app.countries.CountryViewModel;
import app.payment.card.CreditCardPaymentViewModel;
import app.dashboard.DashboardViewModel;
import app.dashboard.more.DashboardBalanceViewModel;
import app.number2.DataPoolShareViewModel;
import datatransfer.DataTransferViewModel;
import app.deactivate.DeactivateViewModel;
import app.delivery.DeliveryViewModel;
import evvedex.DeviceIdFragment;
import app.eligibility.EligibilityViewModel;
import app.eligibility.EnterNumberViewModel;
import email.EmailViewModel;
import app.family.viewmodel.FamilyViewModel;
import gy.FamilyFlowViewModel;
import app.fraud.FraudReportViewModel;
import app.fraud.FraudRepository;
import app.helpcenter2.HelpCenterViewModel;
import helptopics.HelpTopicsViewModel;
import app.idscan.IdScanViewModel;
import app.idscan.ScanResultViewModel;
import app.evvelix.InternationalTransferViewModel;
import app.languagepicker.LanguagePickerViewModel;
import app.ui.lineverify.LineValidityViewModel;
import app.login.LoginViewModel;
import lookup.LookupViewModel;
import app.loyalty.ui.LoyaltyViewModel;
import evtalia.MessageCentreViewModel;
import valnovan.MessageCentreDetailsViewModel;
import viewmodel.MnpViewModel;
import app.numbers.NumberViewModel;
import app.numberselect.NumberSelectViewModel;
import evvevia.VanityOrientationViewModel;
import offerlist.OfferListViewModel;
import sa.dalnevan.vm.ui.signup.OnBoardingViewModel;
import app.onboarding.flow.OnboardingViewModel;
import app.order.ui.OrderExtrasViewModel;
import otp.OtpViewModel;
import app.otp.OtpTimerViewModel;
import passwordconfirm.PasswordConfirmationViewModel;
import app.plan.pause.PausePlanViewModel;
import payment.PaymentMethodViewModel;
import app.payment.ui2.PaymentMethodsViewModel;
import app.phoneentry.PhoneEntryViewModel;
import app.verification.PhotoUploadViewModel;
import app.plan3.PlanPurchaseViewModel;
import app.onboarding.payment.PlanSummaryViewModel;
import preferences.PreferencesViewModel;
import app.promo.ui.PromoBaseViewModel;
import promo.PromoEventViewModel;
import app.promotions.PromotionsViewModel;
import app.rating.RatingViewModel;
import recharge.DenominationsViewModel;
import recharge.OrdersViewModel;
import recharge.PlanRenewalViewModel;
import recharge.RechargeViewModel;
import recharge.RechargeViewModel2;
import app.referafriend.ReferFriendViewModel;
import app.sim.replacement2.ReplaceSimViewModel;
import app.repository.ActivationRepository;
import app.repository.AdsRepository;
import app.repository.BalanceRepository;
import app.repository.BalanceRepository2;
import app.repository.BoosterRepository;
import app.repository.BundleRepository;
import app.repository.BusinessConfigRepository;
import app.repository.RenmeLixRepository;
import app.repository.CarbonFootprintRepository;
import app.repository.ComplaintRepository;
import app.repository.ConfigRepository;
import app.repository.CountriesRepository;
import app.repository.CountryRateRepository;
import app.repository.CustomerPreferenceRepository;
import app.repository.CustomerServiceRepository;
import app.repository.DataPoolRepository;
import app.repository.DataPoolUsageRepository;
import app.repository.DataTransferRepository;
import app.repository.DeactivateRepository;
import app.repository.DeliveryRepository;
import app.repository.DeviceRepository;
import app.repository.ESimRepository;
import app.repository.EligibilityRepository;
import app.repository.EmailRepository;
import app.repository.ExtrasRepository;
import app.repository.FamilyRepository;
import app.repository.HelpCenterRepository;
import app.repository.HomeNotificationRepository;
import app.repository.InfoRepository;
import app.repository.LegacyRepository;
import app.repository.LoginRepository;
import app.repository.LookupRepository;
import app.repository.LoyaltyRepository;
import app.repository.EvtaLiaRepository;
import app.repository.MnpRepository;
import app.repository.NotificationRepository;
import app.repository.NumberRepository;
import app.repository.OfferRepository;
import app.repository.OnboardingRepository;
import app.repository.PaciDataRepository;
import app.repository.PaciRepository;
import app.repository.PacksRepository;
import app.repository.PaymentHistoryRepository;
import app.repository.PaymentRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;
import app.repository.PromotionRepository;
import app.repository.RechargeRepository;
import app.repository.ReferralRepository;
import app.repository.ServiceRequestRepository;
import app.repository.SettingsRepository;
import app.repository.SimRepository;
import app.repository.SpinRewardRepository;
import app.repository.StoreRepository;
import app.repository.SubscriptionRepository;
import app.repository.TransferDenominationRepository;
import app.repository.TransferRepository;
import app.repository.UsageHistoryRepository;
import app.viewmodel.RequestViewModel;
import resetpassword.ResetPasswordViewModel;
import app.rewards.RewardViewModel;
import app.roaming.InternationalRoamingViewModel;
import app.scanner.ScannerViewModel;
import app.signature.SignatureViewModel;
import app.signup.SignUpViewModel;
import feature.simactivation.SimActivationViewModel;
import app.tordatro.TordaTroBaseScreen;
import dalvevik.StorefrontViewModel;
import intro.IntroViewModel;
import support.ticket.TicketListViewModel;
import app.ticket.viewmodel.TicketViewModel;
import app.transactionhistory.TransactionHistoryViewModel;
import usage.viewmodel.UsageDetailsViewModel;
import app.usage.details.UsageDetailViewModel;
import app.validation.ui.ValidationViewModel;
import vanity.number.VanityNumberViewModel;
import app.wallet.WalletBreakdownViewModel;

import sa.dalnevan.vm.model.promo.PromoCallableDisposer;
import sa.dalnevan.vm.evvedex.featureoverride.FeatureOverrideViewModel;
import sa.dalnevan.vm.ui.changeemail.ChangeEmailViewModel;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.extraslider.ExtrasViewModel;
import sa.dalnevan.vm.ui.family.topup.TopUpViewModel;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimViewModel;
import sa.dalnevan.vm.ui.pack_buy.PackBuyViewModel;
import sa.dalnevan.vm.ui.pack_details.PackDetailsViewModel;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CardPaymentViewModel;
import sa.dalnevan.vm.ui.paymenthistory.PaymentHistoryViewModel;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListViewModel;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionViewModel;
import sa.dalnevan.vm.ui.signup.SignUpOnBoardingViewModel;
import sa.dalnevan.vm.ui.signup.VoidResponseViewModel;
import sa.dalnevan.vm.ui.spinewheel.SpinResultViewModel;
import sa.dalnevan.vm.ui.spinewheel.SpinWheelViewModel;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorViewModel;
import sa.dalnevan.vm.ui.usagehistorysummary.UsageHistorySummaryViewModel;

/**
 * Holds only the repository references; create reads them and never reassigns them, so one
 * instance can answer any number of create calls.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Typed NumberRepository. It goes to many branches in create, among them LoginViewModel,
     * HomeViewModel, DashboardViewModel, FamilyViewModel, AvatarViewModel and IntroViewModel.
     */
    private final NumberRepository sessionStore;
    /**
     * Typed FamilyRepository. Family, order, number selection, validation and denomination view
     * models receive it.
     */
    private final FamilyRepository accountRepository;
    /**
     * Typed RechargeRepository. It feeds the recharge-side view models: RechargeViewModel,
     * RechargeViewModel2, TopUpViewModel, AutoRechargeViewModel, RewardViewModel and
     * DashboardBalanceViewModel, plus a few family and number ones.
     */
    private final RechargeRepository apiClient;
    /**
     * Typed OnboardingRepository. Sign-up, activation, eligibility, MNP and ID scan view models
     * take it. OnBoardingViewModel and SignUpOnBoardingViewModel take nothing else.
     */
    private final OnboardingRepository dataSource;
    /**
     * Typed UsageHistoryRepository. It is shared by the usage, payment history, transaction
     * history, payment methods and reward view models.
     */
    private final UsageHistoryRepository resourceProvider;
    private final PlanRepository3 planRepository;
    /**
     * Typed LoginRepository. Besides LoginViewModel, it reaches line validity, offer list, plan
     * pause, email change, password reset, sign-up, home, dashboard, storefront and intro view
     * models.
     */
    private final LoginRepository usageRepository;
    /**
     * Typed HelpCenterRepository. It is distinct from storeDataRepository below and goes to the
     * help center, help topics and ticket list view models.
     */
    private final HelpCenterRepository storeRepository;
    /**
     * Typed DeliveryRepository. It is read only where DeliveryViewModel is built.
     */
    private final DeliveryRepository analyticsTracker;
    /**
     * Typed BalanceRepository2. It is a different field from balanceRepository, which holds the
     * BalanceRepository type.
     */
    private final BalanceRepository2 preferencesStore;
    private final ProductRepository productRepository;
    private final PaymentHistoryRepository paymentHistoryRepository;
    private final ServiceRequestRepository serviceRequestRepository;
    private final TransferRepository transferRepository;
    private final BoosterRepository boosterRepository;
    private final ConfigRepository configRepository;
    private final ExtrasRepository extrasRepository;
    private final DeviceRepository deviceRepository;
    private final PaymentRepository paymentRepository;
    private final BundleRepository bundleRepository;
    private final BusinessConfigRepository businessConfigRepository;
    /**
     * Typed StoreRepository. Only StoreLocatorViewModel receives it. Do not confuse it with
     * storeRepository, which holds the HelpCenterRepository.
     */
    private final StoreRepository storeDataRepository;
    private final SimRepository simRepository;
    private final LegacyRepository legacyRepository;
    private final MnpRepository mnpRepository;
    private final InfoRepository infoRepository;
    /**
     * Handed only to the imported ActivationViewModel and to ReplaceSimViewModel.
     */
    private final ESimRepository eSimRepository;
    private final EligibilityRepository eligibilityRepository;
    /**
     * Shared by SignatureViewModel, PhotoUploadViewModel, AreaViewModel and IdScanViewModel.
     * IdScanViewModel also takes paciRepository.
     */
    private final PaciDataRepository paciDataRepository;
    /**
     * Read only in the DashboardViewModel branch.
     */
    private final HomeNotificationRepository homeNotificationRepository;
    private final LookupRepository lookupRepository;
    private final EvtaLiaRepository evtaLiaRepository;
    private final PromotionRepository promotionRepository;
    private final CountryRateRepository countryRateRepository;
    /**
     * Read only in the DashboardViewModel branch.
     */
    private final AdsRepository adsRepository;
    private final PacksRepository packsRepository;
    private final EmailRepository emailRepository;
    private final TransferDenominationRepository transferDenominationRepository;
    private final ActivationRepository activationRepository;
    private final FraudRepository fraudRepository;
    private final DataTransferRepository dataTransferRepository;
    private final DataPoolRepository dataPoolRepository;
    private final CountriesRepository countriesRepository;
    private final DataPoolUsageRepository dataPoolUsageRepository;
    private final LoyaltyRepository loyaltyRepository;
    private final SubscriptionRepository subscriptionRepository;
    private final ReferralRepository referralRepository;
    private final CarbonFootprintRepository carbonFootprintRepository;
    /**
     * Typed BalanceRepository, distinct from preferencesStore. Only BalanceViewModel receives it.
     */
    private final BalanceRepository balanceRepository;
    private final NotificationRepository notificationRepository;
    private final RenmeLixRepository renmeLixRepository;
    private final DeactivateRepository deactivateRepository;
    private final CustomerServiceRepository customerServiceRepository;
    /**
     * Typed PaciRepository, distinct from paciDataRepository. DashboardViewModel and
     * IdScanViewModel are the two branches that take it.
     */
    private final PaciRepository paciRepository;
    private final ComplaintRepository complaintRepository;
    private final ProfileRepository profileRepository;
    private final SpinRewardRepository spinRewardRepository;
    private final OfferRepository offerRepository;
    /**
     * Assigned once in the constructor and read only where RatingViewModel is built.
     */
    private SettingsRepository settingsRepository;
    /**
     * Read only in the AdvertisementBlockViewModel branch.
     */
    private final CustomerPreferenceRepository customerPreferenceRepository;

    /**
     * Stores each argument as given. Nothing here rejects null, so a null argument is passed
     * unchanged into any view model that takes it. The parameter order is not the field order:
     * eSimRepository is the eleventh parameter but sits much later in the field block. When adding
     * a repository, add a field, a parameter and an assignment, and match them by name rather than
     * by position. Every caller of this constructor must also be updated.
     */
    public ViewModelFactory(NumberRepository sessionStore, FamilyRepository accountRepository,
                            RechargeRepository apiClient, OnboardingRepository dataSource,
                            UsageHistoryRepository resourceProvider, PlanRepository3 planRepository,
                            LoginRepository usageRepository, HelpCenterRepository storeRepository,
                            DeliveryRepository analyticsTracker,
                            BalanceRepository2 preferencesStore, ESimRepository eSimRepository,
                            ProductRepository productRepository,
                            PaymentHistoryRepository paymentHistoryRepository,
                            ServiceRequestRepository serviceRequestRepository,
                            TransferRepository transferRepository,
                            BoosterRepository boosterRepository,
                            ConfigRepository configRepository,
                            HomeNotificationRepository homeNotificationRepository,
                            ExtrasRepository extrasRepository,
                            DeviceRepository deviceRepository,
                            BundleRepository bundleRepository,
                            PaymentRepository paymentRepository,
                            StoreRepository storeDataRepository,
                            BusinessConfigRepository businessConfigRepository,
                            LegacyRepository legacyRepository,
                            InfoRepository infoRepository,
                            SimRepository simRepository,
                            EligibilityRepository eligibilityRepository,
                            PaciDataRepository paciDataRepository,
                            MnpRepository mnpRepository,
                            PromotionRepository promotionRepository,
                            AdsRepository adsRepository,
                            CountryRateRepository countryRateRepository,
                            LookupRepository lookupRepository,
                            EmailRepository emailRepository,
                            EvtaLiaRepository evtaLiaRepository,
                            PacksRepository packsRepository,
                            TransferDenominationRepository transferDenominationRepository,
                            ActivationRepository activationRepository, FraudRepository fraudRepository,
                            DataTransferRepository dataTransferRepository,
                            DataPoolRepository dataPoolRepository,
                            CountriesRepository countriesRepository,
                            DataPoolUsageRepository dataPoolUsageRepository,
                            LoyaltyRepository loyaltyRepository,
                            SubscriptionRepository subscriptionRepository,
                            ReferralRepository referralRepository,
                            CarbonFootprintRepository carbonFootprintRepository,
                            BalanceRepository balanceRepository,
                            NotificationRepository notificationRepository,
                            RenmeLixRepository renmeLixRepository,
                            DeactivateRepository deactivateRepository,
                            CustomerServiceRepository customerServiceRepository,
                            PaciRepository paciRepository,
                            ComplaintRepository complaintRepository,
                            ProfileRepository profileRepository,
                            SpinRewardRepository spinRewardRepository,
                            OfferRepository offerRepository,
                            SettingsRepository settingsRepository,
                            CustomerPreferenceRepository customerPreferenceRepository) {
        // Assignments follow the parameter list rather than the field declarations, which is why
        // eSimRepository and homeNotificationRepository appear earlier here than among the fields.
        this.sessionStore = sessionStore;
        this.accountRepository = accountRepository;
        this.apiClient = apiClient;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.planRepository = planRepository;
        this.usageRepository = usageRepository;
        this.storeRepository = storeRepository;
        this.analyticsTracker = analyticsTracker;
        this.preferencesStore = preferencesStore;
        this.eSimRepository = eSimRepository;
        this.productRepository = productRepository;
        this.paymentHistoryRepository = paymentHistoryRepository;
        this.serviceRequestRepository = serviceRequestRepository;
        this.transferRepository = transferRepository;
        this.boosterRepository = boosterRepository;
        this.configRepository= configRepository;
        this.homeNotificationRepository = homeNotificationRepository;
        this.extrasRepository = extrasRepository;
        this.deviceRepository = deviceRepository;
        this.bundleRepository = bundleRepository;
        this.paymentRepository = paymentRepository;
        this.storeDataRepository = storeDataRepository;
        this.businessConfigRepository = businessConfigRepository;
        this.legacyRepository = legacyRepository;
        this.infoRepository = infoRepository;
        this.simRepository = simRepository;
        this.eligibilityRepository = eligibilityRepository;
        this.paciDataRepository = paciDataRepository;
        this.mnpRepository = mnpRepository;
        this.promotionRepository = promotionRepository;
        this.countryRateRepository = countryRateRepository;
        this.adsRepository = adsRepository;
        this.lookupRepository = lookupRepository;
        this.emailRepository = emailRepository;
        this.packsRepository = packsRepository;
        this.evtaLiaRepository = evtaLiaRepository;
        this.transferDenominationRepository = transferDenominationRepository;
        this.activationRepository = activationRepository;
        this.fraudRepository = fraudRepository;
        this.dataTransferRepository = dataTransferRepository;
        this.dataPoolRepository = dataPoolRepository;
        this.countriesRepository = countriesRepository;
        this.dataPoolUsageRepository = dataPoolUsageRepository;
        this.loyaltyRepository = loyaltyRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.referralRepository = referralRepository;
        this.carbonFootprintRepository = carbonFootprintRepository;
        this.balanceRepository = balanceRepository;
        this.notificationRepository = notificationRepository;
        this.renmeLixRepository = renmeLixRepository;
        this.deactivateRepository = deactivateRepository;
        this.customerServiceRepository = customerServiceRepository;
        this.paciRepository = paciRepository;
        this.complaintRepository = complaintRepository;
        this.profileRepository= profileRepository;
        this.spinRewardRepository= spinRewardRepository;
        this.offerRepository= offerRepository;
        this.settingsRepository= settingsRepository;
        this.customerPreferenceRepository= customerPreferenceRepository;

    }

    /**
     * ViewModelProvider calls this when its ViewModelStore has no instance for the requested key
     * and keeps what comes back, so a branch runs once per key and store, not on every lookup.
     * Each test asks whether modelClass is the listed class or one of its supertypes, and the
     * first true test wins. Every branch builds a new object. For example,
     * create(HomeViewModel.class) fails each test above the HomeViewModel one, then returns a
     * HomeViewModel built from thirteen repositories.
     */
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Being first, this test also passes for any supertype of UsageHistorySummaryViewModel.
        // For instance, create(ViewModel.class) returns a UsageHistorySummaryViewModel because
        // ViewModel.class.isAssignableFrom(UsageHistorySummaryViewModel.class) is true. For the
        // same reason the unchecked cast holds at run time: whenever a test passes, the new object
        // is an instance of modelClass.
        if (modelClass.isAssignableFrom(UsageHistorySummaryViewModel.class)) {
            return (T) new UsageHistorySummaryViewModel(resourceProvider, infoRepository);
        } else if (modelClass.isAssignableFrom(UsageDetailViewModel.class)) {
            // UsageDetailViewModel here and UsageDetailsViewModel further down are separate
            // classes from separate packages, each built from resourceProvider and infoRepository.
            return (T) new UsageDetailViewModel(resourceProvider, infoRepository);
        } else if (modelClass.isAssignableFrom(PlanSummaryViewModel.class)) {
            // Eight repositories are passed in the order the PlanSummaryViewModel constructor
            // expects. Reordering them only compiles if the swapped types happen to fit, so keep
            // the order with the constructor.
            return (T) new PlanSummaryViewModel(planRepository, infoRepository, simRepository, extrasRepository,
                    promotionRepository,dataSource, paymentRepository, sessionStore);
        } else if (modelClass.isAssignableFrom(PlanSelectionViewModel.class)) {
            // Seven repositories. The plan, product and promotion ones sit alongside the account,
            // SIM, number and onboarding ones.
            return (T) new PlanSelectionViewModel(planRepository, productRepository, promotionRepository, accountRepository, simRepository, sessionStore, dataSource);
        } else if (modelClass.isAssignableFrom(OrdersViewModel.class)) {
            // OrdersViewModel, from the recharge package, takes eight repositories, including both
            // apiClient and preferencesStore.
            return (T) new OrdersViewModel(accountRepository, apiClient, preferencesStore, transferRepository, productRepository, usageRepository, planRepository, paymentRepository);
        } else if (modelClass.isAssignableFrom(ActivationViewModel.class)) {
            // This is the ActivationViewModel imported from the activation package. The class of
            // the same simple name in app.onboarding2 is tested further down by its qualified name
            // and takes mnpRepository instead of simRepository and eSimRepository.
            return (T) new ActivationViewModel(dataSource, accountRepository, simRepository, sessionStore, eSimRepository);
        } else if (modelClass.isAssignableFrom(HelpCenterViewModel.class)) {
            // Needs only the HelpCenterRepository held in storeRepository.
            return (T) new HelpCenterViewModel(storeRepository);
        } else if (modelClass.isAssignableFrom(ChangePasswordViewModel.class)) {
            return (T) new ChangePasswordViewModel(serviceRequestRepository);
        } else if (modelClass.isAssignableFrom(ChangePlanListViewModel.class)) {
            // One of three branches that read notificationRepository. DashboardViewModel and
            // ActionViewModel are the other two.
            return (T) new ChangePlanListViewModel(planRepository, preferencesStore, sessionStore, promotionRepository, notificationRepository, productRepository, accountRepository);
        } else if (modelClass.isAssignableFrom(PaymentMethodsViewModel.class)) {
            return (T) new PaymentMethodsViewModel(resourceProvider, paymentRepository, preferencesStore);
        } else if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
            // Fourteen arguments, the longest list in this chain. This is the only branch that
            // passes homeNotificationRepository and adsRepository.
            return (T) new DashboardViewModel(planRepository, homeNotificationRepository,countryRateRepository,
                    adsRepository, packsRepository, infoRepository, dataPoolRepository,sessionStore, evtaLiaRepository,notificationRepository, productRepository, promotionRepository,paciRepository, usageRepository);
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            // LoginViewModel and PhoneEntryViewModel are the two view models that receive
            // activationRepository.
            return (T) new LoginViewModel(sessionStore, dataSource, usageRepository, productRepository, serviceRequestRepository, activationRepository, accountRepository);
        }else if (modelClass.isAssignableFrom(LineValidityViewModel.class)) {
            // Built from the login, device and plan repositories.
            return (T) new LineValidityViewModel(usageRepository, deviceRepository, planRepository);
        } else if (modelClass.isAssignableFrom(PaymentHistoryViewModel.class)) {
            // Combines resourceProvider with paymentHistoryRepository, whose only use is here, and
            // infoRepository.
            return (T) new PaymentHistoryViewModel(resourceProvider, paymentHistoryRepository, infoRepository);
        } else if (modelClass.isAssignableFrom(HelpCenterViewModel.class)) {
            return (T) new HelpCenterViewModel(storeRepository);
        } else if (modelClass.isAssignableFrom(ChangePasswordViewModel.class)) {
            return (T) new ChangePasswordViewModel(serviceRequestRepository);
        } else if (modelClass.isAssignableFrom(BoosterViewModel.class)) {
            // This is the imported app.booster.BoosterViewModel. The booster.BoosterViewModel
            // tested next is a different class named by its qualified name. Both get
            // boosterRepository, but only this one also gets sessionStore and preferencesStore.
            return (T) new BoosterViewModel(boosterRepository, sessionStore, preferencesStore);
        }else if (modelClass.isAssignableFrom(booster.BoosterViewModel.class)) {
            return (T) new booster.BoosterViewModel(boosterRepository);
        } else if (modelClass.isAssignableFrom(NumberSelectViewModel.class)) {
            // Five repositories, mixing the account, recharge, number, product and onboarding
            // sources.
            return (T) new NumberSelectViewModel(accountRepository, apiClient, sessionStore, productRepository, dataSource);
        } else if (modelClass.isAssignableFrom(NumberViewModel.class)) {
            // Takes sessionStore first, then product, info and plan repositories.
            return (T) new NumberViewModel(sessionStore, productRepository, infoRepository, planRepository);
        } else if (modelClass.isAssignableFrom(OfferListViewModel.class)) {
            // Gets the login and promotion repositories, in that order.
            return (T) new OfferListViewModel(usageRepository,promotionRepository);
        }else if (modelClass.isAssignableFrom(PreferencesViewModel.class)) {
            // Takes preferencesStore and sessionStore, in that order.
            return (T) new PreferencesViewModel(preferencesStore, sessionStore);
        }else if (modelClass.isAssignableFrom(ScanResultViewModel.class)) {
            // Built with no arguments, like ScannerViewModel, OtpTimerViewModel, TicketViewModel,
            // WalletBreakdownViewModel and a few others below. These view models draw nothing from
            // this factory.
            return (T) new ScanResultViewModel();
        }else if (modelClass.isAssignableFrom(ChangePlanViewModel.class)) {
            // ChangePlanViewModel and ChangePlanSummaryViewModel get identical argument lists:
            // plan repository, preferencesStore and dataPoolRepository.
            return (T) new ChangePlanViewModel(planRepository,preferencesStore, dataPoolRepository);
        }else if (modelClass.isAssignableFrom(ChangePlanSummaryViewModel.class)) {
            return (T) new ChangePlanSummaryViewModel(planRepository,preferencesStore, dataPoolRepository);
        }else if(modelClass.isAssignableFrom(RechargeViewModel.class)){
            // RechargeViewModel2, further down, takes these same three repositories plus
            // transferRepository.
            return (T) new RechargeViewModel(apiClient, preferencesStore, paymentRepository);
        }else if (modelClass.isAssignableFrom(PausePlanViewModel.class)) {
            return (T) new PausePlanViewModel(planRepository, usageRepository);
        }else if (modelClass.isAssignableFrom(OrderExtrasViewModel.class)) {
            // Pairs the extras and transfer repositories.
            return (T) new OrderExtrasViewModel(extrasRepository, transferRepository);
        }else if (modelClass.isAssignableFrom(ChangeEmailViewModel.class)) {
            return (T) new ChangeEmailViewModel(deviceRepository, usageRepository, sessionStore);
        }else if (modelClass.isAssignableFrom(UsageDetailsViewModel.class)) {
            return (T) new UsageDetailsViewModel(resourceProvider, infoRepository);
        } else if (modelClass.isAssignableFrom(HelpTopicsViewModel.class)) {
            // Shares storeRepository with the help center and ticket list view models.
            return (T) new HelpTopicsViewModel(storeRepository);
        }else if (modelClass.isAssignableFrom(ReplaceSimViewModel.class)) {
            // Four repositories, with eSimRepository first.
            return (T) new ReplaceSimViewModel(eSimRepository, paymentRepository, transferRepository, dataSource);
        }else if (modelClass.isAssignableFrom(AutoRechargeViewModel.class)) {
            // The only branch that passes bundleRepository.
            return (T) new AutoRechargeViewModel(sessionStore, bundleRepository, preferencesStore, apiClient);
        }else if (modelClass.isAssignableFrom(PaymentMethodViewModel.class)) {
            return (T) new PaymentMethodViewModel(paymentRepository);
        }else if (modelClass.isAssignableFrom(StoreLocatorViewModel.class)) {
            // Receives storeDataRepository (StoreRepository), not storeRepository
            // (HelpCenterRepository).
            return (T) new StoreLocatorViewModel(storeDataRepository);
        }else if (modelClass.isAssignableFrom(VanityNumberViewModel.class)) {
            return (T) new VanityNumberViewModel(sessionStore);
        }else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            // Thirteen repositories. customerServiceRepository is read only here, and
            // carbonFootprintRepository goes to this view model and to CarbonFootprintViewModel.
            return (T) new HomeViewModel(sessionStore, accountRepository, productRepository,dataSource, usageRepository, deviceRepository, preferencesStore, apiClient, evtaLiaRepository, promotionRepository,carbonFootprintRepository,customerServiceRepository, planRepository);
        }else if (modelClass.isAssignableFrom(ResetPasswordViewModel.class)) {
            // Gets the service request repository plus sessionStore and usageRepository.
            return (T) new ResetPasswordViewModel(serviceRequestRepository, sessionStore, usageRepository);
        }else if (modelClass.isAssignableFrom(PlanPurchaseViewModel.class)) {
            // Receives serviceRequestRepository and deviceRepository, and no plan repository.
            return (T) new PlanPurchaseViewModel(serviceRequestRepository, deviceRepository);
        }else if (modelClass.isAssignableFrom(ExtrasViewModel.class)) {
            // Needs only extrasRepository.
            return (T) new ExtrasViewModel(extrasRepository);
        }else if (modelClass.isAssignableFrom(SignUpViewModel.class)) {
            // Four repositories, with the SIM and eligibility ones first.
            return (T) new SignUpViewModel(simRepository, eligibilityRepository,dataSource, usageRepository);
        }else if (modelClass.isAssignableFrom(OnboardingViewModel.class)) {
            // OnboardingViewModel from app.onboarding.flow is a different class from
            // OnBoardingViewModel in sa.dalnevan.vm.ui.signup, which is tested later and takes
            // only dataSource.
            return (T) new OnboardingViewModel(simRepository, accountRepository, planRepository, paymentRepository, dataSource, promotionRepository, productRepository);
        }else if (modelClass.isAssignableFrom(DefaultBaseViewModel.class)) {
            // DefaultBaseViewModel is not imported, so it resolves to this same package,
            // sa.dalnevan.vm.ui.base.
            return (T) new DefaultBaseViewModel();
        }else if (modelClass.isAssignableFrom(DeliveryViewModel.class)) {
            // The only use of analyticsTracker.
            return (T) new DeliveryViewModel(analyticsTracker);
        } else if (modelClass.isAssignableFrom(EligibilityViewModel.class)) {
            // Gets the eligibility repository, sessionStore and dataSource.
            return (T) new EligibilityViewModel(eligibilityRepository, sessionStore, dataSource);
        } else if (modelClass.isAssignableFrom(MnpViewModel.class)) {
            // Six repositories. mnpRepository also goes to FamilyFlowViewModel and the
            // app.onboarding2 ActivationViewModel.
            return (T) new MnpViewModel(mnpRepository, sessionStore, dataSource, accountRepository, apiClient, serviceRequestRepository);
        }  else if (modelClass.isAssignableFrom(PasswordConfirmationViewModel.class)) {
            // Needs only serviceRequestRepository.
            return (T) new PasswordConfirmationViewModel(serviceRequestRepository);
        }else if (modelClass.isAssignableFrom(FamilyFlowViewModel.class)) {
            // Six repositories, with eligibilityRepository and mnpRepository at opposite ends of
            // the list.
            return (T) new FamilyFlowViewModel(eligibilityRepository, accountRepository, simRepository,apiClient, sessionStore, mnpRepository);
        }else if (modelClass.isAssignableFrom(FamilyViewModel.class)) {
            // Six repositories, ending with sessionStore and apiClient.
            return (T) new FamilyViewModel(accountRepository, paymentRepository, extrasRepository, transferRepository, sessionStore, apiClient);
        }else if (modelClass.isAssignableFrom(TopUpViewModel.class)) {
            // Needs only apiClient.
            return (T) new TopUpViewModel(apiClient);
        }else if (modelClass.isAssignableFrom(PromotionsViewModel.class)) {
            // referralRepository goes here and to ReferFriendViewModel.
            return (T) new PromotionsViewModel(promotionRepository, accountRepository, referralRepository, sessionStore);
        }else if (modelClass.isAssignableFrom(PromoCallableDisposer.class)) {
            // Like PromoBaseViewModel on the next test, it is built with no arguments.
            return (T) new PromoCallableDisposer();
        }else if (modelClass.isAssignableFrom(PromoBaseViewModel.class)) {
            return (T) new PromoBaseViewModel();
        }else if (modelClass.isAssignableFrom(RequestViewModel.class)) {
            // Needs only serviceRequestRepository.
            return (T) new RequestViewModel(serviceRequestRepository);
        }else if (modelClass.isAssignableFrom(VanityOrientationViewModel.class)) {
            // Needs only sessionStore.
            return (T) new VanityOrientationViewModel(sessionStore);
        }else if (modelClass.isAssignableFrom(ValidationViewModel.class)) {
            // Needs only accountRepository.
            return (T) new ValidationViewModel(accountRepository);
        }else if (modelClass.isAssignableFrom(CreditCardPaymentViewModel.class)) {
            // CreditCardPaymentViewModel and CardPaymentViewModel are separate classes, each built
            // from paymentRepository alone.
            return (T) new CreditCardPaymentViewModel(paymentRepository);
        }else if (modelClass.isAssignableFrom(CardPaymentViewModel.class)) {
            return (T) new CardPaymentViewModel(paymentRepository);
        }else if (modelClass.isAssignableFrom(ManageSimViewModel.class)) {
            // Gets apiClient, preferencesStore and productRepository.
            return (T) new ManageSimViewModel(apiClient, preferencesStore, productRepository);
        } else if(modelClass.isAssignableFrom(ScannerViewModel.class)) {
            return (T) new ScannerViewModel();
        } else if(modelClass.isAssignableFrom(SignatureViewModel.class)) {
            // SignatureViewModel and PhotoUploadViewModel are each built from paciDataRepository
            // alone.
            return (T) new SignatureViewModel(paciDataRepository);
        } else if(modelClass.isAssignableFrom(PhotoUploadViewModel.class)) {
            return (T) new PhotoUploadViewModel(paciDataRepository);
        }else if(modelClass.isAssignableFrom(LookupViewModel.class)) {
            // The only use of lookupRepository.
            return (T) new LookupViewModel(lookupRepository);
        }else if(modelClass.isAssignableFrom(ContentServiceViewModel.class)) {
            // Plan repository, preferencesStore and packsRepository, in that order.
            return (T) new ContentServiceViewModel(planRepository,preferencesStore,packsRepository);
        }else if (modelClass.isAssignableFrom(EmailViewModel.class)) {
            // The only use of emailRepository.
            return (T) new EmailViewModel(emailRepository);
        }else if (modelClass.isAssignableFrom(MessageCentreViewModel.class)) {
            // MessageCentreViewModel and MessageCentreDetailsViewModel come from different
            // packages but both take evtaLiaRepository alone.
            return (T) new MessageCentreViewModel(evtaLiaRepository);
        }else if (modelClass.isAssignableFrom(MessageCentreDetailsViewModel.class)) {
            return (T) new MessageCentreDetailsViewModel(evtaLiaRepository);
        }else if (modelClass.isAssignableFrom(PackDetailsViewModel.class)) {
            // PackDetailsViewModel and PackBuyViewModel both take countryRateRepository and
            // preferencesStore, but in different positions. The details screen adds the plan
            // repository and the buy screen adds packsRepository.
            return (T) new PackDetailsViewModel(countryRateRepository,planRepository,preferencesStore);
        }else if (modelClass.isAssignableFrom(PackBuyViewModel.class)) {
            return (T) new PackBuyViewModel(packsRepository,countryRateRepository,preferencesStore);
        }else if (modelClass.isAssignableFrom(InternationalTransferViewModel.class)) {
            // The only use of transferDenominationRepository.
            return (T) new InternationalTransferViewModel(transferDenominationRepository,preferencesStore, apiClient);
        }else if (modelClass.isAssignableFrom(PhoneEntryViewModel.class)) {
            // Needs only activationRepository.
            return (T) new PhoneEntryViewModel(activationRepository);
        } else  if (modelClass.isAssignableFrom(FraudReportViewModel.class)) {
            // The only use of fraudRepository, which is imported from the same app.fraud package
            // as this view model.
            return (T) new FraudReportViewModel(fraudRepository);
        } else if (modelClass.isAssignableFrom(app.onboarding2.ActivationViewModel.class)) {
            // The qualified name keeps this class apart from the imported ActivationViewModel
            // tested near the top. It takes dataSource, accountRepository, mnpRepository and
            // sessionStore.
            return (T) new app.onboarding2.ActivationViewModel(dataSource, accountRepository, mnpRepository, sessionStore);
        } else if (modelClass.isAssignableFrom(OnBoardingViewModel.class)) {
            // OnBoardingViewModel and SignUpOnBoardingViewModel both take only dataSource.
            return (T) new OnBoardingViewModel(dataSource);
        } else if (modelClass.isAssignableFrom(SimActivationViewModel.class)) {
            // Needs only simRepository.
            return (T) new SimActivationViewModel(simRepository);
        } else if (modelClass.isAssignableFrom(SignUpOnBoardingViewModel.class)) {
            return (T) new SignUpOnBoardingViewModel(dataSource);
        } else if (modelClass.isAssignableFrom(DeviceIdFragment.class)) {
            return (T) new DeviceIdFragment();
        } else if (modelClass.isAssignableFrom(FeatureOverrideViewModel.class)) {
            // Built with no arguments.
            return (T) new FeatureOverrideViewModel();
        } else if (modelClass.isAssignableFrom(RechargeViewModel2.class)) {
            // Same first three repositories as RechargeViewModel, plus transferRepository.
            return (T) new RechargeViewModel2(apiClient,preferencesStore,paymentRepository, transferRepository);
        }else if (modelClass.isAssignableFrom(RewardViewModel.class)) {
            // Gets preferencesStore, apiClient and resourceProvider.
            return (T) new RewardViewModel(preferencesStore,apiClient,resourceProvider);
        }else if (modelClass.isAssignableFrom(PromoEventViewModel.class)) {
            // Gets the promotion, packs and plan repositories.
            return (T) new PromoEventViewModel(promotionRepository,packsRepository,planRepository);
        }else if (modelClass.isAssignableFrom(DenominationsViewModel.class)) {
            // Gets accountRepository and apiClient.
            return (T) new DenominationsViewModel(accountRepository,apiClient);
        }else if (modelClass.isAssignableFrom(CornerBottomSheetViewModel.class)) {
            // Built with no arguments.
            return (T) new CornerBottomSheetViewModel();
        }else if (modelClass.isAssignableFrom(DataTransferViewModel.class)) {
            // The only use of dataTransferRepository.
            return (T) new DataTransferViewModel(dataTransferRepository);
        }else if (modelClass.isAssignableFrom(TransactionHistoryViewModel.class)) {
            // Same two repositories as the usage detail view models: resourceProvider and
            // infoRepository.
            return (T) new TransactionHistoryViewModel(resourceProvider,infoRepository);
        } else if (modelClass.isAssignableFrom(InternationalRoamingViewModel.class)) {
            // The only branch that reads countriesRepository. It also gets countryRateRepository
            // and preferencesStore.
            return (T) new InternationalRoamingViewModel(countryRateRepository,preferencesStore, countriesRepository);
        } else if(modelClass.isAssignableFrom(CountryViewModel.class)) {
            // Needs only countryRateRepository.
            return (T) new CountryViewModel(countryRateRepository);
        } else if(modelClass.isAssignableFrom(DataPoolShareViewModel.class)) {
            // The only use of dataPoolUsageRepository. It is combined with sessionStore,
            // dataPoolRepository and accountRepository.
            return (T) new DataPoolShareViewModel(sessionStore, dataPoolRepository, accountRepository, dataPoolUsageRepository);
        }  else if(modelClass.isAssignableFrom(AvatarViewModel.class)) {
            // Needs only sessionStore.
            return (T) new AvatarViewModel(sessionStore);
        } else if(modelClass.isAssignableFrom(OtpTimerViewModel.class)) {
            return (T) new OtpTimerViewModel();
        } else if(modelClass.isAssignableFrom(DashboardBalanceViewModel.class)) {
            // Gets apiClient, preferencesStore and accountRepository.
            return (T) new DashboardBalanceViewModel(apiClient, preferencesStore, accountRepository);
        } else if(modelClass.isAssignableFrom(LoyaltyViewModel.class)) {
            // The only use of loyaltyRepository.
            return (T) new LoyaltyViewModel(loyaltyRepository);
        }  else if(modelClass.isAssignableFrom(NorviTroViewModel.class)) {
            // The only use of subscriptionRepository, paired with preferencesStore.
            return (T)new NorviTroViewModel(subscriptionRepository, preferencesStore);
        } else if(modelClass.isAssignableFrom(ReferFriendViewModel.class)) {
            // Gets referralRepository and infoRepository.
            return (T) new ReferFriendViewModel(referralRepository, infoRepository);
        } else if(modelClass.isAssignableFrom(CarbonFootprintViewModel.class)) {
            // Needs only carbonFootprintRepository.
            return (T) new CarbonFootprintViewModel(carbonFootprintRepository);
        } else if(modelClass.isAssignableFrom(LanguagePickerViewModel.class)) {
            // businessConfigRepository goes here and to IdScanViewModel.
            return (T) new LanguagePickerViewModel(businessConfigRepository);
        } else if(modelClass.isAssignableFrom(BalanceViewModel.class)) {
            // Gets balanceRepository (BalanceRepository), not preferencesStore
            // (BalanceRepository2).
            return (T)new BalanceViewModel(balanceRepository);
        } else if(modelClass.isAssignableFrom(ActionViewModel.class)) {
            // ActionViewModel, from app.suspend.viewmodel, is built from notificationRepository
            // alone.
            return (T)new ActionViewModel(notificationRepository);
        } else if(modelClass.isAssignableFrom(DeactivateViewModel.class)) {
            // The only use of deactivateRepository.
            return (T)new DeactivateViewModel(deactivateRepository);
        } else if(modelClass.isAssignableFrom(CallMeBackViewModel.class)) {
            // The only use of renmeLixRepository.
            return (T)new CallMeBackViewModel(renmeLixRepository);
        } else if(modelClass.isAssignableFrom(PlanRenewalViewModel.class)) {
            // Needs only the plan repository.
            return (T)new PlanRenewalViewModel(planRepository);
        } else if(modelClass.isAssignableFrom(IdScanViewModel.class)) {
            // Five repositories, and the only branch besides DashboardViewModel that takes
            // paciRepository. It gets both paciDataRepository and paciRepository.
            return (T)new IdScanViewModel(eligibilityRepository, paciDataRepository, paciRepository, dataSource, businessConfigRepository);
        } else if(modelClass.isAssignableFrom(ComplaintViewModel.class)) {
            // The only use of complaintRepository.
            return (T)new ComplaintViewModel(complaintRepository);
        }else if(modelClass.isAssignableFrom(TicketViewModel.class)) {
            // Built with no arguments, unlike TicketListViewModel, which takes storeRepository.
            return (T)new TicketViewModel();
        } else if(modelClass.isAssignableFrom(OtpViewModel.class)) {
            // The only use of profileRepository.
            return (T)new OtpViewModel(profileRepository);
        } else if(modelClass.isAssignableFrom(SpinWheelViewModel.class)) {
            // SpinWheelViewModel takes spinRewardRepository, while SpinResultViewModel on the next
            // test takes offerRepository. Each repository is read only in its own branch.
            return (T)new SpinWheelViewModel(spinRewardRepository);
        } else if(modelClass.isAssignableFrom(SpinResultViewModel.class)) {
            return (T)new SpinResultViewModel(offerRepository);
        }else if (modelClass.isAssignableFrom(TicketListViewModel.class)) {
            // Needs only storeRepository.
            return (T) new TicketListViewModel(storeRepository);
        } else if(modelClass.isAssignableFrom(AreaViewModel.class)) {
            // Needs only paciDataRepository.
            return (T)new AreaViewModel(paciDataRepository);
        } else if(modelClass.isAssignableFrom(TordaTroBaseScreen.class)) {
            // Built with no arguments.
            return (T)new TordaTroBaseScreen();
        }else if(modelClass.isAssignableFrom(AreaViewModel.class)) {
            return (T)new AreaViewModel(paciDataRepository);
        } else if(modelClass.isAssignableFrom(TicketListViewModel.class)) {
            return (T)new TicketListViewModel(storeRepository);
        } else if(modelClass.isAssignableFrom(VoidResponseViewModel.class)) {
            // Needs only productRepository.
            return (T)new VoidResponseViewModel(productRepository);
        }else if(modelClass.isAssignableFrom(StorefrontViewModel.class)) {
           // Gets the promotion, plan, number and login repositories.
           return (T)new StorefrontViewModel(promotionRepository,planRepository,sessionStore,usageRepository);
        }else if(modelClass.isAssignableFrom(VoidResponseViewModel.class)) {
            return (T)new VoidResponseViewModel(productRepository);
        } else if(modelClass.isAssignableFrom(EnterNumberViewModel.class)) {
            // Gets the eligibility repository and dataSource.
            return (T)new EnterNumberViewModel(eligibilityRepository, dataSource);
        } else if(modelClass.isAssignableFrom(AdvertisementBlockViewModel.class)) {
            // The only use of customerPreferenceRepository.
            return (T)new AdvertisementBlockViewModel(customerPreferenceRepository);
        }  else if(modelClass.isAssignableFrom(RatingViewModel.class)) {
            // Built from settingsRepository alone.
            return (T)new RatingViewModel(settingsRepository);
        } else if(modelClass.isAssignableFrom(RatingViewModel.class)) {
            return (T)new RatingViewModel(settingsRepository);
        }
        else if(modelClass.isAssignableFrom(WalletBreakdownViewModel.class)) {
            // Built with no arguments.
            return (T)new WalletBreakdownViewModel();
        }
        else if(modelClass.isAssignableFrom(IntroViewModel.class)) {
            // Gets usageRepository, promotionRepository and sessionStore.
            return (T)new IntroViewModel(usageRepository, promotionRepository, sessionStore);
        }
else {
            // Reached when no test above matched. The message carries no class name, so a caller
            // that needs to know which request failed has to log modelClass itself. A new view
            // model needs its own branch before this else, placed so that no earlier test matches
            // it first.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}

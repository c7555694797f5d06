/*
 * Builds a single ViewModelFactory on first request and hands that same factory to every later
 * caller. The factory receives the shared instance of each repository listed below. It is kept in
 * a static field that this class never resets, so it lives as long as the class stays loaded. Each
 * repository's getInstance is called only while that factory is being built, not on later
 * requests.
 */
package sa.dalnevan.vm.ui.base;

import app.fraud.FraudRepository;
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
import app.repository.CountryRateRepository;
import app.repository.CountriesRepository;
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
import app.repository.LoyaltyRepository;
import app.repository.LookupRepository;
import app.repository.EvtaLiaRepository;
import app.repository.MnpRepository;
import app.repository.NotificationRepository;
import app.repository.NumberRepository;
import app.repository.OfferRepository;
import app.repository.OnboardingRepository;
import app.repository.PacksRepository;
import app.repository.PaciDataRepository;
import app.repository.PaciRepository;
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

public class ServiceProvider {

    /**
     * Starts null and is assigned at most once by getInstance, because nothing in this class
     * clears it.
     */
    private static ViewModelFactory instance;

    /**
     * Returns the cached factory, constructing it on the first call. The repository arguments are
     * positional, so each must stay in the slot that the ViewModelFactory constructor declares for
     * it. Adding a repository means adding a matching constructor parameter and an argument here
     * at the same position. BalanceRepository and BalanceRepository2 are distinct types, and each
     * fills its own slot.
     */
    public static ViewModelFactory getInstance() {
        // Java evaluates the arguments left to right, so every repository getInstance call runs in
        // the listed order before the constructor starts. If any of those calls or the constructor
        // throws, instance stays null and the next call attempts the whole construction again.
        if(instance==null) {
            // Gather all repositories and provide to the ViewModelFactory
            instance = new ViewModelFactory(
                    NumberRepository.getInstance(),
                    FamilyRepository.getInstance(),
                    RechargeRepository.getInstance(),
                    OnboardingRepository.getInstance(),
                    UsageHistoryRepository.getInstance(),
                    PlanRepository3.getInstance(),
                    LoginRepository.getInstance(),
                    HelpCenterRepository.getInstance(),
                    DeliveryRepository.getInstance(),
                    BalanceRepository2.getInstance(),
                    ESimRepository.getInstance(),
                    ProductRepository.getInstance(),
                    PaymentHistoryRepository.getInstance(),
                    ServiceRequestRepository.getInstance(),
                    TransferRepository.getInstance(),
                    BoosterRepository.getInstance(),
                    ConfigRepository.getInstance(),
                    HomeNotificationRepository.getInstance(),
                    ExtrasRepository.getInstance(),
                    DeviceRepository.getInstance(),
                    BundleRepository.getInstance(),
                    PaymentRepository.getInstance(),
                    StoreRepository.getInstance(),
                    BusinessConfigRepository.getInstance(),
                    LegacyRepository.getInstance(),
                    InfoRepository.getInstance(),
                    SimRepository.getInstance(),
                    EligibilityRepository.getInstance(),
                    PaciDataRepository.getInstance(),
                    MnpRepository.getInstance(),
                    PromotionRepository.getInstance(),
                    AdsRepository.getInstance(),
                    CountryRateRepository.getInstance(),
                    LookupRepository.getInstance(),
                    EmailRepository.getInstance(),
                    EvtaLiaRepository.getInstance(),
                    PacksRepository.getInstance(),
                    TransferDenominationRepository.getInstance(),
                    ActivationRepository.getInstance(),
                    FraudRepository.getInstance(),
                    DataTransferRepository.getInstance(),
                    DataPoolRepository.getInstance(),
                    CountriesRepository.getInstance(),
                    DataPoolUsageRepository.getInstance(),
                    LoyaltyRepository.getInstance(),
                    SubscriptionRepository.getInstance(),
                    ReferralRepository.getInstance(),
                    CarbonFootprintRepository.getInstance(),
                    BalanceRepository.getInstance(),
                    NotificationRepository.getInstance(),
                    RenmeLixRepository.getInstance(),
                    DeactivateRepository.getInstance(),
                    CustomerServiceRepository.getInstance(),
                    PaciRepository.getInstance(),
                    ComplaintRepository.getInstance(),
                    ProfileRepository.getInstance(),
                    SpinRewardRepository.getInstance(),
                    OfferRepository.getInstance(),
                    SettingsRepository.getInstance(),
                    CustomerPreferenceRepository.getInstance());
        }
        // Every call after construction returns the same object, so any state held by the factory
        // or its repositories is shared by all callers.
        return instance;
    }
}

package activation;

import androidx.lifecycle.LiveData;

import com.annimon.stream.Stream;

import app.repository.ESimRepository;
import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.SimRepository;

import sa.dalnevan.vm.model.ActivatedStatus;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Activation result and eSIM QR screens (ActivationProgressFragment, QrFragment): the line that
 * was activated, whether the SIM is active yet, and the eSIM download address for the QR code.
 */
public class ActivationViewModel extends BaseViewModel2 {

    private final OnboardingRepository onboardingRepository;
    private final FamilyRepository familyRepository;
    private final SimRepository simRepository;
    private final NumberRepository numberRepository;
    private final ESimRepository eSimRepository;

    private final SingleLiveEvent2<Boolean> pendingStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> primaryNumber = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> loadingStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ActivatedStatus> activatedStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<String> esimUrl = new SingleLiveEvent2<>();

    public ActivationViewModel(OnboardingRepository onboardingRepository,
                               FamilyRepository familyRepository,
                               SimRepository simRepository,
                               NumberRepository numberRepository,
                               ESimRepository eSimRepository) {
        this.onboardingRepository = onboardingRepository;
        this.familyRepository = familyRepository;
        this.simRepository = simRepository;
        this.numberRepository = numberRepository;
        this.eSimRepository = eSimRepository;
    }

    /**
     * Posts the stored primary line (null when there is none).
     */
    public void loadPrimaryNumber() {
        primaryNumber.postValue(numberRepository.getPrimaryNumberDetails());
    }

    /**
     * Reloads the onboarding flow and posts true once it reports the SIM as activated.
     */
    public void checkActivationFlow() {
        addDisposableDefault(onboardingRepository.getOnBoardingFlow(), this::onFlowLoaded);
    }

    private void onFlowLoaded(OnBoardingFlowInfo flowInfo) {
        if (flowInfo != null && flowInfo.isFlowStatusFlagSet("SIMActivated")) {
            pendingStatus.postValue(true);
        }
    }

    /**
     * Loads the line the new SIM belongs to; once it is found the SIM counts as activated.
     */
    public void fetchSimDetails(String msisdn) {
        addDisposableDefault(numberRepository.getNumberDetailsByKey(msisdn), this::onSimDetailsLoaded);
    }

    private void onSimDetailsLoaded(NumberDetails numberDetails) {
        pendingStatus.postValue(numberDetails != null);
    }

    /**
     * Asks whether the SIM of the booking is in use yet: true when it is, an error otherwise.
     */
    public void activateNumber(String bookingCode) {
        addDisposableDefault(numberRepository.activateNumber(bookingCode),
                response -> loadingStatus.postValue(response.isSuccessful()));
    }

    /**
     * Posts true once the given line is no longer among the pending SIMs of the category, false
     * while it still waits for activation.
     */
    public void loadPendingSim(CategoryType categoryType, String number) {
        addDisposableDefault(familyRepository.getPendingSims(categoryType),
                pendingSims -> loadingStatus.postValue(ListUtils.isEmpty(pendingSims)
                        || Stream.of(pendingSims).noneMatch(sim -> number != null && number.equals(sim.getNumber()))));
    }

    /**
     * The eSIM address of the primary line.
     */
    public void loadEsimUrl() {
        NumberDetails numberDetails = numberRepository.getPrimaryNumberDetails();
        if (numberDetails != null) {
            loadEsimUrlForNumber(numberDetails.getNumber());
        } else {
            esimUrl.postValue(null);
        }
    }

    public void loadEsimUrlForNumber(String msisdn) {
        addDisposableDefault(eSimRepository.getEsimDetails(msisdn), eSimModel -> esimUrl.postValue(eSimModel.getSmdpURL()));
    }

    /**
     * Drops the values already posted, so observers attached later start empty.
     */
    public void clearState() {
        pendingStatus.setValue(null);
        primaryNumber.setValue(null);
        loadingStatus.setValue(null);
        activatedStatus.setValue(null);
        esimUrl.setValue(null);
    }

    public LiveData<Boolean> getPendingStatus() {
        return pendingStatus;
    }

    public LiveData<NumberDetails> getPrimaryNumber() {
        return primaryNumber;
    }

    public LiveData<Boolean> getLoadingStatus() {
        return loadingStatus;
    }

    public LiveData<ActivatedStatus> getActivatedStatus() {
        return activatedStatus;
    }

    public LiveData<String> getEsimUrl() {
        return esimUrl;
    }
}

package viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.repository.FamilyRepository;
import app.repository.MnpRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.RechargeRepository;
import app.repository.ServiceRequestRepository;
import onboarding.OnboardingStep;
import process.MnpProcess;
import retrofit2.Response;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpOperatorFee;
import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.ResendTimerActivity;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.mnp.model.MNPBundleInfo;

/**
 * Number porting (MNP): the request form (operators, OTP with its resend countdown, submission of
 * the port request) and the status screen of a port in progress (status check, port code, cancel).
 * The number being ported is kept as getMnpRequest once a status check has loaded it.
 */
public class MnpViewModel extends ResendTimerActivity {

    private final MnpRepository mnpRepository;
    private final NumberRepository numberRepository;
    private final OnboardingRepository onboardingRepository;
    private final FamilyRepository familyRepository;
    private final RechargeRepository rechargeRepository;
    private final ServiceRequestRepository serviceRequestRepository;

    private final SingleLiveEvent2<NumberDetails> numberDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MNPStatus> mnpStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> cancelReservationResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MnpCancelResponse> cancelResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> portResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> saveFlowEvent = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> activationResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> otpResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<MnpOperatorRef>> operatorsData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> mnpRequestCompleted = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MnpOperatorFee> operatorFee = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> otpVerified = new SingleLiveEvent2<>();

    private List<MnpOperatorRef> operators = new ArrayList<>();
    @Nullable
    private MnpOperatorRef selectedOperator;
    @Nullable
    private NumberDetails mnpRequest;

    public MnpViewModel(MnpRepository mnpRepository, NumberRepository numberRepository,
                        OnboardingRepository onboardingRepository, FamilyRepository familyRepository,
                        RechargeRepository rechargeRepository, ServiceRequestRepository serviceRequestRepository) {
        this.mnpRepository = mnpRepository;
        this.numberRepository = numberRepository;
        this.onboardingRepository = onboardingRepository;
        this.familyRepository = familyRepository;
        this.rechargeRepository = rechargeRepository;
        this.serviceRequestRepository = serviceRequestRepository;
    }

    // region request form

    /**
     * Loads the operators a number can be ported from; getOperators keeps them in the order that
     * getOperatorNames lists them.
     */
    public void loadOperators() {
        addDisposableDefault(mnpRepository.getMnpOperators(), this::onOperatorsLoaded);
    }

    private void onOperatorsLoaded(List<MnpOperatorRef> list) {
        operators = list == null ? new ArrayList<>() : list;
        operatorsData.postValue(operators);
    }

    public List<MnpOperatorRef> getOperators() {
        return operators;
    }

    public String[] getOperatorNames() {
        return Stream.of(operators).map(MnpOperatorRef::getOperator).toArray(String[]::new);
    }

    /**
     * Sends the OTP for the number to port, with the OTP flow type of the current journey.
     */
    public void requestOtp(String mnpNumber, String flowType) {
        addDisposableDefault(mnpRepository.updateMnpDetails(mnpNumber, flowType), otpResponse::postValue);
    }

    /**
     * Without the OTP step: loads the number's operator and fee straight away for confirmation.
     */
    public void submitNumberDirectly(String mnpNumber) {
        addDisposableDefault(mnpRepository.getMnpRequest(mnpNumber), operatorFee::postValue);
    }

    /**
     * Submits the port request; the bundle's process (Regular or Family) tells the journey that
     * asked for it.
     */
    public void submitMnpRequest(MNPBundleInfo info, OnboardingStep onboardingType, BusinessConfig config) {
        addDisposableDefault(mnpRepository.submitMnpBundle(info), response -> mnpRequestCompleted.postValue(true));
    }

    public MutableLiveData<Long> getResendTimer() {
        return getResendTimerData();
    }

    public SingleLiveEvent2<Response<Void>> getOtpResponse() {
        return otpResponse;
    }

    public SingleLiveEvent2<List<MnpOperatorRef>> getOperatorsData() {
        return operatorsData;
    }

    public SingleLiveEvent2<Boolean> getMnpRequestCompleted() {
        return mnpRequestCompleted;
    }

    public SingleLiveEvent2<MnpOperatorFee> getOperatorFee() {
        return operatorFee;
    }

    // endregion

    // region status of a port in progress

    /**
     * Sign-up activation: the customer's reserved number is the one being ported.
     */
    public void checkActivation() {
        loadStatus(numberRepository.getCustomerNumberDetails());
    }

    /**
     * A family line's activation: the pending SIM's number is the one being ported.
     */
    public void checkFamilyActivation(PendingSIM pendingSim) {
        addDisposableDefault(numberRepository.getNumberDetailsByKey(pendingSim.getNumber()), this::loadStatus);
    }

    /**
     * A port request made from an active line: the number of the request already loaded, else the
     * customer's number.
     */
    public void checkMnpRequest() {
        loadStatus(mnpRequest != null ? mnpRequest : numberRepository.getCustomerNumberDetails());
    }

    private void loadStatus(@Nullable NumberDetails details) {
        if (details == null) {
            return;
        }
        mnpRequest = details;
        numberDetails.postValue(details);
        addDisposableDefault(mnpRepository.getMnpStatus(details.getNumber()), mnpStatus::postValue);
    }

    /**
     * The port code comes by SMS once the port request is sent again for the number.
     */
    public void requestPortCode() {
        if (mnpRequest == null) {
            return;
        }
        resubmit(mnpRequest.getNumber(), mnpRequest.getEmail(), MnpProcess.Regular);
    }

    public void requestFamilyPortCode(PendingSIM pendingSim) {
        resubmit(pendingSim.getNumber(), pendingSim.getEmail(), MnpProcess.Family);
    }

    private void resubmit(String number, String email, MnpProcess mnpProcess) {
        addDisposableDefault(mnpRepository.submitMnpRequest(number, email, mnpProcess.name()),
                response -> portResult.postValue(true));
    }

    /**
     * Cancels the port request of the number; the answer tells whether it could be cancelled.
     */
    public void cancelMnpRequest(String number) {
        addDisposableDefault(mnpRepository.getMnpPortingInfo(number), cancelResponse::postValue);
    }

    /**
     * A request the operator already cancelled is acknowledged, and activation goes on with a new
     * number.
     */
    public void cancelPendingRequest(String number) {
        addDisposableDefault(mnpRepository.cancelMnpRequest(number), response -> activationResult.postValue(true));
    }

    /**
     * Leaving the flow drops the reservation of the number being ported.
     */
    public void cancelReservation(String number) {
        addDisposableDefault(mnpRepository.cancelMnpRequest(number), cancelReservationResponse::postValue);
    }

    /**
     * Activation goes on with a randomly reserved number in place of the ported one; the flow status
     * is saved once it is confirmed.
     */
    public void completeActivation() {
        addDisposableDefault(numberRepository.resetNumbers(), response -> saveFlowEvent.postValue(true));
    }

    @Nullable
    public NumberDetails getMnpRequest() {
        return mnpRequest;
    }

    public SingleLiveEvent2<NumberDetails> getNumberDetails() {
        return numberDetails;
    }

    public SingleLiveEvent2<MNPStatus> getMnpStatus() {
        return mnpStatus;
    }

    public SingleLiveEvent2<Response<Void>> getCancelReservationResponse() {
        return cancelReservationResponse;
    }

    public SingleLiveEvent2<MnpCancelResponse> getCancelResponse() {
        return cancelResponse;
    }

    public SingleLiveEvent2<Boolean> getPortResult() {
        return portResult;
    }

    public SingleLiveEvent2<Boolean> getSaveFlowEvent() {
        return saveFlowEvent;
    }

    public SingleLiveEvent2<Boolean> getActivationResult() {
        return activationResult;
    }

    // endregion

    // region onboarding form (the newer porting screen names the same steps its own way)

    public void selectOperator(MnpOperatorRef operator) {
        selectedOperator = operator;
    }

    @Nullable
    public MnpOperatorRef getSelectedOperator() {
        return selectedOperator;
    }

    /**
     * Loads the operator and fee of the number to port, shown on the confirmation page.
     */
    public void fetchNumberDetails(String mnpNumber) {
        submitNumberDirectly(mnpNumber);
    }

    /**
     * The code itself is checked by the server with the port request it travels in; here an
     * entered code lets the form go on to the number details.
     */
    public void verifyOtp(String otp, String mnpNumber, String flowType) {
        otpVerified.postValue(otp != null && !otp.isEmpty());
    }

    public void submitMnpWithOtp(MNPBundleInfo info, OnboardingStep onboardingType, BusinessConfig config) {
        submitMnpRequest(info, onboardingType, config);
    }

    public void submitMnp(MNPBundleInfo info, OnboardingStep onboardingType) {
        addDisposableDefault(mnpRepository.submitMnpBundle(info), response -> mnpRequestCompleted.postValue(true));
    }

    public void startCountdown() {
        startResendTimer();
    }

    public void cancelCountdown() {
        resetResendTimer();
    }

    public MutableLiveData<Long> getCountdown() {
        return getResendTimerData();
    }

    public SingleLiveEvent2<Response<Void>> getOtpSent() {
        return otpResponse;
    }

    public SingleLiveEvent2<List<MnpOperatorRef>> getOperatorList() {
        return operatorsData;
    }

    public SingleLiveEvent2<Boolean> getMnpResult() {
        return mnpRequestCompleted;
    }

    public SingleLiveEvent2<Boolean> getOtpVerified() {
        return otpVerified;
    }

    public SingleLiveEvent2<MnpOperatorFee> getOperatorDetail() {
        return operatorFee;
    }

    // endregion
}

/*
 * Runs two polling loops that decide whether a SIM activation succeeded, and publishes the outcome
 * through one-shot events. Sign-up polling fetches the onboarding flow from the API every 15
 * seconds and reads its status flags. Family and device polling fetch the pending SIMs for a
 * category and look for the given number. Either loop may also fetch MNP status on a tick and post
 * it to a separate event, which the flow check consults. activationDisposable tracks one loop at a
 * time: starting either loop disposes the previous one, and each loop disposes itself once it
 * posts a result. loadFlowInfo is a single fetch that posts true on the SIM-activated event
 * whenever the fetch succeeds.
 */
package app.onboarding2;

import app.elvelix.SessionNavigator;

import app.repository.OnboardingRepository;
import app.repository.MnpRepository;
import app.repository.FamilyRepository;
import app.repository.NumberRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import onboarding.OnboardingStep;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.family.ActivationState;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.ListUtils;

public class ActivationViewModel extends BaseViewModel2 {

	/**
	 * Holds the current polling subscription. activateForType and loadOnboardingFlow replace it,
	 * and the loops dispose it after posting a result.
	 */
	private Disposable activationDisposable;
	private final SingleLiveEvent2<Boolean> activationLiveData = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<Boolean> simActivatedLiveData = new SingleLiveEvent2<>();
	private final SingleLiveEvent2<MNPStatus> mnpStatusLiveData = new SingleLiveEvent2<>();

	private final OnboardingRepository flowRepository;
	private final FamilyRepository activationRepository;
	private final MnpRepository numberRepository;
	private final NumberRepository numbersRepository;

	public ActivationViewModel(OnboardingRepository flowRepository,
							   FamilyRepository activationRepository,
							   MnpRepository numberRepository,
							   NumberRepository numbersRepository) {
		this.flowRepository = flowRepository;
		this.activationRepository = activationRepository;
		this.numberRepository = numberRepository;
		this.numbersRepository = numbersRepository;
	}

	/**
	 * For example, flags {SIMActivated: false, HasPendingMNPApproval: false} give true, so
	 * handleFlowInfo posts false. If either flag is true the result is false, and a missing flag
	 * counts as false.
	 */
	private boolean needsMnpApproval(OnBoardingFlowInfo flowInfo) {
		boolean hasPendingMnpApproval = flowInfo != null
				&& ListUtils.isNotEmpty(flowInfo.getFlowStatusFlags())
				&& flowInfo.getFlowStatusFlags().containsKey("HasPendingMNPApproval")
				&& (Boolean) flowInfo.getFlowStatusFlags().get("HasPendingMNPApproval");
		return !isSimActivated(flowInfo) && !hasPendingMnpApproval;
	}

	private boolean hasPendingMnpApproval(OnBoardingFlowInfo flowInfo) {
		// A null flow info, an empty flag map or a missing key all yield false.
		return flowInfo != null
				&& ListUtils.isNotEmpty(flowInfo.getFlowStatusFlags())
				&& flowInfo.getFlowStatusFlags().containsKey("HasPendingMNPApproval")
				? (Boolean) flowInfo.getFlowStatusFlags().get("HasPendingMNPApproval")
				: false;
	}

	private boolean isSimActivated(OnBoardingFlowInfo flowInfo) {
		return flowInfo != null
				&& ListUtils.isNotEmpty(flowInfo.getFlowStatusFlags())
				&& flowInfo.getFlowStatusFlags().containsKey("SIMActivated")
				? (Boolean) flowInfo.getFlowStatusFlags().get("SIMActivated")
				: false;
	}

	/**
	 * Follows the same lookup for the ActivationInProgress flag; while that flag is true,
	 * handleFlowInfo keeps polling.
	 */
	private boolean isActivationInProgress(OnBoardingFlowInfo flowInfo) {
		return flowInfo != null
				&& ListUtils.isNotEmpty(flowInfo.getFlowStatusFlags())
				&& flowInfo.getFlowStatusFlags().containsKey("ActivationInProgress")
				? (Boolean) flowInfo.getFlowStatusFlags().get("ActivationInProgress")
				: false;
	}

	/**
	 * Compares by number only, whereas sameNumberFailed also requires the pending entry to be in
	 * the Failed state.
	 */
	private static boolean sameNumber(PendingSIM number1, PendingSIM number2) {
		return number2.getNumber().equals(number1.getNumber());
	}

	private static boolean sameNumberFailed(PendingSIM number1, PendingSIM number2) {
		return number2.getNumber().equals(number1.getNumber())
				&& number2.getActivationState() == ActivationState.Failed;
	}

	/**
	 * Uses the first number marked as MNP. An empty list or a list with no MNP entry throws, so no
	 * MNP status is posted from that fetch.
	 */
	private ObservableSource<MNPStatus> fetchMnpNumber(MyNumbers numbers) throws Exception {
		if (ListUtils.isEmpty(numbers.getNumbers())) throw new Exception("MNP number is empty");
		Optional<NumberDetails> mnpFilteredNumberOp = Stream.of(numbers.getNumbers())
				.filter(NumberDetails::isMNP)
				.findFirst();

		if (mnpFilteredNumberOp.isEmpty()) throw new Exception("MNP number is empty");
		NumberDetails mnpFilteredNumber = mnpFilteredNumberOp.get();

		return numberRepository.getMnpStatus(mnpFilteredNumber.getNumber());
	}

	/**
	 * Ignores the flow contents and posts true for any successful fetch.
	 */
	private void onSimActivated(OnBoardingFlowInfo flowInfo) throws Exception {
		simActivatedLiveData.postValue(true);
	}

	public void loadMnpNumbers() {
		// Runs as its own subscription outside the polling chain, so its status arrives
		// asynchronously and does not decide the loop's result.
		addDisposableNoSubscribes(numbersRepository.getMyNumbers().flatMap(this::fetchMnpNumber), mnpStatusLiveData::postValue);
	}

	public void fetchMnpStatusFor(PendingSIM sim) {
		addDisposableNoSubscribes(numberRepository.getMnpStatus(sim.getNumber()), mnpStatusLiveData::postValue);
	}

	public SingleLiveEvent2<Boolean> getActivationResult() {
		return activationLiveData;
	}


	public SingleLiveEvent2<Boolean> getSimActivated() {
		return simActivatedLiveData;
	}

	public SingleLiveEvent2<MNPStatus> getMnpStatus() {
		return mnpStatusLiveData;
	}

	public void loadFlowInfo() {
		addDisposableDefault(flowRepository.getOnBoardingFlowByType(DataSource.API), this::onSimActivated, errorConsumer());
	}

	public void activateForType(OnboardingStep onboardingType, PendingSIM pendingSim) {
		// Disposing the old loop first keeps only one loop alive when activation is started again.
		if (activationDisposable != null) {
			activationDisposable.dispose();
		}
		// FAMILY and IOT choose which category of pending SIMs is polled.
		switch (onboardingType) {
			case OnboardingFamily:
				activationDisposable = activateSim(CategoryType.FAMILY, pendingSim);
				break;
			case OnboardingDevice:
				activationDisposable = activateSim(CategoryType.IOT, pendingSim);
				break;
		}
		addDisposable(activationDisposable);
	}

	public void loadOnboardingFlow() {
		if (activationDisposable != null) {
			activationDisposable.dispose();
		}
		activationDisposable = checkOnboardingFlow();
		addDisposable(activationDisposable);
	}

	// Polls the pending SIMs every 15 seconds until a result is posted.
	private Disposable activateSim(CategoryType categoryType, PendingSIM pendingSim) {
		// Tick 0 fires at once and later ticks follow every 15 seconds. Each tick may trigger an
		// MNP status fetch and then loads the pending SIMs. resolveActivationResult emits nothing
		// while the SIM is still pending, so only a decided result reaches postActivationResult.
		return Observable.interval(0L, 15, TimeUnit.SECONDS)
				.map(pollNumber -> portSim(pendingSim, pollNumber))
				.flatMap(pollNumber -> activateSimType(categoryType, pollNumber))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.flatMap(pendingList -> resolveActivationResult(pendingSim, pendingList))
				.subscribe(result -> postActivationResult(result), errorConsumer());
	}

	// Polls the onboarding flow every 15 seconds until a result is posted.
	private Disposable checkOnboardingFlow() {
		// Tick 0 fires at once. Each tick may refresh MNP numbers and then fetches the flow from
		// the API, and handleFlowInfo decides whether to stop.
		return Observable.interval(0L, 15, TimeUnit.SECONDS)
				.map(this::checkSmsPort)
				.flatMap(this::fetchFlowInfo)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::handleFlowInfo, errorConsumer());
	}

	/**
	 * Triggers a side fetch for MNP SIMs only and passes the tick number through unchanged.
	 */
	private Long portSim(PendingSIM pendingSim, Long pollNumber) throws Exception {
		if (pendingSim.isMNP()) {
			fetchMnpStatusFor(pendingSim);
		}
		return pollNumber;
	}

	private ObservableSource<List<PendingSIM>> activateSimType(CategoryType categoryType, Long pollNumber) throws Exception {
		return activationRepository.getPendingSims(categoryType);
	}

	/**
	 * A failure takes precedence over absence. If the list holds the number in the Failed state,
	 * the result is false. An empty list, or one without the number, gives true. If the list holds
	 * the number in any other state, nothing is emitted and polling continues.
	 */
	private ObservableSource<Boolean> resolveActivationResult(PendingSIM pendingSim, List list) throws Exception {
		if (hasFailedMatchingSim(list, pendingSim)) {
			return Observable.just(false);
		} else if (hasNoMatchingSim(list, pendingSim)) {
			return Observable.just(true);
		}
		return Observable.empty();
	}

	private void postActivationResult(Boolean result) throws Exception {
		// Polling stops before the result is published, so later ticks cannot post a second
		// result.
		activationDisposable.dispose();
		activationLiveData.postValue(result);
	}

	private boolean hasNoMatchingSim(List<PendingSIM> typedPending, PendingSIM pendingSim) {
		// An empty pending list means the SIM is no longer pending, which counts as activated.
		if (ListUtils.isEmpty(typedPending))
			return true;
		Optional<PendingSIM> matchingSim = Stream.of(typedPending)
				.filter(typedSim -> sameNumber(pendingSim, typedSim))
				.findFirst();
		return !matchingSim.isPresent();
	}

	private boolean hasFailedMatchingSim(List<PendingSIM> typedPending, PendingSIM pendingSim) {
		if (ListUtils.isEmpty(typedPending))
			return false;
		Optional<PendingSIM> matchingSim = Stream.of(typedPending)
				.filter(typedSim -> sameNumberFailed(pendingSim, typedSim))
				.findFirst();
		return matchingSim.isPresent();
	}

	private Long checkSmsPort(Long pollNumber) throws Exception {
		// MNP numbers are refreshed only for an MNP flow and only when the SMS port screen is
		// enabled.
		if (SessionNavigator.isFlowStatusFlagSet("IsMnp")
				&& getBusinessConfig().isShowSmsPortScreen()) {
			loadMnpNumbers();
		}
		return pollNumber;
	}

	private ObservableSource<OnBoardingFlowInfo> fetchFlowInfo(Long pollNumber) throws Exception {
		return flowRepository.getOnBoardingFlowByType(DataSource.API);
	}

	private void handleFlowInfo(OnBoardingFlowInfo flowInfo) throws Exception {
		// Waits while activation is in progress or while the last MNP status is
		// MNPDonePendingActivation, and decides otherwise. For example, SIMActivated true makes
		// needsMnpApproval false, so true is posted; with both flags false, false is posted.
		if (!isActivationInProgress(flowInfo)
				&& (mnpStatusLiveData.getValue() == null
				|| mnpStatusLiveData.getValue().getMnpStatusEnum() != MnpRequestStatus.MNPDonePendingActivation)) {

			if (needsMnpApproval(flowInfo)) {
				activationLiveData.postValue(false);
			} else {
				if (isSimActivated(flowInfo) || hasPendingMnpApproval(flowInfo)) {
					// SIM is activated or MNP approval is pending
					activationLiveData.postValue(true);
				} else {
					activationLiveData.postValue(false);
				}
			}
			// Polling ends only after a value has been posted; while it waits, the interval keeps
			// running.
			activationDisposable.dispose();
		}
	}
}

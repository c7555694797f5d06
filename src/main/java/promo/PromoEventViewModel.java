/*
 * Drives a sequence of promo events held in a list with a cursor, and exposes the current event's
 * button actions and extras. It also runs a countdown and calls repositories when a promo is acted
 * on. When an action result or object data arrives, the current event is removed from the list
 * before the value is posted, so observers already see the shortened list. Many accessors read
 * promoEvents at currentIndex directly and need a non-empty list with the cursor in range.
 */
package promo;

import android.os.CountDownTimer;

import app.repository.PacksRepository;
import app.repository.PlanRepository3;
import app.repository.PromotionRepository;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PositiveExtras;
import sa.dalnevan.vm.model.PromotionEventMapperModel;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.promo.launch_promo.PromoEventUiModel;

public class PromoEventViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<ObjectDataModel> objectDataLiveData = new SingleLiveEvent2<>();
    /**
     * null means no user toggle; isMuted uses this value only when the event shows a mute button.
     */
    public Boolean mute = null;
    private final SingleLiveEvent2<Long> secondsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> resultLiveData = new SingleLiveEvent2<>();
    private final PromotionRepository promoRepository;
    private final PacksRepository dataRepository;
    private final PlanRepository3 paymentRepository;
    /**
     * Internal list of events; setPromoEvents replaces its contents without resetting
     * currentIndex.
     */
    private final ArrayList<PromoEventUiModel> promoEvents = new ArrayList<>();
    private final SingleLiveEvent2<ArrayList<PromoEventUiModel>> promoEventsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<StandalonePack> standalonePackLiveData = new SingleLiveEvent2<>();
    private CountDownTimer countDownTimer;
    private int currentIndex = 0;

    public PromoEventViewModel(PromotionRepository promoRepository, PacksRepository dataRepository, PlanRepository3 paymentRepository) {
        this.promoRepository = promoRepository;
        this.dataRepository = dataRepository;
        this.paymentRepository = paymentRepository;
    }

    private void postObjectData(ObjectDataModel objectDataModel) throws Exception {
        removeCurrentEvent();
        objectDataLiveData.postValue(objectDataModel);
    }

    private void postResult(Response<Void> result) throws Exception {
        removeCurrentEvent();
        resultLiveData.postValue(result);
    }

    private void removeCurrentEvent() {
        //remove current promo
        if (promoEvents.size() > 0) {
            // Example: with three events and the cursor at 2, removal leaves two, so the cursor
            // drops to 1. With one event at 0, the list empties and the cursor stays at 0.
            promoEvents.remove(currentIndex);
            //if this is last shown event. decrease current index if possible
            if (promoEvents.size() == currentIndex && currentIndex > 0) {
                currentIndex--;
            }
        }

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public PromoEventUiModel getCurrentEvent() {
        // Returns null when the cursor is past the end, including on an empty list. The
        // positive-extras getters dereference this result, so they need a current event.
        if (promoEvents.size() > currentIndex)
            return promoEvents.get(currentIndex);
        return null;
    }

    public Boolean isMuted() {
        PromotionEventMapperModel eventMapper = promoEvents.get(currentIndex).getEventMapper();

        // Example: with the button visible and mute set to false, this returns false even if the
        // event says muted. With the button hidden, mute is ignored.
        if (eventMapper.getMuteButtonVisibility()) {
            if (mute != null) {
                return mute;
            } else {
                return eventMapper.getMute();
            }
        } else {
            return eventMapper.getMute();
        }

    }

    public String getNegativeAction() {
        return promoEvents.get(currentIndex).getEventMapper().getNegativeButtonAction();
    }

    public String getPositiveAction() {
        return promoEvents.get(currentIndex).getEventMapper().getPositiveButtonAction();
    }

    public String getPositiveUid() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        // Missing extras give "" here; getPositiveValue gives 0 instead, and getPlanId a fixed
        // string.
        return extra != null ? extra.getUID() : "";
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultLiveData;
    }

    public SingleLiveEvent2<Long> getSecondsLiveData() {
        return secondsLiveData;
    }

    public String getPositiveType() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        return extra != null ? extra.getType() : "";
    }

    public double getPositiveValue() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        return extra != null ? extra.getValue() : 0;
    }

    public void openDashboard(String id, String campaignId) {
        // A result removes the current event before it is posted. Failures go to errorConsumer()
        // instead, which leaves the list as it is.
        addDisposableDefault(promoRepository.applyPromo(id, campaignId, "OpenDashboard"), this::postResult, errorConsumer());
    }

    public void setCurrentIndex(int currentIndex) {
        // No range check: an out-of-range cursor makes getCurrentEvent return null and makes the
        // direct-index getters throw.
        this.currentIndex = currentIndex;
    }

    public void setPromoEvents(ArrayList<PromoEventUiModel> promoEvents) {
        this.promoEvents.clear();
        this.promoEvents.addAll(promoEvents);
    }

    /**
     * Moves to the next promo unless the current one is the last.
     *
     * @return the index before moving, or -1 if there is no next promo
     */
    public int moveToNext() {
        //only if we are not at the last element
        int currentPosition = currentIndex;
        // Example: with three events, a cursor at 1 moves to 2 and returns 1. At 2 it stays and
        // returns -1, as it also does on an empty list.
        if (promoEvents.size() - 1 > currentIndex) {
            currentIndex += 1;
            return currentPosition;
        } else {
            return -1;
        }
    }

    public void moveToPrevious() {
        // Stops at 0 instead of going negative.
        if (currentIndex == 0)
            return;
        currentIndex = currentIndex - 1;
    }

    public void startCountdown() {
        // Cancelling the earlier timer keeps a single timer feeding secondsLiveData.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Runs 100 000 ms with 1 000 ms ticks. CountDownTimer calls back on the creating thread's
        // looper, and setValue needs the main thread, so start it from the main thread.
        countDownTimer = new CountDownTimer(100000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates; for example, 99 500 ms becomes 99.
                secondsLiveData.setValue(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                secondsLiveData.setValue(0L);
            }
        };
        countDownTimer.start();
    }

    public void cancelCountdown() {
        // Does nothing if no timer was started. The timer object is kept, and startCountdown
        // always creates a new one.
        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    public void loadPromoData(String action, String planID) {
        // The loaded data removes the current event before it is posted, as an action result does.
        addDisposableDefault(paymentRepository.getObjectData(planID, action, true), this::postObjectData);
    }

    public String getAmount() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        return extra != null ? extra.getAmount() : "";
    }

    public String getBuyPackCategory() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        return extra != null ? extra.getBuyPackCategory() : "";
    }

    public String getCountryRate() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        return extra != null ? extra.getCountryRate() : "";
    }

    public SingleLiveEvent2<ObjectDataModel> getObjectDataLiveData() {
        return objectDataLiveData;
    }

    public int getPromoCount() {
        return promoEvents.size();
    }

    public String getPlanId() {
        PositiveExtras extra = getCurrentEvent().getEventMapper().getPositiveExtras();
        return extra != null ? extra.getPlanId() : "69";
    }
}

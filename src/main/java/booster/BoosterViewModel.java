/*
 * Holds the booster repository passed to its constructor and two single-delivery event holders,
 * one for empty-body responses and one for booster info; the confirmation fragment gets one per
 * fragment and registers clicks through it.
 */
package booster;

import app.model.BoosterInfo;
import app.repository.BoosterRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class BoosterViewModel extends BaseViewModel2 {

    private final BoosterRepository repository;
    private final SingleLiveEvent2<Response<Void>> voidResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<BoosterInfo> changePlanResult = new SingleLiveEvent2<>();

    public BoosterViewModel(final BoosterRepository repository) {
        this.repository = repository;
    }
}

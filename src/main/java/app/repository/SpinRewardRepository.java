/*
 * Spins the reward wheel and reads daily-reward eligibility through SpinRewardApi for one msisdn.
 * Both calls go through the inherited persistResult rather than the fromNetwork used by most other
 * repositories here.
 */
package app.repository;

import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.model.spinreward.SpinWheelStatus;

import app.api.SpinRewardApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class SpinRewardRepository extends CachedRepository {

    private static volatile SpinRewardRepository instance;

    private SpinRewardRepository() {

    }

    public static SpinRewardRepository getInstance() {
        if (null == instance) {
            synchronized (SpinRewardRepository.class) {
                if (null == instance) {
                    instance = new SpinRewardRepository();
                }
            }
        }
        return instance;
    }

    public Observable<SpinRewardResponse> spinWheel(String msisdn, String clientId) {
        // clientId is forwarded together with msisdn to confirmSpinWin, while getSpinReward needs
        // only the msisdn.
        return persistResult(getCachedService(SpinRewardApi.class).confirmSpinWin(msisdn, clientId));
    }

    public Observable<SpinWheelStatus> getSpinReward(String msisdn) {
        return persistResult(getCachedService(SpinRewardApi.class).getDailyRewardsEligibility(msisdn));
    }
}

package app.api;

import rn.o_2;
import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.model.spinreward.SpinWheelStatus;

public interface SpinRewardApi {

    /**
     * Leading slash resolves from the host root. The eligibility check is posted just like the win
     * confirmation.
     */
    @vq.e_2
    @vq.o_2("/rewards/daily-rewards-eligibility")
    o_2<SpinWheelStatus> getDailyRewardsEligibility(@vq.c_2("number") String number);

    /**
     * sliceId is camel case, unlike the snake_case keys used elsewhere.
     */
    @vq.e_2
    @vq.o_2("/rewards/confirm-win")
    o_2<SpinRewardResponse> confirmSpinWin(
            @vq.c_2("number") String number,
            @vq.c_2("sliceId") String sliceId
    );
}

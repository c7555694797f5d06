/*
 * Checks whether a number may spin the daily reward wheel and confirms the won slice. Both return
 * bare bodies, so a non-2xx status ends the stream with an HttpException.
 */
package app.api;

import io.reactivex.Observable;
import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.model.spinreward.SpinWheelStatus;

public interface SpinRewardApi {

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rewards/daily-rewards-eligibility")
    Observable<SpinWheelStatus> getDailyRewardsEligibility(@retrofit2.http.Field("number") String number);

    /**
     * sliceId is posted as a string under the camel-case key sliceId.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rewards/confirm-win")
    Observable<SpinRewardResponse> confirmSpinWin(
            @retrofit2.http.Field("number") String number,
            @retrofit2.http.Field("sliceId") String sliceId
    );
}

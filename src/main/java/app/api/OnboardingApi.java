/*
 * Retrofit interface whose calls each return an Observable of Response, so callers see the HTTP
 * status alongside the flow, activation and password bodies.
 */
package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.ActivatedStatus;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.PasswordStatus;

/**
 * The sign-up flow of the user: its steps, the activation status of a service and the password
 * status.
 */
public interface OnboardingApi {

    @GET("onboarding/flow")
    Observable<Response<OnBoardingFlowInfo>> getOnBoardingFlow();

    @GET("onboarding/activation_status")
    Observable<Response<ActivatedStatus>> getActivatedStatus(@Query("service_name") String serviceName);

    @GET("onboarding/password_status")
    Observable<Response<PasswordStatus>> getPasswordStatus();

    /**
     * Uses the same path as getActivatedStatus, with POST instead of GET; the boolean is sent as
     * "true" or "false".
     */
    @FormUrlEncoded
    @POST("onboarding/activation_status")
    Observable<Response<Void>> updateActivation(@Field("service_name") String serviceName, @Field("is_active") boolean activationType);
}

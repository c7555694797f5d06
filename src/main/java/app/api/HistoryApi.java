/*
 * Fetches rewards, usage, payment and spending history for a number and downloads two reports.
 * Methods returning Response let the caller inspect the HTTP status; getRewards,
 * getSpendingSummary and getUsageSummary emit errors on non-2xx instead.
 */
package app.api;

import app.spending.SpendingSummary;
import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.paymenthistory.PaymentTransaction;
import sa.dalnevan.vm.model.usage_details.DetailUsage;
import sa.dalnevan.vm.model.usagesummary.UsageSummaryModel;
import okhttp3.ResponseBody;
import app.usage3.UsageSummaryResponse;
import rewards.RewardSummary;

public interface HistoryApi {

    @retrofit2.http.GET("history/rewards")
    Observable<RewardSummary> getRewards(@retrofit2.http.Query("number") String processNumber);

    /**
     * The number and dates go in the query string of a POST with no body, and the Void type makes
     * Retrofit discard the reply body, keeping only status and headers.
     */
    @retrofit2.http.POST("history/payment/pdf")
    Observable<Response<Void>> downloadPaymentPdf(@retrofit2.http.Query("number") String number,
                                           @retrofit2.http.Query("from_date") String fromDate,
                                           @retrofit2.http.Query("to_date") String toDate);

    /**
     * plan_types and filter_id narrow the details; a null argument drops that parameter from the
     * URL.
     */
    @retrofit2.http.GET("history/usage_details")
    Observable<Response<DetailUsage>> getUsageDetails(@retrofit2.http.Query("plan_types") String planTypes,
                                               @retrofit2.http.Query("number") String number,
                                               @retrofit2.http.Query("filter_id") String filterId);

    /**
     * from_date and to_date are sent exactly as the caller formats them; no date handling happens
     * here.
     */
    @retrofit2.http.GET("history/payment")
    Observable<Response<PaymentTransaction>> getPaymentHistory(@retrofit2.http.Query("number") String number,
                                                        @retrofit2.http.Query("from_date") String fromDate,
                                                        @retrofit2.http.Query("to_date") String toDate);

    /**
     * Uses the keys from and to, not from_date and to_date as the other payment calls do.
     */
    @retrofit2.http.GET("history/payment/spending")
    Observable<SpendingSummary> getSpendingSummary(@retrofit2.http.Query("number") String number,
                                            @retrofit2.http.Query("from") String fromDate,
                                            @retrofit2.http.Query("to") String toDate);

    /**
     * The Accept header asks for raw bytes, and ResponseBody hands the stream to the caller, who
     * must read and close it to release the connection.
     */
    @retrofit2.http.GET("history/usage_summary_download")
    @retrofit2.http.Headers("Accept: application/octet-stream")
    Observable<Response<ResponseBody>> downloadUsageSummary(@retrofit2.http.Query("number") String number);

    @retrofit2.http.GET("history/usage_summary")
    Observable<UsageSummaryResponse> getUsageSummary(@retrofit2.http.Query("number") String number);

    /**
     * Same query keys as getUsageDetails, parsed into the daily model instead.
     */
    @retrofit2.http.GET("history/usage_daily")
    Observable<Response<UsageSummaryModel>> getUsageDaily(@retrofit2.http.Query("plan_types") String planTypes,
                                                   @retrofit2.http.Query("number") String number,
                                                   @retrofit2.http.Query("filter_id") String filterId);
}

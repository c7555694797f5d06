package app.api;

import app.spending.SpendingSummary;
import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.paymenthistory.PaymentTransaction;
import sa.dalnevan.vm.model.usage_details.DetailUsage;
import sa.dalnevan.vm.model.usagesummary.UsageSummaryModel;
import yp.e0_2;
import app.usage3.UsageSummaryResponse;
import rewards.RewardSummary;

public interface HistoryApi {

    /**
     * The argument is named processNumber but is sent as the plain number parameter.
     */
    @vq.f_2("history/rewards")
    o_2<RewardSummary> getRewards(@vq.t_2("number") String processNumber);

    /**
     * The result is typed Void, so this call never hands a PDF body to the caller.
     */
    @vq.o_2("history/payment/pdf")
    o_2<Response<Void>> downloadPaymentPdf(@vq.t_2("number") String number,
                                           @vq.t_2("from_date") String fromDate,
                                           @vq.t_2("to_date") String toDate);

    /**
     * plan_types is a single string; usage_details and usage_daily take the same three keys.
     */
    @vq.f_2("history/usage_details")
    o_2<Response<DetailUsage>> getUsageDetails(@vq.t_2("plan_types") String planTypes,
                                               @vq.t_2("number") String number,
                                               @vq.t_2("filter_id") String filterId);

    @vq.f_2("history/payment")
    o_2<Response<PaymentTransaction>> getPaymentHistory(@vq.t_2("number") String number,
                                                        @vq.t_2("from_date") String fromDate,
                                                        @vq.t_2("to_date") String toDate);

    /**
     * Date keys here are from and to, not the from_date and to_date used by the other history
     * calls.
     */
    @vq.f_2("history/payment/spending")
    o_2<SpendingSummary> getSpendingSummary(@vq.t_2("number") String number,
                                            @vq.t_2("from") String fromDate,
                                            @vq.t_2("to") String toDate);

    /**
     * The Accept line asks for raw bytes instead of the usual response format.
     */
    @vq.f_2("history/usage_summary_download")
    @vq.k_2("Accept: application/octet-stream")
    o_2<Response<e0_2>> downloadUsageSummary(@vq.t_2("number") String number);

    @vq.f_2("history/usage_summary")
    o_2<UsageSummaryResponse> getUsageSummary(@vq.t_2("number") String number);

    @vq.f_2("history/usage_daily")
    o_2<Response<UsageSummaryModel>> getUsageDaily(@vq.t_2("plan_types") String planTypes,
                                                   @vq.t_2("number") String number,
                                                   @vq.t_2("filter_id") String filterId);
}

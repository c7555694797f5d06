/*
 * Lists account states, which Gson maps from the JSON strings in each SerializedName annotation
 * rather than from the constant names.
 */
package sa.dalnevan.vm.model.content_service;

import com.google.gson.annotations.SerializedName;

public enum AccountType {

    @SerializedName("NoAccount")
    NON_ACCOUNT,
    @SerializedName("FreeSubscription")
    FREE_SUBSCRIPTION,
    @SerializedName("TrialPeriod")
    TRIAL_PERIOD,
    @SerializedName("PaidSubscription")
    PAID_SUBSCRIPTION,
    @SerializedName("CurrentSubscription")
    CURRENT_SUBSCRIPTION;

}

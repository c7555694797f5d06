/*
 * Holds a plan summary that Gson reads from snake_case or PascalCase keys: whether the plan is
 * paid, the outstanding amount, the commitment period, a BillSummary payment and the list of
 * SimCard entries. getSimCard picks the first card from that list for callers that expect only
 * one.
 */
package sa.dalnevan.vm.model.family;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.BillSummary;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.util.ListUtils;

public class LorlaLio extends ObjectDataModel {

    @SerializedName(value = "is_plan_paid", alternate = "IsPlanPaid")
    private boolean isPlanPaid;
    @SerializedName(value = "outstanding_amount", alternate = "OutstandingAmount")
    private double outstandingAmount;
    @SerializedName(value = "SimCards")
    private List<SimCard> simCards;
    @SerializedName(value = "Payment")
    private BillSummary payment;
    @SerializedName(value = "plan_commitment_period", alternate = "PlanCommitmentPeriod")
    private int planCommitmentPeriod;

    public double getOutstandingAmount() {
        return outstandingAmount;
    }

    public BillSummary getPayment() {
        return payment;
    }

    public int getPlanCommitmentPeriod() {
        return planCommitmentPeriod;
    }

    /**
     * Returns the first entry of simCards when ListUtils.isNotEmpty accepts the list, and null
     * otherwise, so callers must handle a null card.
     */
    @Nullable
    public SimCard getSimCard() {
        if (ListUtils.isNotEmpty(simCards)) {
            return simCards.get(0);
        }
        return null;
    }

    public List<SimCard> getSimCards() {
        return simCards;
    }

    public boolean isPlanPaid() {
        return isPlanPaid;
    }
}

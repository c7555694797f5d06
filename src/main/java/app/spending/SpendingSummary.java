/*
 * Gson model of a spending summary: period, total, average and transaction list. Only the average
 * and the list have explicit JSON names; period and spendingTotal map by field name. The average
 * has no accessor here.
 */
package app.spending;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class SpendingSummary {
    private DateTime period;
    private double spendingTotal;
    @SerializedName("spending_avarage")
    private double spendingAvarage;

    @SerializedName("spending_transactions")
    private List<SpendingTransaction> spendingTransactionInfoList;

    @Nullable
    public DateTime getPeriod() {
        return period;
    }

    public double getSpendingTotal() {
        return spendingTotal;
    }

    public List<SpendingTransaction> getSpendingTransactionInfoList() {
        return spendingTransactionInfoList;
    }

    public void setPeriod(DateTime period) {
        this.period = period;
    }

    public void setSpendingTotal(double spendingTotal) {
        this.spendingTotal = spendingTotal;
    }
}

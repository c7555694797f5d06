package sa.dalnevan.vm.util;

import java.util.List;

import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.model.ExtrasSummary;

/**
 * What is left to pay for a set of extras: the prices of those not paid yet.
 */
public class PriceCalculator {

    public Double calculateTotal(List<Extra> extras) {
        double total = 0;
        if (extras != null) {
            for (Extra extra : extras) {
                if (extra != null && !extra.isPaid() && extra.getPrice() != null) {
                    total += extra.getPrice().getTotalPrice();
                }
            }
        }
        return total;
    }

    /**
     * True when every extra of the summary is paid (or there is none).
     */
    public boolean isFullyPaid(ExtrasSummary summary) {
        if (summary == null || summary.getExtrasList() == null) {
            return true;
        }
        for (Extra extra : summary.getExtrasList()) {
            if (extra != null && !extra.isPaid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when nothing is left to pay for the summary's extras.
     */
    public boolean isFree(ExtrasSummary summary) {
        return summary == null || calculateTotal(summary.getExtrasList()) == 0;
    }
}

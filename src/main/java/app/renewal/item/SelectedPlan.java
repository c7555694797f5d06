package app.renewal.item;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.type.plan.PlanType;

/**
 * One plan or content service whose renewal failed and that can be renewed again: its plan id and
 * subscription, the price to pay, the service type, the renewal (expiry) date and the promotion
 * code. selected tracks whether the customer ticked it for renewal.
 */
public class SelectedPlan {

    private final int id;
    private final long subscriptionId;
    private final Price price;
    private final PlanType serviceType;
    private final DateTime renewalDate;
    private final String promotionCode;
    private boolean selected;

    public SelectedPlan(int id, long subscriptionId, Price price, PlanType serviceType, DateTime renewalDate, String promotionCode) {
        this.id = id;
        this.subscriptionId = subscriptionId;
        this.price = price;
        this.serviceType = serviceType;
        this.renewalDate = renewalDate;
        this.promotionCode = promotionCode;
    }

    public int getId() {
        return id;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public Price getPrice() {
        return price;
    }

    public PlanType getServiceType() {
        return serviceType;
    }

    public DateTime getRenewalDate() {
        return renewalDate;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

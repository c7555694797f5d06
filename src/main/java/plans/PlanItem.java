/*
 * Plan value object that can only be created through its Builder, because both constructors are
 * private. The builder collects optional settings, and build copies every one of them into a new
 * PlanItem. Only the plan type, price and active flag have getters, so the other stored values
 * cannot be read outside this class. selectable is copied too, but the builder has no setter for
 * it, so it is always false.
 */
package plans;

import java.util.Date;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.AccountType;
import sa.dalnevan.vm.type.plan.PlanType;

public class PlanItem {
    /**
     * The only entry point, since both the PlanItem and Builder constructors are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    private PlanType planType;
    private boolean active;
    private boolean selectable;
    protected Price price;
    private AccountType contentService;
    private Date date;
    private int quantity;
    private boolean featured;
    private boolean promoted;

    /**
     * Copies each builder field, so later builder calls do not change an item that is already
     * built.
     */
    private PlanItem(Builder builder) {
        this.planType = builder.planType;
        this.active = builder.active;
        this.selectable = builder.selectable;
        this.price = builder.price;
        this.contentService = builder.contentService;
        this.date = builder.date;
        this.quantity = builder.quantity;
        this.featured = builder.featured;
        this.promoted = builder.promoted;
    }

    public PlanType getPlanType() {
        return planType;
    }
    public Price getPrice() {
        return price;
    }
    public boolean isActive() {
        return active;
    }

    /**
     * Anything left unset keeps its Java default: null for objects, false for flags and 0 for
     * quantity.
     */
    public static final class Builder {
        private PlanType planType;
        private boolean active;
        private boolean selectable;
        protected Price price;
        private AccountType contentService;
        private Date date;
        private int quantity;
        private boolean featured;
        private boolean promoted;

        private Builder() {
        }

        public Builder setPlanType(PlanType planType) {
            this.planType = planType;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setPrice(Price price) {
            this.price = price;
            return this;
        }

        public Builder setContentService(AccountType contentService) {
            this.contentService = contentService;
            return this;
        }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setFeatured(boolean featured) {
            this.featured = featured;
            return this;
        }

        public Builder setPromoted(boolean promoted) {
            this.promoted = promoted;
            return this;
        }

        /**
         * Each call returns a new PlanItem, so one builder can produce several items that differ
         * only in values set between calls.
         */
        public PlanItem build() {
            return new PlanItem(this);
        }
    }


}

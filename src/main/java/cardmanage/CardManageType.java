package cardmanage;

/**
 * Why the saved-cards screen is open (its extra "arg.card_manage.type"): to manage the cards, or
 * to pick one to pay with.
 */
public enum CardManageType {
    Manage,
    Pay
}

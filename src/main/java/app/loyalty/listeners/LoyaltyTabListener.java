package app.loyalty.listeners;

/**
 * The screen that opened the loyalty tabs sheet (favourites, vouchers, savings) and is set as
 * the sheet's listener.
 */
public interface LoyaltyTabListener {
}

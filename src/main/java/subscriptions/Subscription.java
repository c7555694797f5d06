package subscriptions;

/**
 * A subscription held by a dashboard card (RoamingPackModel) that can be cancelled when the card's
 * pack expires.
 */
public interface Subscription {

    void unsubscribe();
}

/*
 * Singleton bus that carries TypedServiceError values from publishers to subscribers. publish
 * pushes each value into a PublishSubject under the instance lock, so calls from different threads
 * reach onNext one at a time, as Rx subjects require. Subscribers receive only values published
 * after they subscribe. subscribe stores each subscription in a SubscriptionManager under the
 * caller's key with EVENTS_PAYMENT_CARD appended.
 */
package app.events;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.TypedServiceError;
import subscription.SubscriptionManager;
import io.reactivex.functions.Consumer;

public class PaymentCardBus {

    private static PaymentCardBus instance;
    private static SubscriptionManager subscriptions;
    private PublishSubject<TypedServiceError> subject = PublishSubject.create();

    public static PaymentCardBus getInstance() {
        if (instance == null) {
            synchronized (PaymentCardBus.class) {
                if (instance == null) {
                    instance = new PaymentCardBus();
                    subscriptions = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    public Observable<TypedServiceError> getSubject() {
        synchronized (this) {
            return subject;
        }
    }

    public void publish(TypedServiceError typedServiceError) {
        synchronized (this) {
            subject.onNext(typedServiceError);
        }
    }

    public void subscribe(String key, Consumer<TypedServiceError> callback) {
        subscriptions.add(PaymentCardBus.getInstance().getSubject().subscribe(callback), key + "EVENTS_PAYMENT_CARD");
    }
}

/*
 * An abstract RxJava Flowable with no members of its own, so subclasses must supply
 * subscribeActual.
 */
package app.result;

import io.reactivex.Flowable;

public abstract class AbstractResult<T> extends Flowable<T> {
}

/*
 * An abstract generic Observable subclass that declares no members of its own.
 */
package app.viewmodel.base;

import io.reactivex.Observable;

public abstract class RxViewModelBase<T> extends Observable<T> {
}

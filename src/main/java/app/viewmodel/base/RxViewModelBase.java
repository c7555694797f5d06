package app.viewmodel.base;

import rn.o_2;

/**
 * Adds no members; subclasses get all their behaviour from the extended base class.
 */
public abstract class RxViewModelBase<T> extends o_2<T> {
}

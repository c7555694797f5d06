package app.result;

import rn.h;

/**
 * Declares nothing of its own; all behavior is inherited from h.
 */
public abstract class AbstractResult<T> extends h<T> {
}

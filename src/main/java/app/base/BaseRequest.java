package app.base;

import rn.o_2;
import rn.t_2;

/**
 * Declares no members of its own; all behaviour comes from o_2 and t_2.
 */
public abstract class BaseRequest<T> extends o_2<T> implements t_2<T> {

}

package org.xms.g.utils;

/** Maps one vendor object to its wrapper (Utils.mapCollection). */
public interface Function<T, R> {
    R apply(T param);
}

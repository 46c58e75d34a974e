package com.jalrotro.aibei.packing.callback;

/**
 * R is the result type, P the parameter type (e.g. PositionPredicate<Boolean, Integer>).
 */
public interface PositionPredicate<R, P> {
    R apply(P p);
}

/*
 * Generic contract exposing a primary and a secondary value of type T.
 */
package com.moat.analytics.mobile.nbc;

public interface MoatPlugin<T> {
    T getPrimary();

    T getSecondary();
}

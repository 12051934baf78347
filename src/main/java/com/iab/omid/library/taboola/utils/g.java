/*
 * Throws IllegalArgumentException with the given cause when the object is null.
 */
package com.iab.omid.library.taboola.utils;

public class g {

    public static void a(Object obj, String cause) {
        if (obj == null) {
            throw new IllegalArgumentException(cause);
        }
    }
}

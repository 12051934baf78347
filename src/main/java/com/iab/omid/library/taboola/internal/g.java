/*
 * Shared holder b with a Context field a, null until assigned.
 */
package com.iab.omid.library.taboola.internal;

import android.content.Context;

public class g {

    public static final g b = new g();
    public Context a;

}

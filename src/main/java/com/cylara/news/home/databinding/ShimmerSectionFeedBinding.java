/*
 * Declares a view binding with no fields; getRoot throws NullPointerException, as throwing null
 * does.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ShimmerSectionFeedBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        throw null;
    }
}

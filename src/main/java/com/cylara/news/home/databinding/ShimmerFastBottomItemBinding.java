/*
 * ViewBinding whose getRoot throws NullPointerException on every call.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ShimmerFastBottomItemBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    throw null;
  }
}

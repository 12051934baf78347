/*
 * ViewBinding with no fields or views; getRoot returns null each time.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ShimmerContentCardXlargeBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}

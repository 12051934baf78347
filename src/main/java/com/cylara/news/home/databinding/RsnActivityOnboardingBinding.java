/*
 * Abstract data-binding holder for the onboarding screen's layout. It exposes the button, root
 * ConstraintLayout, page indicator and ViewPager2 as final fields that the constructor sets once.
 * inflate passes inflation to ViewDataBinding.inflateInternal, which returns whatever binding the
 * library's mapper builds for the inflated root; the concrete variants below fill these fields.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class RsnActivityOnboardingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MaterialButton button;

  public final ConstraintLayout layout;

  public final ArticlePageIndicator pageIndicator;

  public final ViewPager2 viewPager;

  static {
    DEFAULT_VALUE = 0;
  }

  public RsnActivityOnboardingBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton button, ConstraintLayout layout,
      ArticlePageIndicator pageIndicator, ViewPager2 viewPager) {
    // The 0 is the number of observable fields this binding listens to, and there are none.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.layout = layout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  public static RsnActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The cast only holds if the mapper returns a subclass of this type for this layout; the null
    // means no binding component is supplied.
    return (RsnActivityOnboardingBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.rsn_activity_onboarding, parent, attachToParent, null);
  }
}

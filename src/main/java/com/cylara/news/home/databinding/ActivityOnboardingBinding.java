/*
 * Abstract binding shared by the onboarding layout variants, exposing the pager, its page
 * indicator, the button, the root layout and a dummy view. Each variant implementation fills these
 * fields from its own view slots. The default variant passes null for dummyView, so callers must
 * null-check it. inflate passes the layout id, parent and attach flag to
 * ViewDataBinding.inflateInternal with no binding component, then casts the result.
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

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MaterialButton button;

  public final View dummyView;

  public final ConstraintLayout rootLayout;

  public final ArticlePageIndicator pageIndicator;

  public final ViewPager2 viewPager;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityOnboardingBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton button, View dummyView, ConstraintLayout rootLayout,
      ArticlePageIndicator pageIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.dummyView = dummyView;
    this.rootLayout = rootLayout;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (ActivityOnboardingBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_onboarding, parent, attachToParent, null);
  }
}

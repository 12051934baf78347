/*
 * Abstract data binding for the onboarding fragment layout. It exposes seven views, holds the
 * OnBoardingViewModel variable and lets the concrete subclass observe that model for changes.
 */
package com.cylara.news.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  public OnBoardingViewModel viewModel;

  public final TextView bodyText;

  public final View divider;

  public final AppCompatImageView imageView;

  public final ConstraintLayout layout;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Arguments come as recyclerView then layout, the reverse of the field order, so callers must
   * follow the parameter order.
   */
  public FragmentOnboardingBinding(DataBindingComponent _bindingComponent, View _root,
      TextView bodyText, View divider, AppCompatImageView imageView,
      RecyclerView recyclerView, ConstraintLayout layout, TextView subtitleText,
      TextView titleText) {
    // The 1 reserves one observable slot, which the subclass uses to watch the view model.
    super(_bindingComponent, _root, 1);
    this.bodyText = bodyText;
    this.divider = divider;
    this.imageView = imageView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public static FragmentOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_onboarding without a binding component; attachToParent decides whether the
    // root is added to parent.
    return (FragmentOnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding, parent, attachToParent, null);
  }

  public abstract void setViewModel(OnBoardingViewModel viewModel);
}

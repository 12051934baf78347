/*
 * Abstract binding for the home activity layout, exposing a ConstraintLayout container. The base
 * class is told of one observable local field, which the implementation's onFieldChange handles as
 * a HomeUiModel. inflate inflates the layout with no parent, then hands the view to
 * ActivityHomeBindingImpl.create with a null binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout homeContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityHomeBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout homeContainer) {
    super(_bindingComponent, _root, 1);
    this.homeContainer = homeContainer;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return ActivityHomeBindingImpl.create(null, inflater.inflate(R.layout.activity_home, null, false));
  }
}

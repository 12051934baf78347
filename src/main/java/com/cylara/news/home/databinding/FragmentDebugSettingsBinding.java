/*
 * Holds the views of the debug settings layout as final fields so callers reach them without
 * lookups; inflate builds the concrete FragmentDebugSettingsBindingImpl, which fills these fields
 * from the inflated root.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class FragmentDebugSettingsBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final TextView appVersionView;

  @NonNull
  public final FrameLayout debugContainer;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  public FragmentDebugSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      TextView appVersionView, FrameLayout debugContainer, NbcMaterialToolbar toolbar,
      View toolbarDivider) {
    // Zero observed local fields, so no observable registration can mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.appVersionView = appVersionView;
    this.debugContainer = debugContainer;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  public static FragmentDebugSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params from parent still apply, then adds the root
    // itself when asked; parent must be non-null when attachToParent is true, since addView is
    // called on it. The binding is built with a null component.
    View root = inflater.inflate(R.layout.fragment_debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentDebugSettingsBindingImpl(null, root);
  }
}

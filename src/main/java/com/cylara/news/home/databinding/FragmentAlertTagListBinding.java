/*
 * Abstract base for the alert tag list screen that holds a Compose host view, a toolbar and its
 * divider, with a static inflate that builds the binding from the tag list layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.view.NbcMaterialToolbar;

public abstract class FragmentAlertTagListBinding extends ViewDataBinding {
    public static final int NONE;

    public final ComposeView composeView;
    public final NbcMaterialToolbar toolbar;
    public final View toolbarDivider;

    static {
        NONE = 0;
    }

    public FragmentAlertTagListBinding(DataBindingComponent _bindingComponent, View _root
        , ComposeView composeView
        , NbcMaterialToolbar toolbar
        , View toolbarDivider
    ) {
        // Zero local fields; no observables are tracked.
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

  /**
   * Inflates the tag list layout under root and returns its binding, attaching only when
   * attachToRoot is true.
   */
  public static FragmentAlertTagListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_alert_tag_list, root, attachToRoot, null);
  }
}

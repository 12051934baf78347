/*
 * Abstract data binding for the browser fragment layout, exposing its toolbar, divider view and
 * web view; it declares no variables and tracks no observable fields.
 */
package com.cylara.news.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.cylara.news.browser.NbcWebView;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final NbcMaterialToolbar toolbar;

  public final View toolbarDivider;

  public final NbcWebView webView;

  public FragmentBrowserBinding(DataBindingComponent _bindingComponent, View _root,
      NbcMaterialToolbar toolbar, View toolbarDivider, NbcWebView webView) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.webView = webView;
  }

  public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with no binding component; the cast relies on the fragment_browser layout producing
    // this binding type, so the concrete subclass built for that layout comes back.
    return (FragmentBrowserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_browser, parent, attachToParent, null);
  }
}

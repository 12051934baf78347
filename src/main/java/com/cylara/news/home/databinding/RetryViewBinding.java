/*
 * Holds the retry view's text and its container LinearLayout for binding subclasses, with no
 * observable fields, and inflates the retry layout through ViewDataBinding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class RetryViewBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView retryText;

  public final LinearLayout retryContainer;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RetryViewBinding(DataBindingComponent _bindingComponent, View _root, TextView retryText,
      LinearLayout retryContainer) {
    super(_bindingComponent, _root, 0);
    this.retryText = retryText;
    this.retryContainer = retryContainer;
  }

  public static RetryViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The null component selects the default binding component, and the result is the binding
    // class registered for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.retry_view, root, attachToRoot, null);
  }
}

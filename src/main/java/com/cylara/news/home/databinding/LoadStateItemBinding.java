/*
 * Holds the load-state item's error message, progress bar and retry button for binding subclasses,
 * with no observable fields. bind() attaches a binding to a view that is already inflated.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class LoadStateItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView errorMessage;

  public final ProgressBar progressBar;

  public final Button retryButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LoadStateItemBinding(DataBindingComponent _bindingComponent, View _root, TextView errorMessage,
      ProgressBar progressBar, Button retryButton) {
    super(_bindingComponent, _root, 0);
    this.errorMessage = errorMessage;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  /**
   * Passes a null component and the load_state_item layout id, so ViewDataBinding.bind builds the
   * binding registered for that layout on the given view.
   */
  public static LoadStateItemBinding bind(View view) {
    return (LoadStateItemBinding) ViewDataBinding.bind(null, view, R.layout.load_state_item);
  }
}

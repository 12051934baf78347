/*
 * Abstract data binding for the sunset activity layout, holding its button, two text views, two
 * thumbnails and the SunsetUiModel variable. The concrete subclass supplies setSunsetUiModel, and
 * the static inflate methods create it from the layout.
 */
package com.cylara.news.shared.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.model.SunsetUiModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ActivitySunsetBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public SunsetUiModel sunsetUiModel;

  public final Button button;

  public final TextView title;

  public final TextView subtitle;

  public final ThumbnailView thumbnailOne;

  public final ThumbnailView thumbnailTwo;

  public ActivitySunsetBinding(DataBindingComponent _bindingComponent, View _root,
      Button button, TextView title, TextView subtitle,
      ThumbnailView thumbnailOne, ThumbnailView thumbnailTwo) {
    // The 0 passed up tells ViewDataBinding that no observable fields are tracked by slot.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailTwo = thumbnailTwo;
  }

  public abstract void setSunsetUiModel(SunsetUiModel sunsetUiModel);

  public static ActivitySunsetBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller has to add the returned root
    // to a view hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivitySunsetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_sunset, root, attachToRoot, null);
  }
}

/*
 * Abstract binding for an alert card layout, holding the card view, icon and the title, body and
 * time text views. mAlertMessage and mItemClickListener hold the bound alert and the adapter's
 * item click listener. The class declares no setters for them, so subclasses assign them directly.
 * The base class is told of one observable local field.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.news.alertinbox.AlertInboxAdapter;
import com.cylara.news.news.ui.model.AlertMessage;

public abstract class AlertCardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ImageView alertIcon;

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView timeText;

  public AlertMessage mAlertMessage;

  public AlertInboxAdapter.OnItemClickListener mItemClickListener;

  public AlertCardBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialCardView cardView, ImageView alertIcon, TextView titleText, TextView bodyText,
      TextView timeText) {
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.alertIcon = alertIcon;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.timeText = timeText;
  }
}

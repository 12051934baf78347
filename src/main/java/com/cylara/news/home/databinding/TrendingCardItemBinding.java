/*
 * Declares an abstract data binding for a card with one TextView and no variables or observed
 * fields. inflate builds it from the trending_card_item layout through the base class, with no
 * binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TrendingCardItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TrendingCardItemBinding(DataBindingComponent bindingComponent, View root
        , TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

  /**
   * attachToRoot follows LayoutInflater: when true, the inflated layout is added to root.
   */
  public static TrendingCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.trending_card_item, root, attachToRoot, null);
  }
}

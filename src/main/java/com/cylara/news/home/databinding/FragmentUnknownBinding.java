/*
 * Declares the binding for the unknown-content fragment layout. It holds the layout's single title
 * text view and inflates the layout through the data-binding runtime with no binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUnknownBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView title;

    static {
        NONE = 0;
    }

    public FragmentUnknownBinding(DataBindingComponent _bindingComponent, View _root, TextView title) {
        // Zero observable local fields are registered, so no field change ever reaches this
        // binding.
        super(_bindingComponent, _root, 0);
        this.title = title;
    }


  public static FragmentUnknownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_unknown, root, attachToRoot, null);
  }
}

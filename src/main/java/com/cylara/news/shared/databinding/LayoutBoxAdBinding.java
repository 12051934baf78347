/*
 * Keeps a typed reference to the ad container RelativeLayout; the 0 passed to ViewDataBinding
 * means no objects are observed.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBoxAdBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout adContainer;

    public LayoutBoxAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        android.widget.RelativeLayout adContainer
        ) {
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
    }
}

/*
 * Declares a binding that exposes one FrameLayout container and no observable variables. The 0
 * passed to the superclass is its count of watched local fields.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWebviewBinding extends ViewDataBinding {
    public final FrameLayout webviewContainer;


    public LayoutWebviewBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout webviewContainer
    ) {
        super(bindingComponent, root, 0);
        this.webviewContainer = webviewContainer;
    }

}

package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Home Tab Layout Binding
 */

public abstract class HomeTabLayoutBinding extends ViewDataBinding {

    /**
     * Discover Icon
     */
    public final ImageView discoverIcon;
    /**
     * Tabs
     */
    public final TabLayout tabs;

    /**
     * Home tab layout binding.
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param discoverIcon      discover icon
     * @param tabs              tab layout
     */
    public HomeTabLayoutBinding(DataBindingComponent _bindingComponent, View _root, ImageView discoverIcon, TabLayout tabs) {
        // Zero observed local fields; this layout binds no data.
        super(_bindingComponent, _root, 0);
        this.discoverIcon = discoverIcon;
        this.tabs = tabs;
    }
}

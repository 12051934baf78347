package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.SectionHeader;

/**
 * Latest header binding
 */
public abstract class LatestHeaderBinding extends ViewDataBinding {

    /**
     * Section header
     */
    public SectionHeader sectionHeader;

    /**
     * Latest header binding
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param _localFieldCount  local field count
     */
    public LatestHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count is passed through unchanged; LatestHeaderBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }


}

package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Layour team picker view binding
 */
public abstract class LayourTeamPickerViewBinding extends ViewDataBinding {

    /**
     * Layour team picker view binding
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param _localFieldCount  local field count
     */
    public LayourTeamPickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count is passed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }
}

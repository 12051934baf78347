/*
 * Declares an abstract data binding that holds a RecyclerView and a TeamPicker value. It registers
 * no observed fields with the base class, so the TeamPicker is held as a plain value.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.news.ui.model.TeamPicker;

public abstract class TeamPickerBinding extends ViewDataBinding {
    public TeamPicker mTeamPicker;
    public final RecyclerView recyclerView;

    public TeamPickerBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}

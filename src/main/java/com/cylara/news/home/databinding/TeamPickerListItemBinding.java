/*
 * Declares an abstract data binding for a card with a thumbnail, driven by a TeamPickerViewModel
 * through setViewModel. It reserves one observed field in the base class. The implementation in
 * this package uses that field to watch the view model for changes.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.ui.model.TeamPickerViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class TeamPickerListItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public TeamPickerViewModel mViewModel;
    public final MaterialCardView cardView;
    public final ThumbnailView thumbnail;

    static {
        DEFAULT_VALUE = 0;
    }

    public TeamPickerListItemBinding(DataBindingComponent bindingComponent, View root
        , MaterialCardView cardView
        , ThumbnailView thumbnail) {
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.thumbnail = thumbnail;
    }

    public abstract void setViewModel(TeamPickerViewModel ViewModel);
}

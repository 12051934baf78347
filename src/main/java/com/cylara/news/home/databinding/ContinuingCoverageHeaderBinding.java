/*
 * Abstract base for a header row that holds its title and description views plus the header model
 * and item-click listener a concrete binding will bind.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.news.ui.model.DeescalatingHeader;

public abstract class ContinuingCoverageHeaderBinding extends ViewDataBinding {
    public DeescalatingHeader mDeescalatingHeader;
    public NewsFeedAdapter.OnItemClickListener mOnItemClickListener;
    public final TextView titleView;
    public final TextView descriptionView;

    public ContinuingCoverageHeaderBinding(DataBindingComponent _bindingComponent, View _root
        , TextView titleView
        , TextView descriptionView
    ) {
        // Zero local fields: nothing observable is tracked, so changes arrive only through the
        // variables.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }
}

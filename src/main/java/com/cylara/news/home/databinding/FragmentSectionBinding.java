/*
 * Declares the fields of the section screen binding: a coordinator root, toolbar with divider, tab
 * layout and header divider, a swipe-to-refresh list inside a list container, a retry view and a
 * shimmer view. The constructor only stores them, and inflate has the data binding library build
 * the concrete binding from the layout resource.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class FragmentSectionBinding extends ViewDataBinding {
    public static final int defaultLayoutFlag;
    public final CoordinatorLayout coordinatorLayout;
    public final View headerDivider;
    public final RecyclerView list;
    public final ConstraintLayout listContainer;
    public final RetryView retryView;
    public final NbcShimmerView shimmerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final NbcMaterialToolbar toolbar;
    public final View toolbarDivider;

    public FragmentSectionBinding(DataBindingComponent dataBindingComponent, View rootView, CoordinatorLayout coordinatorLayout2, View toolbarDivider2, RecyclerView list2, ConstraintLayout listContainer2, RetryView retryView2, NbcShimmerView shimmerView2, SwipeRefreshLayout swipeRefreshLayout2, TabLayout tabLayout2, NbcMaterialToolbar toolbar2, View headerDivider2) {
        // Zero observed local fields, so the implementation reports no field changes.
        super(dataBindingComponent, rootView, 0);
        this.coordinatorLayout = coordinatorLayout2;
        this.toolbarDivider = toolbarDivider2;
        this.list = list2;
        this.listContainer = listContainer2;
        this.retryView = retryView2;
        this.shimmerView = shimmerView2;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.tabLayout = tabLayout2;
        this.toolbar = toolbar2;
        // Assigned in the same way as the other fields, even though the constructor takes it last.
        this.headerDivider = headerDivider2;
    }

    static {
        defaultLayoutFlag = 0;
    }

  public static FragmentSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, with no binding component.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_section, root, attachToRoot, null);
  }
}

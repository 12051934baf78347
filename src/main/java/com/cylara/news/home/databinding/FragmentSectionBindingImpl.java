package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Binding for the section screen with no variables or includes; its only dirty bit is the initial
 * full-rebind flag.
 */
public class FragmentSectionBindingImpl extends FragmentSectionBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots 3 to 11 are keyed by view id; lower slots belong to views that have no id mapping
        // here.
        viewsWithIds.put(R.id.appBar, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.toolbarDivider, 5);
        viewsWithIds.put(R.id.swipeRefreshLayout, 6);
        viewsWithIds.put(R.id.listContainer, 7);
        viewsWithIds.put(R.id.tabLayout, 8);
        viewsWithIds.put(R.id.headerDivider, 9);
        viewsWithIds.put(R.id.list, 10);
        viewsWithIds.put(R.id.retry, 11);
    }

    public FragmentSectionBindingImpl(DataBindingComponent bindingComponent, View root, CoordinatorLayout coordinatorLayout, View toolbarDivider, RecyclerView list, ConstraintLayout listContainer, RetryView retry, NbcShimmerView shimmerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, NbcMaterialToolbar toolbar, View headerDivider) {
        super(bindingComponent, root, coordinatorLayout, toolbarDivider, list, listContainer, retry, shimmerView, swipeRefreshLayout, tabLayout, toolbar, headerDivider);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}

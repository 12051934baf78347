package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Binding for the top news layout; it declares no variables, so it only tracks one dirty bit for
 * the initial full rebind.
 */
public class FragmentTopNewsBindingImpl extends FragmentTopNewsBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 are held by views that are
     * not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.retry, 5);
    }

    /**
     * Bit 0x1 is the only flag used, and it is set by invalidateAll() to request the first rebind.
     */
    public long mDirtyFlags;

    public FragmentTopNewsBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView list, RetryView retry, NbcShimmerView shimmer, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, list, retry, shimmer, swipeRefreshLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables bind to this layout, so a rebind only has to clear the pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits rather than adding to them, since 0x1 is the only
            // flag the layout has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // Every variable id is reported as accepted even though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

}

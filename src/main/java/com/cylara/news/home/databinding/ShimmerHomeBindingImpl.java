package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Data binding for the home shimmer layout. It has no variables, so binding only clears the dirty
 * flag.
 */
public class ShimmerHomeBindingImpl extends ShimmerHomeBinding {

    /**
     * Maps layout view IDs to their slot indexes in the binding's view array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerTopTab, 2);
        sViewsWithIds.put(R.id.shimmerNewsFeed, 3);
        sViewsWithIds.put(R.id.shimmerBottomTab, 4);
        sViewsWithIds.put(R.id.shimmerHome, 5);
        sViewsWithIds.put(R.id.header, 6);
    }

    public long mDirtyFlags;

    public ShimmerHomeBindingImpl(DataBindingComponent bindingComponent, View root, View view,
            FrameLayout frameLayout, NbcShimmerView shimmerView) {
        super(bindingComponent, root, view, frameLayout, shimmerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout dirty, because there are no variables to
                // track separately.
                mDirtyFlags = 0x1L;
        }
        // Dirty flags must be set before the rebind request, so the scheduled pass sees pending
        // work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.RetryView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Binding for the splash screen, with a single full-rebind flag and nothing to bind.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot 0 is the root, so the views found by id start at slot 1.
        viewsWithIds.put(R.id.shimmer, 1);
        viewsWithIds.put(R.id.retry, 2);
    }

    public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, RetryView retry, FrameLayout shimmerContainer) {
        super(bindingComponent, root, retry, shimmerContainer);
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

package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcShimmerView;

/**
 * Binding with no data variables. Its dirty flag only marks that the initial bind is pending.
 */
public class ShimmerFastBindingImpl extends ShimmerFastBinding  {

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The single bit stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    public ShimmerFastBindingImpl(DataBindingComponent bindingComponent, View root, NbcShimmerView shimmerView) {
        super(bindingComponent, root, shimmerView);
    }
}

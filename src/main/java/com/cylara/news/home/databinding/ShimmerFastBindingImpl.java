/*
 * Concrete fast-shimmer binding. create maps a four-slot view array, keeps only the shimmer view
 * from slot 0 and clears the plain tags used for mapping. It then stores the binding on the root
 * and queues a pass. No variables exist, so executeBindings only clears the pending flag.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcShimmerView;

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
        return true;
    }

    public ShimmerFastBindingImpl(DataBindingComponent bindingComponent, View root, NbcShimmerView shimmerView) {
        super(bindingComponent, root, shimmerView);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static ShimmerFastBindingImpl create(DataBindingComponent component, View view) {
    // No id table is passed, so all four slots come from binding tags in the layout.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[0];
    ShimmerFastBindingImpl binding = new ShimmerFastBindingImpl(component, view, shimmerView);
    // All bits are set so the binding is pending until its first pass. Slot 1 must hold a
    // LinearLayout: a missing or differently typed view makes the next line throw.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[1]).setTag(null);
    // Slots 2 and 3 may be null, so each is checked before its cast. The cast only confirms the
    // view is a LinearLayout, and the result is discarded.
    Object firstRow = bindings[2];
    if (firstRow != null) {
      LinearLayout firstRowLayout = (LinearLayout) (View) firstRow;
    }
    Object secondRow = bindings[3];
    if (secondRow != null) {
      LinearLayout secondRowLayout = (LinearLayout) (View) secondRow;
    }
    // Slot 0 is the shimmer view itself, which also lost its mapping tag.
    binding.shimmerView.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

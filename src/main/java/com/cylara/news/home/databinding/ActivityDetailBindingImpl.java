/*
 * Concrete binding for the detail activity layout, built from a root view. The public constructor
 * has ViewDataBinding.mapBindings collect three view slots, using sViewsWithIds to place views by
 * id, and passes the FragmentContainerView from slot 2 to the base class. The layout binds no
 * variables or observables. So setVariable returns true for every id and executeBindings only
 * clears mDirtyFlags.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ActivityDetailBindingImpl extends ActivityDetailBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.detail_fragment, 2);
  }

  public long mDirtyFlags = -1L;

  public ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (FragmentContainerView) bindings[2]
        );
    // Slot 0 is the layout root; its tag is cleared before setRootTag ties this binding to the
    // root view.
    CoordinatorLayout root_ = (CoordinatorLayout) bindings[0];
    root_.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit; hasPendingBindings reports true until executeBindings resets
        // it to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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

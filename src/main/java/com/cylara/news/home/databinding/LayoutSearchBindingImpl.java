/*
 * Default search layout binding. create maps three slots, the CoordinatorLayout root at 0 plus the
 * mask view and search container found by id, hands those two to the base class and tags the root
 * with the binding. No expressions are bound, so executeBindings only clears the flag and
 * setVariable reports success for any id.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutSearchBindingImpl extends LayoutSearchBinding {

    /**
     * Maps the mask and search container ids to slots 1 and 2 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.maskView, 1);
        sViewsWithIds.put(R.id.search, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks a pending rebind that does nothing beyond clearing
                // itself.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root, View maskView, FragmentContainerView searchFragment) {
        super(bindingComponent, root, maskView, searchFragment);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutSearchBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutSearchBindingImpl.sViewsWithIds);
    View divider = (View) bindings[1];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
    LayoutSearchBindingImpl binding = new LayoutSearchBindingImpl(component, view, divider, fragmentContainer);
    // All bits are set here, then narrowed to 0x1 by invalidateAll; either way hasPendingBindings
    // reports true until executeBindings runs.
    binding.mDirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Stores the binding on the root so the view can be mapped back to it.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * sw600dp search layout binding that maps only the CoordinatorLayout root and gives the base class
 * null for both the mask view and the search container, so code using those fields must handle
 * null. It binds no expressions: executeBindings clears the flag, invalidateAll sets 0x1 and
 * requests a rebind, and setVariable accepts any id.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

public class LayoutSearchBindingSw600dpImpl extends LayoutSearchBinding {

    // dirty flag
    public long mDirtyFlags;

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

    public LayoutSearchBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, View maskView,
            FragmentContainerView searchFragment) {
        super(bindingComponent, root, maskView, searchFragment);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutSearchBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // A count of 1 maps just the root, and no id table is passed since no other view is kept.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
    LayoutSearchBindingSw600dpImpl binding = new LayoutSearchBindingSw600dpImpl(component, view, null, null);
    // All bits are set until invalidateAll narrows them to 0x1, so the binding reads as pending
    // until the first executeBindings.
    binding.mDirtyFlags = -1L;
    ((CoordinatorLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

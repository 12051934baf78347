/*
 * Binds a variant of the home tab strip layout that maps only the tab layout and has no binding
 * expressions. A single dirty bit, 0x1, marks a requested rebind, and executeBindings just clears
 * it. create passes null for the icon, so discoverIcon is always null on a binding built here, and
 * code that uses it must check for null.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Home Tab Layout Binding Impl
 */

public class HomeTabLayoutBindingSw600dpImpl extends HomeTabLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only tabs is mapped, to slot 1. The root is slot 0, so create sizes the array at 2.
        sViewsWithIds.put(R.id.tabs, 1);
    }


    public long mDirtyFlags;

    public HomeTabLayoutBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, ImageView discoverIcon, TabLayout tabs) {
        super(bindingComponent, root, discoverIcon, tabs);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is the only flag this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables. Any id is reported as set, but nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a bind only clears the flag.
            mDirtyFlags = 0;
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static HomeTabLayoutBindingSw600dpImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, HomeTabLayoutBindingSw600dpImpl.sViewsWithIds);
    TabLayout tabLayout = (TabLayout) bindings[1];
    // Null is passed as discoverIcon because this variant maps no such view.
    HomeTabLayoutBindingSw600dpImpl binding = new HomeTabLayoutBindingSw600dpImpl(component, view, null, tabLayout);
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

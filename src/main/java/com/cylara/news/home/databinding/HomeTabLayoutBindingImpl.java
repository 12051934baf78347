/*
 * Binds the home tab strip layout, which has no binding expressions. The binding only gives typed
 * access to the tab layout and the icon view. A single dirty bit, 0x1, records that a rebind was
 * requested, and executeBindings simply clears it. create maps the views by id, builds the binding
 * and triggers one initial pass.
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

public class HomeTabLayoutBindingImpl extends HomeTabLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0, tabs is slot 1 and discoverIcon is slot 2. The array size of 3 in
        // create must cover the highest slot.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.discoverIcon, 2);
    }


    public long mDirtyFlags;

    public HomeTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, ImageView discoverIcon, TabLayout tabs) {
        super(bindingComponent, root, discoverIcon, tabs);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // With no variables, the full-rebind bit is the only one ever set.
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
        // No observable fields are registered, so nothing outside invalidateAll marks this binding
        // dirty.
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
            // No views depend on data, so a bind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static HomeTabLayoutBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, HomeTabLayoutBindingImpl.sViewsWithIds);
    ImageView logoImage = (ImageView) bindings[2];
    TabLayout tabLayout = (TabLayout) bindings[1];
    // Slot 2 is passed as discoverIcon and slot 1 as tabs, in the base constructor's order.
    HomeTabLayoutBindingImpl binding = new HomeTabLayoutBindingImpl(component, view, logoImage, tabLayout);
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

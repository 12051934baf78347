/*
 * Maps a search bar layout to its close icon and search field and attaches the binding to the
 * root. The layout has no bound expressions, so a pass only clears the dirty flags; create sets up
 * the views and schedules the first pass.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutSearchBarBindingImpl extends LayoutSearchBarBinding  {

    /**
     * The LinearLayout root is slot 0 by tag; searchIcon, searchView and closeIcon are found by id
     * in slots 1 to 3, and the constructor takes slots 3 and 2.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.searchIcon, 1);
        viewIdMap.put(R.id.searchView, 2);
        viewIdMap.put(R.id.closeIcon, 3);
    }

    public LayoutSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, ImageView closeIcon,
            AppCompatEditText searchView) {
        super(bindingComponent, root, closeIcon, searchView);
    }

    /**
     * With no variables, one bit, 0x1, is the only flag this binding uses.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * Always false, matching the 0 observed objects given to the base class.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views to update; zeroing the flags ends the pending state started by invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutSearchBarBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Four slots: the root at 0 plus the three views listed in viewIdMap.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, LayoutSearchBarBindingImpl.viewIdMap);
    final LayoutSearchBarBindingImpl instance = new LayoutSearchBarBindingImpl(bindingComponent, view, (android.widget.ImageView) bindings[3], (androidx.appcompat.widget.AppCompatEditText) bindings[2]);
    // Overwritten to 0x1 by invalidateAll below.
    instance.mDirtyFlags = -1L;
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // setRootTag ties the binding to the root view so it can be found from it later.
    instance.setRootTag(view);
    instance.invalidateAll();
    return instance;
  }
}

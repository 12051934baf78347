/*
 * Builds a binding for an inflated layout that has no bound values. create maps the root's views
 * into seven slots, binds each included child layout it finds, builds the binding and attaches it
 * to the root. invalidateAll sets a dirty flag and asks for a rebind. hasPendingBindings stays
 * true until executeBindings clears the flag, which is all executeBindings does.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ShimmerHomeBindingImpl extends ShimmerHomeBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 0 and 1 are not listed
     * here; create casts them to LinearLayout and ConstraintLayout and clears their tags.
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

    /**
     * Nonzero means a rebind is pending; reads and writes are guarded by this.
     */
    public long mDirtyFlags;

    public ShimmerHomeBindingImpl(DataBindingComponent bindingComponent, View root, View view,
            FrameLayout frameLayout, NbcShimmerView shimmerView) {
        super(bindingComponent, root, view, frameLayout, shimmerView);
    }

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

    /**
     * Stores nothing and returns true for any variable id.
     */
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

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static ShimmerHomeBindingImpl create(DataBindingComponent component, View view) {
    // Asks for seven slots, indexes 0 to 6, where 6 is the highest index in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ShimmerHomeBindingImpl.sViewsWithIds);
    FrameLayout contentLayout = (FrameLayout) bindings[6];
    // Each included root is bound only when present, and the binding that comes back is not kept.
    Object bottomTabRoot = bindings[4];
    if (bottomTabRoot != null) {
      ShimmerBottomTabBinding.bind((View) bottomTabRoot);
    }
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[5];
    Object homeFeedRoot = bindings[3];
    if (homeFeedRoot != null) {
      ShimmerHomeFeedBinding.bind((View) homeFeedRoot);
    }
    Object newsTabRoot = bindings[2];
    if (newsTabRoot != null) {
      ShimmerNewsTabBinding.bind((View) newsTabRoot);
    }
    // The second view argument is null here; the sw600dp home binding passes its background view
    // in that place.
    ShimmerHomeBindingImpl binding = new ShimmerHomeBindingImpl(component, view, null, contentLayout, shimmerView);
    // invalidateAll below overwrites this with 0x1L before create returns.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Builds the wider-layout version of the home binding, which also has no bound values. create maps
 * the root's views into ten slots and binds each included child layout it finds, including a
 * latest-news child. It passes the background view to the constructor and attaches the binding to
 * the root. The dirty flag only records whether a rebind is pending: invalidateAll sets it and
 * asks for a rebind, and executeBindings clears it without writing to any view.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ShimmerHomeBindingSw600dpImpl extends ShimmerHomeBinding {

    /**
     * Id-bearing views take slots 2 to 9. Slots 0 and 1 are not listed here; create casts them to
     * LinearLayout and ConstraintLayout and clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerNewsFeed, 2);
        sViewsWithIds.put(R.id.shimmerTopTab, 3);
        sViewsWithIds.put(R.id.shimmerLatestNewsFeed, 4);
        sViewsWithIds.put(R.id.shimmerBottomTab, 5);
        sViewsWithIds.put(R.id.shimmerHome, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.guideLine, 8);
        sViewsWithIds.put(R.id.background, 9);
    }

    /**
     * Nonzero means a rebind is pending; reads and writes are guarded by this.
     */
    public long mDirtyFlags;

    public ShimmerHomeBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, View view,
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
  public static ShimmerHomeBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Asks for ten slots, indexes 0 to 9, where 9 is the highest index in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ShimmerHomeBindingSw600dpImpl.sViewsWithIds);
    // Slot 9 is the view with R.id.background; it becomes the constructor's second view argument.
    View divider = (View) bindings[9];
    Guideline guideline = (Guideline) bindings[8];
    FrameLayout contentLayout = (FrameLayout) bindings[7];
    // Each included root is bound only when present, and the binding that comes back is not kept.
    Object bottomTabRoot = bindings[5];
    if (bottomTabRoot != null) {
      ShimmerBottomTabBinding.bind((View) bottomTabRoot);
    }
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[6];
    Object latestNewsRoot = bindings[4];
    if (latestNewsRoot != null) {
      ShimmerLatestNewsBinding.bind((View) latestNewsRoot);
    }
    Object homeFeedRoot = bindings[2];
    if (homeFeedRoot != null) {
      ShimmerHomeFeedBinding.bind((View) homeFeedRoot);
    }
    Object newsTabRoot = bindings[3];
    if (newsTabRoot != null) {
      ShimmerNewsTabBinding.bind((View) newsTabRoot);
    }
    // Unlike the other home binding, this one passes a real view rather than null as the second
    // view.
    ShimmerHomeBindingSw600dpImpl binding = new ShimmerHomeBindingSw600dpImpl(component, view, divider, contentLayout, shimmerView);
    // invalidateAll below overwrites this with 0x1L before create returns.
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Binding for the live game card layout. create maps four slots: the ConstraintLayout root at 0,
 * and the scrollable host, pager and indicator found by id. It passes the pager and indicator to
 * the base class and tags the root with the binding. The layout binds no expressions, so
 * executeBindings only clears flags, and setVariable returns true for any id without storing
 * anything.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cylara.news.core.ui.view.NestedScrollableHost;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutLiveGameCardViewBindingImpl extends LayoutLiveGameCardViewBinding {

    /**
     * Id-to-slot table for mapBindings; slot 0 is the root, reached through its layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.scrollableHost, 1);
        sViewsWithIds.put(R.id.liveGameViewPager, 2);
        sViewsWithIds.put(R.id.pageIndicator, 3);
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
                // Only one flag exists here, so invalidateAll uses 0x1, where layouts with a
                // variable use 0x2.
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
        // Always true, so setting any variable, even one this layout lacks, is reported as
        // handled.
        return true;
    }

    public LayoutLiveGameCardViewBindingImpl(DataBindingComponent bindingComponent, View root, ViewPager2 viewPager,
            ArticlePageIndicator pageIndicator) {
        super(bindingComponent, root, viewPager, pageIndicator);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutLiveGameCardViewBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LayoutLiveGameCardViewBindingImpl.sViewsWithIds);
    ViewPager2 viewPager = (ViewPager2) bindings[2];
    ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[3];
    NestedScrollableHost scrollableHost = (NestedScrollableHost) bindings[1];
    LayoutLiveGameCardViewBindingImpl binding = new LayoutLiveGameCardViewBindingImpl(component, view, viewPager, pageIndicator);
    // All bits are set first; invalidateAll then narrows them to 0x1, which hasPendingBindings
    // still reports as pending until executeBindings runs.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root under a keyed tag, apart from the plain tag just
    // cleared, so the root can later be mapped back to it.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

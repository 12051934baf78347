/*
 * Binds the search-results screen layout. Static tables give the view mapper twelve slots, and
 * create builds the binding from an inflated root, links the included search bar binding and tags
 * the root. A dirty mask is the only state: invalidateAll stores 2, a search bar change ORs in 1
 * and executeBindings zeroes it before running the search bar binding. Lifecycle owner,
 * invalidation and pending-work queries are passed on to the search bar.
 */
package com.cylara.news.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentSearchNewsBindingImpl extends FragmentSearchNewsBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public FragmentSearchNewsBindingImpl(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, Group group, LinearLayout linearLayout, RecyclerView recyclerView2, LayoutSearchBarBinding layoutSearchBarBinding, NbcShimmerView nbcShimmerView) {
        super(dataBindingComponent, view, recyclerView, group, linearLayout, recyclerView2, layoutSearchBarBinding, nbcShimmerView);
    }

    static {
        // Twelve slots; the search bar layout is included directly in the root in slot 0 and its
        // binding takes slot 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_search_bar"}, new int[]{3}, new int[]{R.layout.layout_search_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 4 to 11 come from these ids; slots 0 to 2 are found by binding tags.
        sparseIntArray.put(R.id.recentSearch, 4);
        sparseIntArray.put(R.id.recentSearchTitle, 5);
        sparseIntArray.put(R.id.recentSearchList, 6);
        sparseIntArray.put(R.id.contentView, 7);
        sparseIntArray.put(R.id.errorImage, 8);
        sparseIntArray.put(R.id.errorMessage, 9);
        sparseIntArray.put(R.id.error_description, 10);
        sparseIntArray.put(R.id.error_views, 11);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared before the child runs, so a change flagged during that rebind survives for
            // the next pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.searchBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With nothing pending here, the search bar binding gives the answer.
        return this.searchBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask, then also invalidates the search bar and schedules one rebind.
            this.dirtyFlags = 2;
        }
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Id 0 is the search bar binding; other ids report no change.
        if (i != 0) {
            return false;
        }
        return onChangeSearchBar((LayoutSearchBarBinding) obj, i2);
    }

    private boolean onChangeSearchBar(LayoutSearchBarBinding layoutSearchBarBinding, int i) {
        // Only property id 0 on the search bar marks this binding dirty; true requests a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables in this layout, so every id is reported as handled.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The search bar observes under the same lifecycle owner as this binding.
        this.searchBar.setLifecycleOwner(lifecycleOwner);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentSearchNewsBindingImpl create(DataBindingComponent component, View view) {
    // Slot 0 is the root, slot 1 the shimmer view, slot 2 the shimmer's content, slot 3 the search
    // bar binding and slots 4 to 11 follow viewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, FragmentSearchNewsBindingImpl.includes, FragmentSearchNewsBindingImpl.viewsWithIds);
    RecyclerView resultsList = (RecyclerView) bindings[7];
    TextView emptyTitle = (TextView) bindings[10];
    ImageView emptyImage = (ImageView) bindings[8];
    TextView emptyMessage = (TextView) bindings[9];
    Group emptyGroup = (Group) bindings[11];
    LinearLayout recentLayout = (LinearLayout) bindings[4];
    RecyclerView recentList = (RecyclerView) bindings[6];
    TextView recentTitle = (TextView) bindings[5];
    LayoutSearchBarBinding searchBar = (LayoutSearchBarBinding) bindings[3];
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
    // The error title, image and message and the recent-search title are mapped but only the error
    // group and lists reach the base fields.
    FragmentSearchNewsBindingImpl binding = new FragmentSearchNewsBindingImpl(component, view, resultsList, emptyGroup, recentLayout, recentList, searchBar, shimmerView);
    // All bits set; invalidateAll below replaces them with 2.
    binding.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    Object shimmerContent = bindings[2];
    if (shimmerContent != null) {
      LinearLayout shimmerLayout = (LinearLayout) (View) shimmerContent;
    }
    ViewDataBinding searchBarBinding = binding.searchBar;
    // Only a non-null include is registered as a contained binding.
    if (searchBarBinding != null) {
      binding.setContainedBinding(searchBarBinding);
    }
    // Clears the mapper's tag from the shimmer view before the root is tagged with this binding.
    binding.shimmerView.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

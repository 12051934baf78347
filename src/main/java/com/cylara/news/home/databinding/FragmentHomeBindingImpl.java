/*
 * Concrete binding for the home layout, the only one here with a bound variable and included
 * layouts. create maps the root with the include table, builds the binding and registers the
 * shimmer and search child bindings. Model changes, child changes and invalidation each set a bit
 * in mDirtyFlags, and executeBindings reads those bits to decide whether to recompute the two
 * visibilities before rebinding both children. Invalidation, pending-binding checks and lifecycle
 * owners are passed on to the children.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cylara.news.HomeUiModel;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.network.model.config.Config;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in all; setIncludes places the layouts included under the root (slot 0),
    // shimmer_home in slot 3 and layout_search in slot 4, so mapBindings returns child bindings
    // there rather than views.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0
        , new String[] {"shimmer_home", "layout_search"}, new int[] {3, 4}
        , new int[] {R.layout.shimmer_home, R.layout.layout_search}
        );
    sViewsWithIds = new SparseIntArray();
    // Slot 5 is found by id; slots 1 and 2, which create reads as the bottom navigation and retry
    // view, are not listed here and come from the layout's own tags on those views.
    sViewsWithIds.put(R.id.fragmentHomeContainer, 5);
  }

  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      BottomNavigationView bottomNavigation, FragmentContainerView fragmentHomeContainer,
      RetryView retryView, ConstraintLayout contentLayout, LayoutSearchBinding layoutSearchBinding,
      ShimmerHomeBinding shimmerHomeBinding) {
    super(bindingComponent, root, bottomNavigation, fragmentHomeContainer, retryView, contentLayout,
        layoutSearchBinding, shimmerHomeBinding);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is flag 3, the invalidate-all bit; executeBindings treats it like a uiModel change
        // through its 0xa mask.
        mDirtyFlags = 0x8L;
    }
    // Each child keeps its own dirty state, so it has to be invalidated separately.
    shimmerHomeBinding.invalidateAll();
    layoutSearchBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts even when this binding's own bits are clear.
    if (shimmerHomeBinding.hasPendingBindings()) {
        return true;
    }
    if (layoutSearchBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 24 is routed to setUiModel, which casts the value to HomeUiModel; any other id returns
    // false.
    switch (variableId) {
      case 24 :
        setUiModel((com.cylara.news.HomeUiModel) variable);
        variableSet = true;
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observed slot and picks the handler; the bit each handler sets follows
    // the flag mapping below.
    switch (localFieldId) {
      case 0 :
        return onChangeShimmerHome((com.cylara.news.home.databinding.ShimmerHomeBinding) object, fieldId);
      case 1 :
        return onChangeUiModel((com.cylara.news.HomeUiModel) object, fieldId);
      case 2 :
        return onChangeLayoutSearch((com.cylara.news.home.databinding.LayoutSearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShimmerHome(com.cylara.news.home.databinding.ShimmerHomeBinding ShimmerHome, int fieldId) {
    // Only field id 0 sets bit 0x1; any other field id returns false and marks nothing dirty. The
    // two handlers below work the same way with bits 0x2 and 0x4.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeUiModel(com.cylara.news.HomeUiModel UiModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLayoutSearch(com.cylara.news.home.databinding.LayoutSearchBinding LayoutSearch, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits under the lock so a change arriving during binding sets fresh
      // bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeUiModel uiModel = this.uiModel;
    int uiModelConfigBottomNavVisibility = 0;
    int retryViewVisibility = 0;

    // 0xa is flag 1 (uiModel, 0x2) plus flag 3 (invalidate-all, 0x8). After setUiModel the bits
    // are 0x2, 0x2 & 0xa is nonzero and visibilities are recomputed; a shimmer change alone gives
    // 0x1 & 0xa = 0 and skips this block.
    if ((dirtyFlags & 0xaL) != 0) {
        // With a null uiModel both values stay 0, View.VISIBLE, so both views end up shown.
        if (uiModel != null) {
            // With 0 VISIBLE, 4 INVISIBLE and 8 GONE: config set and visible false gives
            // navigation 0 and retry 8; config null and visible true gives 4 and 0; config null
            // and visible false gives 4 and 8; config set and visible true gives 4 and 8.
            Config uiModelConfig = uiModel.config;
            // bottom navigation is shown only once a config is loaded and the flag is off
            uiModelConfigBottomNavVisibility = ((uiModelConfig != null) && (!uiModel.visible)) ? 0 : 4;
            // retry is shown only when no config is loaded and the flag is on
            retryViewVisibility = ((uiModelConfig != null) || (!uiModel.visible)) ? 8 : 0;
        }
    }
      // Same mask as above, so views keep their current visibility when neither the model nor
      // invalidation changed.
      if ((dirtyFlags & 0xaL) != 0) {
            this.bottomNavigation.setVisibility(uiModelConfigBottomNavVisibility);
            this.retryView.setVisibility(retryViewVisibility);
      }
      // Both children are rebound on every pass, whatever bits this binding had.
      executeBindingsOn(shimmerHomeBinding);
      executeBindingsOn(layoutSearchBinding);
  }
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is also handed to both included bindings so they follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    shimmerHomeBinding.setLifecycleOwner(lifecycleOwner);
    layoutSearchBinding.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  public long mDirtyFlags;
  @Override
  public void setUiModel(@Nullable com.cylara.news.HomeUiModel UiModel) {
    // Registers the new model in slot 1, replacing any earlier one there, so its change events
    // reach onFieldChange case 1 and set bit 0x2.
    updateRegistration(1, UiModel);
    this.uiModel = UiModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of property 24 on this binding, then schedules a rebind that will see bit
    // 0x2.
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  /* flag mapping
      flag 0 (0x1L): shimmerHome
      flag 1 (0x2L): uiModel
      flag 2 (0x4L): layoutSearch
      flag 3 (0x8L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentHomeBindingImpl create(DataBindingComponent component, View view) {
    // Passing sIncludes makes slots 3 and 4 come back as ShimmerHomeBinding and
    // LayoutSearchBinding objects rather than views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, FragmentHomeBindingImpl.sIncludes, FragmentHomeBindingImpl.sViewsWithIds);
    BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[1];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
    RetryView retryView = (RetryView) bindings[2];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    LayoutSearchBinding layoutSearch = (LayoutSearchBinding) bindings[4];
    ShimmerHomeBinding shimmerHome = (ShimmerHomeBinding) bindings[3];
    FragmentHomeBindingImpl binding = new FragmentHomeBindingImpl(component, view, bottomNavigation, fragmentContainer, retryView, rootLayout, layoutSearch, shimmerHome);
    // The all-ones value is replaced below by invalidateAll, which assigns 0x8.
    binding.mDirtyFlags = -1L;
    // Clears the tags on the views taken from slots 1, 2 and 0 once mapping has read them.
    binding.bottomNavigation.setTag(null);
    binding.retryView.setTag(null);
    binding.contentLayout.setTag(null);
    ViewDataBinding searchBinding = binding.layoutSearchBinding;
    if (searchBinding != null) {
      // Records each child as contained by this binding; the null checks cover a layout without
      // that include.
      binding.setContainedBinding(searchBinding);
    }
    ViewDataBinding shimmerBinding = binding.shimmerHomeBinding;
    if (shimmerBinding != null) {
      binding.setContainedBinding(shimmerBinding);
    }
    binding.setRootTag(view);
    // Sets 0x8, invalidates both children and schedules the first rebind.
    binding.invalidateAll();
    return binding;
  }
}

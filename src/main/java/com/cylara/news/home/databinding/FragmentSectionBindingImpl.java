/*
 * Binds the section screen layout, which has no variables and no included bindings, so its dirty
 * mask only moves between 1, set by invalidateAll, and 0, set by executeBindings. create maps the
 * inflated tree into twelve slots and casts them into the base fields. When the shimmer
 * placeholder is present it also checks that the placeholder holds a header and a tab row with ten
 * tab placeholders, and throws when one is absent. Only after that check does create tag the root
 * and schedule the first bind.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentSectionBindingImpl extends FragmentSectionBinding {
    /**
     * Slots 3 to 11 come from these ids; slots 0 to 2 are found by binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Single bit: 1 after invalidateAll, 0 once executeBindings has run.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.appBar, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.toolbarDivider, 5);
        viewsWithIds.put(R.id.swipeRefreshLayout, 6);
        viewsWithIds.put(R.id.listContainer, 7);
        viewsWithIds.put(R.id.tabLayout, 8);
        viewsWithIds.put(R.id.headerDivider, 9);
        viewsWithIds.put(R.id.list, 10);
        viewsWithIds.put(R.id.retry, 11);
    }

    public FragmentSectionBindingImpl(DataBindingComponent bindingComponent, View root, CoordinatorLayout coordinatorLayout, View toolbarDivider, RecyclerView list, ConstraintLayout listContainer, RetryView retry, NbcShimmerView shimmerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, NbcMaterialToolbar toolbar, View headerDivider) {
        super(bindingComponent, root, coordinatorLayout, toolbarDivider, list, listContainer, retry, shimmerView, swipeRefreshLayout, tabLayout, toolbar, headerDivider);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so binding only clears the mask.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while the invalidate bit is still set.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit; there are no child bindings to invalidate.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // No variables exist in this layout; every id is reported as handled.
        return true;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentSectionBindingImpl create(DataBindingComponent component, View view) {
    // No includes, so null is passed for them; slot 0 is the coordinator, slot 1 the shimmer view
    // and slot 2 the shimmer's content.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, FragmentSectionBindingImpl.viewsWithIds);
    AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
    View divider = (View) bindings[9];
    RecyclerView recyclerView = (RecyclerView) bindings[10];
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[7];
    RetryView retryView = (RetryView) bindings[11];
    NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
    TabLayout tabLayout = (TabLayout) bindings[8];
    NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[4];
    View toolbarDivider = (View) bindings[5];
    // The app bar in slot 3 is mapped but not passed to the base.
    FragmentSectionBindingImpl binding = new FragmentSectionBindingImpl(component, view, coordinatorLayout, toolbarDivider, recyclerView, contentLayout, retryView, shimmerView, swipeRefreshLayout, tabLayout, toolbar, divider);
    // All bits set; invalidateAll at the end replaces them with 1.
    binding.dirtyFlags = -1L;
    // Clears the mapper's tag from the coordinator now that a field holds it.
    binding.coordinatorLayout.setTag(null);
    Object shimmerContent = bindings[2];
    // When the layout has no shimmer content the check is skipped and the binding is finished
    // directly below.
    if (shimmerContent != null) {
      // The shimmer placeholder must contain its header, tabs and all tab placeholders
      View shimmerRoot = (View) shimmerContent;
      // missingId always holds the next id about to be checked, so on failure it names the first
      // one absent.
      int missingId = com.veldato.nbcots.nbcphiladelphia.android.R.id.header;
      if (ViewBindings.findChildViewById(shimmerRoot, com.veldato.nbcots.nbcphiladelphia.android.R.id.header) != null) {
        // Header found, so the tab row is checked next.
        missingId = com.veldato.nbcots.nbcphiladelphia.android.R.id.tabs;
        View shimmerTabs = ViewBindings.findChildViewById(shimmerRoot, com.veldato.nbcots.nbcphiladelphia.android.R.id.tabs);
        if (shimmerTabs != null) {
          // Tab placeholders are checked in the order view1, view10, view2 and then view3 to
          // view9; with view1 and view10 present but view2 absent, the exception names view2.
          int missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view1;
          if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view1) != null) {
            missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view10;
            if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view10) != null) {
              missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view2;
              if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view2) != null) {
                missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view3;
                if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view3) != null) {
                  missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view4;
                  if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view4) != null) {
                    missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view5;
                    if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view5) != null) {
                      missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view6;
                      if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view6) != null) {
                        missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view7;
                        if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view7) != null) {
                          missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view8;
                          if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view8) != null) {
                            missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view9;
                            // All ten tab placeholders are present, so the check passes.
                            if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view9) != null) {
                              // Both the tab row and the placeholder root must be
                              // ConstraintLayouts or these casts throw.
                              ConstraintLayout shimmerTabsLayout = (ConstraintLayout) shimmerTabs;
                              ConstraintLayout shimmerRootLayout = (ConstraintLayout) shimmerRoot;
                              // Same finishing steps as the path without shimmer content: clear
                              // the tag, tag the root, schedule the first bind.
                              binding.shimmerView.setTag(null);
                              binding.setRootTag(view);
                              binding.invalidateAll();
                              return binding;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          // The message carries the full resource name of the first absent tab placeholder, looked
          // up through the tab row's resources.
          String message = "Missing required view with ID: "
              .concat(shimmerTabs.getResources().getResourceName(missingTabId));
          throw new NullPointerException(message);
        }
      }
      // Reached when the header is absent, naming header, or when the tab row is absent, naming
      // tabs.
      String message = "Missing required view with ID: ".concat(shimmerRoot.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
    }
    // Path taken when slot 2 holds no shimmer content.
    binding.shimmerView.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Binds the news screen variant that is rooted in a drawer layout and adds a content constraint
 * layout, a navigation view and fragment containers around the same tab strip, toolbar and pager.
 * The static tables give the view mapper twelve slots, and create turns an inflated root into a
 * binding over them. State is a dirty mask only: invalidateAll sets it, a change on the included
 * tab-strip binding ORs bit 1 into it, and executeBindings clears it before running that child.
 * Lifecycle owner, invalidation and pending-work checks all reach the tab-strip binding too.
 */
package com.cylara.news.home.databinding;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.cylara.news.ui.view.NbcDrawerLayout;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentNewsBindingSw600dpImpl extends FragmentNewsBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public FragmentNewsBindingSw600dpImpl(DataBindingComponent dataBindingComponent, View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, NbcDrawerLayout nbcDrawerLayout, View view2, NavigationView navigationView, ConstraintLayout constraintLayout, HomeTabLayoutBinding homeTabLayoutBinding, NbcMaterialToolbar nbcMaterialToolbar, ViewPager2 viewPager2) {
        super(dataBindingComponent, view, appBarLayout, coordinatorLayout, coordinatorLayout2, nbcDrawerLayout, view2, navigationView, constraintLayout, homeTabLayoutBinding, nbcMaterialToolbar, viewPager2);
    }

    static {
        // Twelve slots; the tab layout is included inside the view in slot 1 and its binding lands
        // in slot 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"home_tab_layout"}, new int[]{2}, new int[]{R.layout.home_tab_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 3 to 11 come from these ids; slots 0 and 1 are located by binding tags.
        sparseIntArray.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.content, 3);
        sparseIntArray.put(R.id.appBar, 4);
        sparseIntArray.put(R.id.toolbar, 5);
        sparseIntArray.put(R.id.topNewsContainer, 6);
        sparseIntArray.put(R.id.guideLine, 7);
        sparseIntArray.put(R.id.headerDivider, 8);
        sparseIntArray.put(R.id.viewPager, 9);
        sparseIntArray.put(R.id.navigationView, 10);
        sparseIntArray.put(R.id.searchNavigation, 11);
    }

    @Override
    public final void executeBindings() {
        // Cleared under the lock before delegating, so a change the child flags during its rebind
        // is kept for the next pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.homeTabLayoutBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own mask is zero, so the answer rests on the tab
        // binding.
        return this.homeTabLayoutBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 2 instead of ORing, then also invalidates the child and
            // schedules a single rebind.
            this.dirtyFlags = 2;
        }
        this.homeTabLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Id 0 is the included tab binding, the only field watched here; other ids report no
        // change.
        if (i != 0) {
            return false;
        }
        return onChangeHomeTabLayout((HomeTabLayoutBinding) obj, i2);
    }

    private boolean onChangeHomeTabLayout(HomeTabLayoutBinding homeTabLayoutBinding, int i) {
        // Only property id 0 on the child marks this binding dirty; true means a rebind is wanted.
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
        // No variables exist in this layout, so every id is reported as handled and nothing is
        // kept.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes under the same lifecycle as this one.
        this.homeTabLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentNewsBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Slot 0 is the drawer root, slot 1 the constraint layout holding the include, slot 2 the tab
    // binding and slots 3 to 11 follow viewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, FragmentNewsBindingSw600dpImpl.includes, FragmentNewsBindingSw600dpImpl.viewsWithIds);
    AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[3];
    NbcDrawerLayout drawerLayout = (NbcDrawerLayout) bindings[0];
    Guideline guideline = (Guideline) bindings[7];
    View divider = (View) bindings[8];
    NavigationView navigationView = (NavigationView) bindings[10];
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
    FragmentContainerView menuContainer = (FragmentContainerView) bindings[11];
    HomeTabLayoutBinding homeTabLayout = (HomeTabLayoutBinding) bindings[2];
    NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[5];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[6];
    ViewPager2 viewPager = (ViewPager2) bindings[9];
    // This variant has no second coordinator, so that argument is null; the guideline and the two
    // fragment containers are mapped but not passed to the base.
    FragmentNewsBindingSw600dpImpl binding = new FragmentNewsBindingSw600dpImpl(component, view, appBarLayout, coordinatorLayout, null, drawerLayout, divider, navigationView, contentLayout, homeTabLayout, toolbar, viewPager);
    // All bits set first; invalidateAll below replaces them with 2.
    binding.dirtyFlags = -1L;
    // Clears the mapper's tags from the two tagged views once they are held in fields.
    binding.drawerLayout.setTag(null);
    binding.rootLayout.setTag(null);
    ViewDataBinding tabBinding = binding.homeTabLayoutBinding;
    // Making the include a contained binding ties its rebinds to this binding's.
    if (tabBinding != null) {
      binding.setContainedBinding(tabBinding);
    }
    // Attaches this binding to the root view so it can be looked up from there.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

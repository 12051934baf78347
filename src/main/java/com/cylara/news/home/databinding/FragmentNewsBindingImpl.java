/*
 * Binds the phone-width news screen layout. A static table tells the library's view mapper which
 * slot each view lands in, and create turns an inflated root into a binding over those slots. The
 * binding has no variables of its own: invalidateAll sets the dirty mask, a change on the included
 * tab-strip binding ORs a bit into it, and executeBindings clears it before running the child.
 * Every invalidation, pending-work query and lifecycle owner is passed on to that tab-strip
 * binding.
 */
package com.cylara.news.home.databinding;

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

public class FragmentNewsBindingImpl extends FragmentNewsBinding {
    /**
     * Six slots in all; the included tab layout sits inside the view in slot 1 and gets its own
     * binding in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots 3 to 5; slots 0 and 1 are found by their binding tags instead.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 marks a change reported by the included tab binding, 2 is the value invalidateAll
     * stores, and zero means nothing is pending.
     */
    public long dirtyFlags;

    public FragmentNewsBindingImpl(DataBindingComponent dataBindingComponent, View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, NbcDrawerLayout nbcDrawerLayout, View view2, NavigationView navigationView, ConstraintLayout constraintLayout, HomeTabLayoutBinding homeTabLayoutBinding, NbcMaterialToolbar nbcMaterialToolbar, ViewPager2 viewPager2) {
        super(dataBindingComponent, view, appBarLayout, coordinatorLayout, coordinatorLayout2, nbcDrawerLayout, view2, navigationView, constraintLayout, homeTabLayoutBinding, nbcMaterialToolbar, viewPager2);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"home_tab_layout"}, new int[]{2}, new int[]{R.layout.home_tab_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.headerDivider, 4);
        sparseIntArray.put(R.id.viewPager, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The mask is reset under the lock before the child runs, so a change flagged while
            // the child rebinds stays pending for the next pass.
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
        // With its own mask at zero, pending work can only come from the included tab binding.
        return this.homeTabLayoutBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits rather than ORing, then invalidates the child too and
            // schedules one rebind for both.
            this.dirtyFlags = 2;
        }
        this.homeTabLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 is the included tab binding; any other id reports no change.
        if (i != 0) {
            return false;
        }
        return onChangeHomeTabLayout((HomeTabLayoutBinding) obj, i2);
    }

    private boolean onChangeHomeTabLayout(HomeTabLayoutBinding homeTabLayoutBinding, int i) {
        // Only property id 0 on the child dirties this binding; returning true tells the caller a
        // rebind is needed.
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
        // The layout declares no variables, so every id is reported as handled without storing
        // anything.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The child gets the same owner so anything it observes follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.homeTabLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentNewsBindingImpl create(DataBindingComponent component, View view) {
    // Fills the six slots from the inflated tree: tagged views, the ids in viewsWithIds, and the
    // binding created for the include.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, FragmentNewsBindingImpl.includes, FragmentNewsBindingImpl.viewsWithIds);
    AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
    View divider = (View) bindings[4];
    HomeTabLayoutBinding homeTabLayout = (HomeTabLayoutBinding) bindings[2];
    NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[3];
    ViewPager2 viewPager = (ViewPager2) bindings[5];
    // This layout has no drawer, navigation view or content constraint layout, so those arguments
    // are null and the root coordinator in slot 0 goes in the second coordinator position.
    FragmentNewsBindingImpl binding = new FragmentNewsBindingImpl(component, view, appBarLayout, null, coordinatorLayout, null, divider, null, null, homeTabLayout, toolbar, viewPager);
    // Marks everything dirty; invalidateAll below then stores its own value of 2.
    binding.dirtyFlags = -1L;
    // Clears the mapper's tags from the tagged views now that fields hold them.
    binding.appBarLayout.setTag(null);
    binding.secondaryCoordinatorLayout.setTag(null);
    ViewDataBinding tabBinding = binding.homeTabLayoutBinding;
    // Registering the include as a contained binding lets it rebind along with this one.
    if (tabBinding != null) {
      binding.setContainedBinding(tabBinding);
    }
    // Tags the root with this binding so a later lookup on the root view returns it.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

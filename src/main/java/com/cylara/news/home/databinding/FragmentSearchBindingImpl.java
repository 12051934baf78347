/*
 * Builds and runs the search screen binding. The public constructor has the library's mapper walk
 * the inflated tree into nineteen slots, and the private one casts those slots into the base
 * fields, links the included search bar binding and tags the root. The only state is a dirty mask:
 * invalidateAll stores 2, a search bar change ORs in 1 and executeBindings clears it before
 * running the search bar binding. The lifecycle owner, invalidation and pending-work checks are
 * passed on to the search bar binding.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {
    /**
     * Nineteen slots; the search bar layout is included inside the view in slot 1, with its
     * binding in slot 2.
     */
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public FragmentSearchBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The mapped slot array exists only to feed the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, includes, viewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 8, 9 and 11 are mapped but kept in no field; slot 0 is the root layout.
        super(dataBindingComponent, view, (TextView) objArr[17], (ConstraintLayout) objArr[15], (ImageView) objArr[4], (TextView) objArr[18], (View) objArr[16], (View) objArr[5], (View) objArr[13], (NestedScrollView) objArr[7], (RecyclerView) objArr[12], (LayoutSearchBarBinding) objArr[2], (ConstraintLayout) objArr[0], (FrameLayout) objArr[6], (RecyclerView) objArr[14], (NbcMaterialToolbar) objArr[3], (RecyclerView) objArr[10]);
        // All bits set until invalidateAll below replaces them with 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[1]).setTag(null);
        LayoutSearchBarBinding layoutSearchBarBinding = this.searchBar;
        // A contained binding rebinds whenever this one does.
        if (layoutSearchBarBinding != null) {
            setContainedBinding(layoutSearchBarBinding);
        }
        // Tags left by the mapper are cleared from the tagged views, and the root is then tagged
        // with this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_search_bar"}, new int[]{2}, new int[]{R.layout.layout_search_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.closeButton, 4);
        sparseIntArray.put(R.id.headerDivider, 5);
        sparseIntArray.put(R.id.searchResultsContainer, 6);
        sparseIntArray.put(R.id.navigationView, 7);
        sparseIntArray.put(R.id.navigation, 8);
        sparseIntArray.put(R.id.trendingTitle, 9);
        sparseIntArray.put(R.id.trendingList, 10);
        sparseIntArray.put(R.id.sectionsTitle, 11);
        sparseIntArray.put(R.id.primaryNavigation, 12);
        sparseIntArray.put(R.id.navigation_divider, 13);
        sparseIntArray.put(R.id.secondaryNavigation, 14);
        sparseIntArray.put(R.id.bottomBarLayout, 15);
        sparseIntArray.put(R.id.divider, 16);
        sparseIntArray.put(R.id.appSettings, 17);
        sparseIntArray.put(R.id.customizeAlerts, 18);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Reset before the child runs, so anything the child flags during its own rebind is
            // not wiped.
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
        // Reached only with this mask at zero, so the search bar decides.
        return this.searchBar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, then invalidates the search bar and schedules one
            // rebind.
            this.dirtyFlags = 2;
        }
        this.searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Id 0 is the search bar binding, the single observed field.
        if (i != 0) {
            return false;
        }
        return onChangeSearchBar((LayoutSearchBarBinding) obj, i2);
    }

    private boolean onChangeSearchBar(LayoutSearchBarBinding layoutSearchBarBinding, int i) {
        // Only property id 0 on the search bar dirties this binding; true asks for a rebind.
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
        // The layout has no variables, so every id is reported as handled.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the search bar so its observers share this lifecycle.
        this.searchBar.setLifecycleOwner(lifecycleOwner);
    }
}

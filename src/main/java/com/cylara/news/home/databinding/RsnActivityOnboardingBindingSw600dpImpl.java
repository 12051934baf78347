/*
 * Same onboarding binding as the default variant, but built for the sw600dp layout resource. The
 * four views are mapped through the same ids and slots, and the pending-rebind flag is the only
 * state. A layout change that adds or moves an id in either variant must be mirrored in both
 * sViewsWithIds tables and both create methods.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class RsnActivityOnboardingBindingSw600dpImpl extends RsnActivityOnboardingBinding  {

    /**
     * Slot table for this variant: ViewPager2 1, indicator 2, button 3; the root ConstraintLayout
     * fills slot 0 from its own tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only zero or nonzero matters here: all ones after create, 0x1 after invalidateAll, 0 after a
     * binding pass.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.pageIndicator, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No expression is bound to any view, so a pass just drops the pending flag.
                this.mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing anything, since this layout variant carries no variables.
        return true;
    }

    public RsnActivityOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, MaterialButton button,
            ConstraintLayout layout, ArticlePageIndicator pageIndicator, ViewPager2 viewPager) {
        super(bindingComponent, root, button, layout, pageIndicator, viewPager);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static RsnActivityOnboardingBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Four slots: the root plus the three mapped ids; no included layouts are passed.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, RsnActivityOnboardingBindingSw600dpImpl.sViewsWithIds);
    MaterialButton nextButton = (MaterialButton) bindings[3];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[2];
    ViewPager2 viewPager = (ViewPager2) bindings[1];
    RsnActivityOnboardingBindingSw600dpImpl binding = new RsnActivityOnboardingBindingSw600dpImpl(component, view, nextButton, rootLayout, pageIndicator, viewPager);
    // All bits are set before the binding is tagged, so it counts as pending until the first
    // executeBindings runs.
    binding.mDirtyFlags = -1L;
    // The root's plain tag only served the mapping and is cleared before the binding is stored
    // under the dataBinding key.
    binding.layout.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    // Leaves 0x1 pending and requests the pass that clears it.
    binding.invalidateAll();
    return binding;
  }
}

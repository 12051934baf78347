/*
 * Concrete onboarding binding for the default layout variant. create maps the inflated tree into a
 * four-slot array, casts the slots to the superclass fields and stores the binding on the root.
 * The layout binds no variables, so mDirtyFlags only records that a rebind was requested, and
 * executeBindings clears it without touching any view.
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

public class RsnActivityOnboardingBindingImpl extends RsnActivityOnboardingBinding  {

    /**
     * Gives each child id its slot in the array mapBindings fills: ViewPager2 is 1, indicator 2
     * and button 3, while slot 0 is the tagged root that create reads back as the
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending: create sets it to all ones, invalidateAll sets it to 0x1
     * and executeBindings resets it to 0.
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
                // Nothing here is bound to data, so a binding pass only has to mark the binding
                // clean.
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
        // Every id is accepted and the value is dropped, because this binding keeps no variables.
        return true;
    }

    public RsnActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, MaterialButton button,
            ConstraintLayout layout, ArticlePageIndicator pageIndicator, ViewPager2 viewPager) {
        super(bindingComponent, root, button, layout, pageIndicator, viewPager);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static RsnActivityOnboardingBindingImpl create(DataBindingComponent component, View view) {
    // The 4 is the array size, the root plus the three ids in sViewsWithIds; the null means no
    // included layouts are mapped.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, RsnActivityOnboardingBindingImpl.sViewsWithIds);
    MaterialButton nextButton = (MaterialButton) bindings[3];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[2];
    ViewPager2 viewPager = (ViewPager2) bindings[1];
    RsnActivityOnboardingBindingImpl binding = new RsnActivityOnboardingBindingImpl(component, view, nextButton, rootLayout, pageIndicator, viewPager);
    // Setting every bit makes hasPendingBindings report true from the moment the binding exists
    // until its first executeBindings.
    binding.mDirtyFlags = -1L;
    // Clears the plain tag the mapper used to find this view, so only the keyed dataBinding tag
    // set next identifies the binding on the root.
    binding.layout.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    // Narrows the flags to 0x1 and schedules the pass that clears them.
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Builds the wider-layout version of the onboarding binding, which also has no bound values.
 * create maps the root and six id-bearing children into seven slots, including a view with
 * R.id.dummy. It passes six of them, plus one null, to the constructor and attaches the binding to
 * the root. The dirty flag only records a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cylara.news.core.ui.view.NbcShimmerView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ShimmerOnboardingBindingSw600dpImpl extends ShimmerOnboardingBinding {

    /**
     * Ids map to slots 1 to 6; slot 0 is the NbcShimmerView whose tag create clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding, 1);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.dummy, 5);
        sViewsWithIds.put(R.id.button, 6);
    }

    /**
     * Nonzero means a rebind is pending; reads and writes are guarded by this.
     */
    public long mDirtyFlags;

    public ShimmerOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, View firstView,
            View secondView, View thirdView, View fourthView, View fifthView, View sixthView) {
        super(bindingComponent, root, firstView, secondView, thirdView, fourthView, fifthView, sixthView);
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
  public static ShimmerOnboardingBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Asks for seven slots, indexes 0 to 6, where 6 is the highest index in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ShimmerOnboardingBindingSw600dpImpl.sViewsWithIds);
    View placeholder6 = (View) bindings[6];
    View placeholder3 = (View) bindings[3];
    View placeholder5 = (View) bindings[5];
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
    View placeholder4 = (View) bindings[4];
    View placeholder2 = (View) bindings[2];
    // Argument order is button (slot 6), description (3), dummy (5), null, subtitle (4), title
    // (2). The other onboarding binding puts null third and its slot-5 view fourth.
    ShimmerOnboardingBindingSw600dpImpl binding = new ShimmerOnboardingBindingSw600dpImpl(component, view, placeholder6, placeholder3, placeholder5, null, placeholder4, placeholder2);
    // invalidateAll below overwrites this with 0x1L before create returns.
    binding.mDirtyFlags = -1L;
    ((NbcShimmerView) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

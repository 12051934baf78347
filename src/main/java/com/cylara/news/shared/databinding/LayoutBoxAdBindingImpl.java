/*
 * Binds an ad box layout whose single mapped view is its RelativeLayout root; create maps it,
 * attaches the binding to the root and schedules a pass. The ad variable is type-checked but
 * drives no view, so a pass only clears the dirty flags.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.model.Ads;

public class LayoutBoxAdBindingImpl extends LayoutBoxAdBinding  {

    public LayoutBoxAdBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout adContainer) {
        super(bindingComponent, root, adContainer);
    }

    /**
     * Bit 0x2 makes hasPendingBindings report true until the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Id 1 returns true, and the cast throws ClassCastException for a value that is not an Ads;
     * other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // the ad data is accepted but not bound to any view
            Ads data = (Ads) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views to update; zeroing the flags ends the pending state.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutBoxAdBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // A single slot and no id map, so slot 0 holds the root and adContainer is the view passed in.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
    final LayoutBoxAdBindingImpl instance = new LayoutBoxAdBindingImpl(bindingComponent, view, (android.widget.RelativeLayout) bindings[0]);
    // Overwritten to 0x2 by invalidateAll below.
    instance.mDirtyFlags = -1L;
    instance.adContainer.setTag(null);
    // Ties the binding to the root view under the dataBinding tag id.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    instance.invalidateAll();
    return instance;
  }
}

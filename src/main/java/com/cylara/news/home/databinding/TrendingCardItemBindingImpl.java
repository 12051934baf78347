/*
 * Binds a layout with one TextView and nothing to write to it. create finds the view, attaches the
 * binding to the root and marks it dirty. executeBindings only clears the flag, after which
 * hasPendingBindings returns false.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TrendingCardItemBindingImpl extends TrendingCardItemBinding  {

    /**
     * Nonzero means a rebind is pending; reads and writes are guarded by this.
     */
    public long mDirtyFlags;

    public TrendingCardItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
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
        // Accepts any variable id as set without storing anything.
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
  public static TrendingCardItemBindingImpl create(DataBindingComponent component, View view) {
    // Asks for one slot with no id table; the single view in slot 0 becomes textView.
    TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    TrendingCardItemBindingImpl binding = new TrendingCardItemBindingImpl(component, view, titleText);
    binding.mDirtyFlags = -1L;
    binding.textView.setTag(null);
    // Links the root view to this binding through its R.id.dataBinding tag.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    // Replaces the -1 flags with 0x1 and requests a rebind, which only clears them.
    binding.invalidateAll();
    return binding;
  }
}

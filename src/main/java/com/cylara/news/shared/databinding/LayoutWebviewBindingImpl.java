/*
 * Implements the binding for a layout whose only view is a FrameLayout root and which has no
 * expressions to evaluate. It keeps dirty bits for the binding lifecycle, but executeBindings only
 * clears them. create maps the single view and queues a first pass.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.model.CustomHtml;

public class LayoutWebviewBindingImpl extends LayoutWebviewBinding  {

    public long mDirtyFlags;

    public LayoutWebviewBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout webviewContainer) {
        super(bindingComponent, root, webviewContainer);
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
            // Bit 0x2 marks a full invalidation, and it only makes hasPendingBindings report true
            // until the next pass clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Returns true for variable id 5 and false for any other id. A non-null value that is not a
     * CustomHtml throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // Accepted, but no expression in this layout reads it.
            CustomHtml customHtml = (CustomHtml) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Always returns false, because this binding registers no local fields that could change.
     */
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
  public static LayoutWebviewBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Uses one slot and no include or id tables; slot 0 is the root FrameLayout itself.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
    final LayoutWebviewBindingImpl instance = new LayoutWebviewBindingImpl(bindingComponent, view, (android.widget.FrameLayout) bindings[0]);
    instance.mDirtyFlags = -1L;
    instance.webviewContainer.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    instance.invalidateAll();
    return instance;
  }
}

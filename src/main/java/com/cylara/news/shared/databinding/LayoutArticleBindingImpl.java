/*
 * Binds an article layout whose only mapped view is its RelativeLayout root; create maps it, tags
 * the root with the binding and schedules a pass. The article variable is type-checked but drives
 * no view, so executeBindings only clears the dirty flags.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.model.Article;

public class LayoutArticleBindingImpl extends LayoutArticleBinding  {

    public LayoutArticleBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    /**
     * Bit 0x2 keeps hasPendingBindings true until executeBindings runs.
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
     * Id 3 returns true, with ClassCastException for a value that is not an Article; other ids
     * return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // the article is accepted but not bound to any view
            Article data = (Article) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as the base class was given no observed objects.
        return false;
    }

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
  public static LayoutArticleBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // One slot and no id map: slot 0 is the root, so rootLayout and view are the same object.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
    final LayoutArticleBindingImpl instance = new LayoutArticleBindingImpl(bindingComponent, view, (android.widget.RelativeLayout) bindings[0]);
    // Replaced by the 0x2 that invalidateAll sets below.
    instance.mDirtyFlags = -1L;
    instance.rootLayout.setTag(null);
    // Registers the binding on the root view under the dataBinding tag id.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    instance.invalidateAll();
    return instance;
  }
}

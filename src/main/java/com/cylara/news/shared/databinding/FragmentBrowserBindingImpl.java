/*
 * Concrete binding for the browser layout with no expressions to evaluate. It locates the three
 * ID'd views and the root when created, and its rebind only clears the dirty flags.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.browser.NbcWebView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentBrowserBindingImpl extends FragmentBrowserBinding {
  public long mDirtyFlags;

  /**
   * Gives each view ID its slot in the mapBindings array: toolbar 1, divider 2, web view 3; slot 0
   * holds the ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.toolbarDivider, 2);
      sViewsWithIds.put(R.id.web_view, 3);
  }

  public FragmentBrowserBindingImpl(DataBindingComponent bindingComponent, View root,
      NbcMaterialToolbar toolbar, View toolbarDivider, NbcWebView webView) {
    super(bindingComponent, root, toolbar, toolbarDivider, webView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the layout has no variables; any nonzero value reports pending
        // bindings.
        mDirtyFlags = 1l;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound from data, so a rebind only clears the flags that hasPendingBindings
    // checks.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentBrowserBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Four slots: the ConstraintLayout in slot 0, plus the three IDs registered in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, FragmentBrowserBindingImpl.sViewsWithIds);
    final FragmentBrowserBindingImpl instance = new FragmentBrowserBindingImpl(bindingComponent, view, (com.cylara.news.ui.view.NbcMaterialToolbar) bindings[1], (android.view.View) bindings[2], (com.cylara.news.browser.NbcWebView) bindings[3]);
    instance.mDirtyFlags = -1L;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    instance.setRootTag(view);
    instance.invalidateAll();
    return instance;
  }
}

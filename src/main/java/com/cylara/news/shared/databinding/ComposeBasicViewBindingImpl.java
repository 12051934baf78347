package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

/**
 * Has no variables, so the dirty flag only records whether a rebind was requested.
 */
public class ComposeBasicViewBindingImpl extends ComposeBasicViewBinding {
  public long mDirtyFlags;

  public ComposeBasicViewBindingImpl(DataBindingComponent bindingComponent, View root,
      ComposeView composeView) {
    super(bindingComponent, root, composeView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the whole "invalidate all" mask for this binding.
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
        // Reports every variable id as accepted, even though none is stored.
        return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so running the bindings only clears the flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static ComposeBasicViewBindingImpl create(DataBindingComponent bindingComponent, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
    final ComposeBasicViewBindingImpl instance = new ComposeBasicViewBindingImpl(bindingComponent, view, (androidx.compose.ui.platform.ComposeView) bindings[0]);
    // -1L sets every bit of the 64-bit flag word, so the instance starts with all of its
    // bindings marked.
    instance.mDirtyFlags = -1L;
    // The layout tag on a bound child is cleared once the child has been captured, so only
    // the root keeps a tag. The root's tag is read again by the check at the top.
    instance.composeView.setTag(null);
    // The instance is stored on the root under R.id.dataBinding, so the same view can be
    // traced back to it. Every single-root case does this before returning, except the
    // ones that call instance.setRootTag(view) instead.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    instance.invalidateAll();
    return instance;
  }
}

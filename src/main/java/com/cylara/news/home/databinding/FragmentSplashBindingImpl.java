/*
 * Binds the splash screen layout, which has no variables or includes. create maps three slots from
 * the inflated root, clears the root's tag, tags the root with the binding and schedules the first
 * bind. The dirty mask only moves between 1, set by invalidateAll, and 0, set by executeBindings.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.RetryView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots 1 and 2 come from ids; slot 0 is the tagged root.
        viewsWithIds.put(R.id.shimmer, 1);
        viewsWithIds.put(R.id.retry, 2);
    }

    public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, RetryView retry, FrameLayout shimmerContainer) {
        super(bindingComponent, root, retry, shimmerContainer);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, binding only clears the mask.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // No child bindings exist, so setting the bit and scheduling a rebind is all this
            // does.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields are registered, so no change leads to a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentSplashBindingImpl create(DataBindingComponent component, View view) {
    // Three slots and no includes; the root in slot 0 must be a ConstraintLayout for the cast
    // below.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FragmentSplashBindingImpl.viewsWithIds);
    RetryView retryView = (RetryView) bindings[2];
    FrameLayout frameLayout = (FrameLayout) bindings[1];
    FragmentSplashBindingImpl binding = new FragmentSplashBindingImpl(component, view, retryView, frameLayout);
    // All bits set; invalidateAll at the end replaces them with 1.
    binding.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

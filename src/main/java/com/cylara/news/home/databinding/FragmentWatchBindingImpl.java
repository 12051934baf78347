/*
 * Binds the watch layout, which has no expressions of its own and one included shimmer layout.
 * Every lifecycle call is mirrored onto the child binding: invalidateAll and setLifecycleOwner are
 * forwarded, and hasPendingBindings also reports the child's pending work. executeBindings clears
 * this binding's flags and then runs the child's pending bindings in the same pass. create maps
 * the views, registers the child as contained and starts with a full rebind.
 */
package com.cylara.news.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Fragment watch binding impl
 */
public class FragmentWatchBindingImpl extends FragmentWatchBinding {

    /**
     * Nine slots in total. setIncludes(1, ...) says the view in slot 1 holds a shimmer_fast
     * include whose binding is placed in slot 2.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[]{"shimmer_fast"},
                new int[]{2},
                new int[]{R.layout.shimmer_fast});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 3 to 8, after the root (0), the include host (1) and the
        // included binding (2).
        sViewsWithIds.put(R.id.fastLogo, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.player, 5);
        sViewsWithIds.put(R.id.leadVideo, 6);
        sViewsWithIds.put(R.id.composeView, 7);
        sViewsWithIds.put(R.id.retry, 8);
    }


    // bit 0: included shimmer binding changed, bit 1: full rebind requested
    public long mDirtyFlags;

    public FragmentWatchBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView,
            ThumbnailView leadVideo, ComposeView leadComposeView, FragmentContainerView playerContainer,
            RetryView retry, ShimmerFastBinding shimmerFast) {
        super(bindingComponent, root, composeView, leadVideo, leadComposeView, playerContainer, retry, shimmerFast);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full rebind also redraws the shimmer layout
        // and not only this one.
        shimmerFast.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind pending in the child counts as pending here, because executeBindings is what
        // runs it.
        if (shimmerFast.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included shimmer binding. Other ids cause no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeShimmerFast((com.cylara.news.home.databinding.ShimmerFastBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeShimmerFast(
            com.cylara.news.home.databinding.ShimmerFastBinding ShimmerFast, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                // Returning true tells the framework that this binding is now dirty and needs a
                // rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables. Every id is reported as set, but nothing is stored.
        return true;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the included layout observes with the same lifecycle as this one.
        shimmerFast.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // There are no expressions here, so a bind only clears the flags and then executes the
        // child's pending bindings.
        executeBindingsOn(shimmerFast);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentWatchBindingImpl create(DataBindingComponent component, View view) {
    // Passes sIncludes, so the included layout in slot 1 is inflated into a binding stored in slot
    // 2.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, FragmentWatchBindingImpl.sIncludes, FragmentWatchBindingImpl.sViewsWithIds);
    ComposeView composeView = (ComposeView) bindings[7];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[3];
    Guideline guideline = (Guideline) bindings[4];
    ComposeView contentComposeView = (ComposeView) bindings[6];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
    RetryView retryView = (RetryView) bindings[8];
    ShimmerFastBinding shimmerFast = (ShimmerFastBinding) bindings[2];
    // Slot 7 becomes composeView, slot 3 leadVideo, slot 6 leadComposeView, slot 5
    // playerContainer, slot 8 retry and slot 2 shimmerFast, matching the base constructor's
    // parameter order.
    FragmentWatchBindingImpl binding = new FragmentWatchBindingImpl(component, view, composeView, thumbnailView, contentComposeView, fragmentContainer, retryView, shimmerFast);
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    ViewDataBinding shimmerBinding = binding.shimmerFast;
    if (shimmerBinding != null) {
      // Registers the shimmer binding as contained in this one, tying it to this binding's rebinds
      // and lifecycle.
      binding.setContainedBinding(shimmerBinding);
    }
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Builds the video-hub binding directly from a root view. The public constructor maps six slots by
 * tag and ID, and the private one unpacks them into the base fields. When slot 2 holds an included
 * layout, both title views must exist inside it, or construction fails with a NullPointerException
 * naming the ID that was checked last. The binding has no variables: invalidateAll() sets one
 * dirty bit and executeBindings() only clears it.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentVideoHubBindingImpl extends FragmentVideoHubBinding {

    public static final SparseIntArray videoHubViewIndexes;

    static {
        videoHubViewIndexes = new SparseIntArray();
        videoHubViewIndexes.put(R.id.swipeRefreshLayout, 3);
        videoHubViewIndexes.put(R.id.list, 4);
        videoHubViewIndexes.put(R.id.retry, 5);
    }

    public final FrameLayout rootFrame;
    /**
     * This starts at -1 (all bits set), so the binding reports pending work until the first executeBindings() or
     * invalidateAll().
     */
    public long dirtyFlags = -1L;

    public FragmentVideoHubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Chaining through a private constructor lets the mapped array be computed before super()
        // and still be used after it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6
            , null, videoHubViewIndexes));
    }

    private FragmentVideoHubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[4], (RetryView) bindings[5],
            (NbcShimmerView) bindings[1], (SwipeRefreshLayout) bindings[3]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Slot 2 is null when the layout has no include, and the title checks are then skipped.
        Object included = bindings[2];
        if (included != null) {
            // the included layout must hold both title views
            View includedView = (View) included;
            // missingId holds the ID checked last. For example, with title1 present and title2
            // absent it ends as title2, and the message names title2.
            int missingId = R.id.title1;
            if (ViewBindings.findChildViewById(includedView, R.id.title1) != null) {
                missingId = R.id.title2;
                if (ViewBindings.findChildViewById(includedView, R.id.title2) != null) {
                    // The cast throws ClassCastException if the included root is not a
                    // LinearLayout.
                    LinearLayout includedLayout = (LinearLayout) includedView;
                    this.shimmer.setTag(null);
                    this.setRootTag(root);
                    // The initial rebind is requested only after the root is tagged by setRootTag().
                    this.invalidateAll();
                    return;
                }
            }
            String resourceName = includedView.getResources().getResourceName(missingId);
            // getResourceName() turns the numeric ID into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.shimmer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}

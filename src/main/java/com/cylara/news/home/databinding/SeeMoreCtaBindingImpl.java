/*
 * Makes the whole see-more row a click target that passes the current VideoCarouselCta to the
 * item-click listener. The constructor maps the layout, tags the root with the binding and queues
 * a first bind. executeBindings attaches mCallback1 to the root only on a full rebind, because the
 * listener and cta are read from their fields when the click happens, not at bind time.
 * setVariable stores either variable and schedules a pass that touches no view when only its own
 * bit is set.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.news.ui.model.VideoCarouselCta;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class SeeMoreCtaBindingImpl extends SeeMoreCtaBinding implements OnClickListener.Listener {

    /**
     * The two child ids get slots 1 and 2; the root takes slot 0 from its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty flags: 0x1L listener, 0x2L cta, 0x4L full rebind
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.moreVideos, 1);
        sViewsWithIds.put(R.id.seeMore, 2);
    }

    public SeeMoreCtaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SeeMoreCtaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            );
        // the child views are only type-checked, not kept
        ImageView moreVideos = (ImageView) bindings[1];
        TextView seeMore = (TextView) bindings[2];
        // Clears the root's plain tag, which held its binding index during mapping.
        this.root.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only 0x4, set by invalidateAll, reaches this; a listener (0x1) or cta (0x2) change
        // leaves the attached relay as it is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        NewsFeedAdapter.OnItemClickListener listener = mListener;
        VideoCarouselCta cta = mCta;
        if (listener != null) {
            // A tap before any listener is set is ignored; the cta handed on may still be null.
            listener.onItemClick(cta);
        }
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
            // Any other pending bits are dropped, and executeBindings only ever checks 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11 :
                this.mListener = (NewsFeedAdapter.OnItemClickListener) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(11);
                // With only 0x1 or 0x2 set, the scheduled pass changes nothing on screen.
                requestRebind();
                return true;
            case 23 :
                this.mCta = (VideoCarouselCta) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(23);
                requestRebind();
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

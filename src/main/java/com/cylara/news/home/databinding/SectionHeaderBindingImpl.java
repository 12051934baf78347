/*
 * Binds a SectionHeader to the header row and routes container clicks to the item-click listener.
 * setVariable stores the header or listener, ORs in a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and, when the header or
 * full-rebind bit is set, derives the title, whether the row is clickable and which header line
 * shows. Clicks reach _internalCallbackOnClick through mCallback1, which reads the fields at click
 * time, so a new listener needs no view update.
 */
package com.cylara.news.home.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.news.ui.atoms.HeaderLineView;
import com.cylara.news.news.ui.model.SectionHeader;
import com.cylara.news.utils.MarketUtils;

public class SectionHeaderBindingImpl extends SectionHeaderBinding implements OnClickListener.Listener {

    // Dirty flags: 0x1L listener, 0x2L header, 0x4L full rebind
    public long mDirtyFlags = -1L;
    /**
     * Single click relay with source id 1, made once in the constructor so every bind hands the
     * same instance to the container.
     */
    public final OnClickListener mCallback1;

    public SectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Without an id table, mapBindings finds all five views by their binding tags; slot 0 is
        // the root container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private SectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HeaderLineView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (HeaderLineView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Each view's plain tag held its binding index during mapping; it is cleared once the
        // fields are set.
        this.headerLine.setTag(null);
        this.container.setTag(null);
        this.secondHeaderLine.setTag(null);
        this.title.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // The first bind is requested with only the full-rebind bit 0x4, which executeBindings
        // treats like a header change.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SectionHeader header = mHeader;
        // The mask 0x6 keeps the header bit 0x2 and the full-rebind bit 0x4. A listener-only
        // change (0x1) gives 0 here and skips every view update.
        long headerDirty = dirtyFlags & 0x6L;
        boolean headerLineVisible = false;
        boolean hasUriScheme;
        boolean secondHeaderLineVisible;
        String headerTitle;
        if (headerDirty != 0) {
            if (header != null) {
                headerTitle = header.getTitle();
                boolean rsnMarket = MarketUtils.Companion.isRsnMarket();
                String headerUri = header.getUri();
                if (headerUri.length() > 0) {
                    String scheme = Uri.parse(headerUri).getScheme();
                    if (scheme != null && scheme.length() != 0) {
                        headerLineVisible = true;
                    }
                }
                // The same local is reused: its link result moves into hasUriScheme, and it then
                // carries the market check's result.
                hasUriScheme = headerLineVisible;
                headerLineVisible = rsnMarket;
            } else {
                headerTitle = null;
                hasUriScheme = false;
            }
            // For a null header the local is still false, so the second line hides, the first
            // shows, the title is cleared and clicks are turned off.
            secondHeaderLineVisible = headerLineVisible;
            // the first header line shows outside RSN markets, the second one inside
            headerLineVisible = !headerLineVisible;
        } else {
            secondHeaderLineVisible = false;
            headerTitle = null;
            hasUriScheme = false;
        }
        if (headerDirty != 0) {
            BindingAdapterKt.setVisible(this.headerLine, headerLineVisible);
            // The third argument sets clickability, so only a header whose URI has a scheme reacts
            // to taps.
            ViewBindingAdapter.setOnClick(this.container, mCallback1, hasUriScheme);
            BindingAdapterKt.setVisible(this.secondHeaderLine, secondHeaderLineVisible);
            TextViewBindingAdapter.setText(this.title, headerTitle);
            // The action view follows the same link test, so it shows exactly when the container
            // is clickable.
            BindingAdapterKt.setVisible(this.actionView, hasUriScheme);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        NewsFeedAdapter.OnItemClickListener listener = mListener;
        SectionHeader header = mHeader;
        // A tap before a listener is set does nothing. The header handed on may still be null if
        // none was set.
        if (listener != null) {
            listener.onItemClick(header);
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
            // Assigning instead of OR-ing drops any pending listener or header bits; the 0x4 bit
            // alone still makes executeBindings refresh every view.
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
                // A listener change alone schedules a pass that leaves every view unchanged,
                // because 0x1 falls outside the 0x6 mask.
                requestRebind();
                return true;
            case 16 :
                this.mHeader = (SectionHeader) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(16);
                requestRebind();
                return true;
        }
        // Returning false for any other id tells the caller this binding has no variable with that
        // id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

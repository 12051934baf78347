/*
 * Binds a SectionHeader's title into a header layout whose root view is itself the title TextView.
 * setVariable with id 16 stores the header, sets dirty bit 0 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and then sets the text. The
 * constructor maps the root itself, clears its tag, registers the binding on the root and requests
 * the first full bind, so no separate create step is needed.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.news.ui.model.SectionHeader;

/**
 * Latest header binding impl
 */
public class LatestHeaderBindingImpl extends LatestHeaderBinding {


    // bit 0: section header changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    /**
     * The layout's only bound view, which is also the root.
     */
    public final TextView title;

    /**
     * Latest header binding impl
     *
     * @param bindingComponent binding component
     * @param root             root
     */
    public LatestHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, so only the root lands in slot 0, and it becomes the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LatestHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable objects are tracked.
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[0];
        // Clears the binding tag that mapping used, so it is not left on the view.
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's -1 with the full-rebind bit 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 16 is the header variable. Any other id stores nothing and returns false.
        if (16 == variableId) {
            // Stored before the dirty bit is set, so the scheduled bind always reads the new
            // header.
            this.sectionHeader = (SectionHeader) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a header set during the bind sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety 'sectionHeader'
        String sectionHeaderTitle = null;
        SectionHeader sectionHeader = this.sectionHeader;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null header leaves the title text null, so the view shows empty text.
            if (sectionHeader != null) {
                sectionHeaderTitle = sectionHeader.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, sectionHeaderTitle);
        }
    }
}

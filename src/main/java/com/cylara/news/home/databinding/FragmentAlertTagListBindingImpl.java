/*
 * Concrete binding for the alert tag list layout, which binds no data: the constructor maps four
 * views, clears the root's mapping tag, tags the root with this binding and schedules one pass,
 * and that pass only resets the dirty flags.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentAlertTagListBindingImpl extends FragmentAlertTagListBinding {

    /**
     * Non-root views by id: toolbar in slot 1, divider in 2, the view under the list id in 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarDivider, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public FragmentAlertTagListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 4 slots, with the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentAlertTagListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as the composeView field and slot 1 as the toolbar; a cast throws if
        // the layout's views have other types.
        super(bindingComponent, root, (ComposeView) bindings[3], (NbcMaterialToolbar) bindings[1], (View) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Bit 1 marks a pending pass even though the pass binds nothing.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts and ignores any variable id by returning true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions; resetting to 0 ends the pending state.
            mDirtyFlags = 0;
            return;
        }
    }
}

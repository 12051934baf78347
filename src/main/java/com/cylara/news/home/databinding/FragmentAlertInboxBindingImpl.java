/*
 * Concrete binding for the alert inbox layout, which has no variables or expressions. The create
 * factory maps the five views, builds the binding, tags the root and schedules one pass, and each
 * pass only clears the dirty flags. Any variable passed to setVariable is accepted and ignored.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentAlertInboxBindingImpl extends FragmentAlertInboxBinding {

    /**
     * Ids of the four views below the root, mapped to slots 1 to 4; slot 0 is the root itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0; create sets it to all bits before invalidateAll narrows it to bit 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.img_alert, 2);
        sViewsWithIds.put(R.id.alert_text, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    public FragmentAlertInboxBindingImpl(DataBindingComponent bindingComponent, View root, Group group, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Only forwards the views; the mapping, root tag and first invalidation happen in create,
        // so constructing the binding directly skips them.
        super(bindingComponent, root, group, recyclerView, swipeRefreshLayout);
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
        // Returns true for any id, so every variable looks accepted though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, clearing the flags is the whole pass and makes
            // hasPendingBindings false again.
            mDirtyFlags = 0;
            return;
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentAlertInboxBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentAlertInboxBindingImpl.sViewsWithIds);
    TextView messageText = (TextView) bindings[3];
    // The Group found under the empty_view id is the one passed on as alertGroup.
    Group emptyGroup = (Group) bindings[4];
    ImageView imageView = (ImageView) bindings[2];
    RecyclerView recyclerView = (RecyclerView) bindings[1];
    // Slot 0 is the root, which must be a SwipeRefreshLayout for this cast to succeed.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
    FragmentAlertInboxBindingImpl binding = new FragmentAlertInboxBindingImpl(component, view, emptyGroup, recyclerView, swipeRefreshLayout);
    // Overwritten right away by invalidateAll, which sets bit 1.
    binding.mDirtyFlags = -1L;
    binding.refreshLayout.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

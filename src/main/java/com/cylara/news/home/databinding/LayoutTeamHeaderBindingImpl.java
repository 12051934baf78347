/*
 * Team header binding. create maps three slots, the ConstraintLayout root at 0 and the thumbnail
 * and title found by id, but keeps none of them on the binding, which has no view fields. With no
 * expressions or variables, executeBindings only clears the flag and setVariable reports success
 * for any id.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import android.util.SparseIntArray;
import android.view.View;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutTeamHeaderBindingImpl extends LayoutTeamHeaderBinding {

    /**
     * Assigns the image and title ids to slots 1 and 2 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.title, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    public LayoutTeamHeaderBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutTeamHeaderBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutTeamHeaderBindingImpl.sViewsWithIds);
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    TextView nameText = (TextView) bindings[2];
    // Zero local fields are passed, so nothing is observed for changes.
    LayoutTeamHeaderBindingImpl binding = new LayoutTeamHeaderBindingImpl(component, view, 0);
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding on the root so the view can be mapped back to it; invalidateAll then
    // leaves flag 0x1 pending.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Builds the accordion binding over one or more root views. mapRoots collects their views into a
 * five-slot array, and the private constructor hands those slots to the base class, clears the
 * view tags and points each root's dataBinding tag at this binding. It binds no variables, so the
 * dirty flag only records that a rebind was asked for: invalidateAll() sets it and
 * executeBindings() clears it.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NestedScrollableHost;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutUpNextAccordionViewBindingImpl extends LayoutUpNextAccordionViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list's id fills slot 4, the last of the five slots that mapRoots asks for.
        sViewsWithIds.put(R.id.upNextList, 4);
    }

    public long mDirtyFlags = -1L;


  /**
   * Maps the roots first, so that the private constructor receives the filled array together with
   * the roots.
   */
  public LayoutUpNextAccordionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapRoots(bindingComponent, roots));
  }
  private LayoutUpNextAccordionViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order differs from parameter order: slot 0 is the header title, 1 the scroll host, 2
    // the container, 3 the icon and 4 the list.
    super(bindingComponent, roots[0], (View) bindings[2], (ImageView) bindings[3], (NestedScrollableHost) bindings[1], (TextView) bindings[0], (RecyclerView) bindings[4]
        );
    this.accordionContainer.setTag(null);
    this.expandIcon.setTag(null);
    this.nestedScrollHost.setTag(null);
    this.headerTitle.setTag(null);
        // Every root gets the tag, so a binding lookup from any of them returns this same
        // instance.
        for (View r : roots) {
            r.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
  }

    // Collects the views of all roots into a single bindings array.
    private static Object[] mapRoots(DataBindingComponent bindingComponent, View[] roots) {
        SparseIntArray viewsWithIds = sViewsWithIds;
        return ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, viewsWithIds);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

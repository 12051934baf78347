/*
 * Concrete binding for the gallery layout. mapBindings walks the inflated root and places each
 * view listed in the static table into an 8-slot array, slot 0 being the root, and the private
 * constructor casts the entries the parent needs into its fields. The dirty flag only tracks
 * whether a rebind is pending, because the layout has no bound variables.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentGalleryBindingImpl extends FragmentGalleryBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids reach fields by slot: R.id.text_page_count (4) becomes pageCountText, R.id.img_share (6)
    // shareImageButton and R.id.retry (7) retryView.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.pageIndicator, 2);
    sViewsWithIds.put(R.id.galleryViewPager, 3);
    sViewsWithIds.put(R.id.text_page_count, 4);
    sViewsWithIds.put(R.id.img_full_screen, 5);
    sViewsWithIds.put(R.id.img_share, 6);
    sViewsWithIds.put(R.id.retry, 7);
  }

  public FragmentGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 must stay larger than the highest slot, 7, or mapBindings has no array position for that
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor: slot 3 pager, 6 share button, 2 indicator, 7
    // retry, 4 page count, 1 toolbar.
    super(bindingComponent, root
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator) bindings[2]
        , (com.cylara.news.core.ui.view.RetryView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (com.cylara.news.ui.view.NbcMaterialToolbar) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view, then invalidateAll marks it dirty so a rebind is
    // scheduled.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the bits ends the pending rebind; no view is changed.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

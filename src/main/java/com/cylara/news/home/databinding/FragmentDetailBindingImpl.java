/*
 * Concrete binding for the article detail layout. The static table gives each view id a slot,
 * mapBindings fills a 13-entry array with the root at slot 0, and the private constructor casts
 * the entries into the parent's fields. The dirty-flag methods form a bare rebind cycle:
 * invalidateAll sets one bit, hasPendingBindings reports it and executeBindings clears it, since
 * the layout binds no values.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Several ids differ from their field names: R.id.loading feeds loadingIndicator, R.id.share
    // shareButton, R.id.save saveButton, R.id.resetSize resetSizeButton and R.id.retry retryView.
    sViewsWithIds.put(R.id.articleHeader, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.pullIndicator, 3);
    sViewsWithIds.put(R.id.pageIndicator, 4);
    sViewsWithIds.put(R.id.loading, 5);
    sViewsWithIds.put(R.id.headerDivider, 6);
    sViewsWithIds.put(R.id.articleViewPager, 7);
    sViewsWithIds.put(R.id.articleBottomView, 8);
    sViewsWithIds.put(R.id.share, 9);
    sViewsWithIds.put(R.id.save, 10);
    sViewsWithIds.put(R.id.resetSize, 11);
    sViewsWithIds.put(R.id.retry, 12);
  }

  public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the slot count: the root at 0 plus the twelve mapped ids in slots 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the view types in the layout; slot 8 comes first only because the parent
    // constructor lists articleBottomView first.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[6]
        , (android.widget.ProgressBar) bindings[5]
        , (com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator) bindings[4]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (com.cylara.news.core.ui.view.RetryView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after setRootTag so the binding is already attached to the root when the first rebind
    // is requested.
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
      // Clearing the bits is the whole rebind here; no view is changed.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

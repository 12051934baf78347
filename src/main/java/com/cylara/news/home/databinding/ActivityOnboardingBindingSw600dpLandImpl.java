package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Wide-screen landscape variant, using the same slot layout as the sw600dp variant.
 */
public class ActivityOnboardingBindingSw600dpLandImpl extends ActivityOnboardingBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.dummy, 2);
    sViewsWithIds.put(R.id.pageIndicator, 3);
    sViewsWithIds.put(R.id.button, 4);
  }

  public long mDirtyFlags;

  public ActivityOnboardingBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root,
      MaterialButton button, View dummyView, ConstraintLayout rootLayout,
      ArticlePageIndicator pageIndicator, ViewPager2 viewPager) {
    super(bindingComponent, root, button, dummyView, rootLayout, pageIndicator, viewPager);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

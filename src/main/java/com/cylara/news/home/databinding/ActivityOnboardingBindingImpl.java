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
 * Default layout: maps the pager, indicator and button into slots 1 to 3, with no dummy view.
 */
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.pageIndicator, 2);
    sViewsWithIds.put(R.id.button, 3);
  }

  public long mDirtyFlags;

  public ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root,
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
    // The onboarding layout declares no variables, so every id is accepted.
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

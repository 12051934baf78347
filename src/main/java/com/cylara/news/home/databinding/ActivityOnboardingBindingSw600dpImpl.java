/*
 * Concrete binding for the Sw600dp onboarding layout variant, which adds a view with id dummy.
 * create has mapBindings fill five slots: the root layout in slot 0, and the pager, dummy view,
 * page indicator and button in slots 1 to 4, placed by sViewsWithIds. The dummy view becomes
 * dummyView, so that field is non-null here. No variables are bound. So setVariable returns true
 * for any id and executeBindings only clears mDirtyFlags.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ActivityOnboardingBindingSw600dpImpl extends ActivityOnboardingBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewPager, 1);
    // Giving R.id.dummy slot 2 moves the indicator and button to slots 3 and 4. The indexes read
    // in create therefore differ from the default variant's.
    sViewsWithIds.put(R.id.dummy, 2);
    sViewsWithIds.put(R.id.pageIndicator, 3);
    sViewsWithIds.put(R.id.button, 4);
  }

  public long mDirtyFlags;

  public ActivityOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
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

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static ActivityOnboardingBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Five slots means the root plus four views found by id; an extra id would need a larger count
    // here and a matching index below.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ActivityOnboardingBindingSw600dpImpl.sViewsWithIds);
    MaterialButton nextButton = (MaterialButton) bindings[4];
    View divider = (View) bindings[2];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[3];
    ViewPager2 viewPager = (ViewPager2) bindings[1];
    ActivityOnboardingBindingSw600dpImpl binding = new ActivityOnboardingBindingSw600dpImpl(component, view, nextButton, divider, rootLayout, pageIndicator, viewPager);
    // Setting every bit is replaced at once by invalidateAll, which leaves 0x1 set and requests a
    // rebind.
    binding.mDirtyFlags = -1L;
    binding.rootLayout.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

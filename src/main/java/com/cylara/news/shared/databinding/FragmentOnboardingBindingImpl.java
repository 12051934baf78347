/*
 * Binds an OnBoardingViewModel to the onboarding screen's text, image and visibility. setViewModel
 * registers the model in observable slot 0 and marks it dirty, and a whole-object change reported
 * through onFieldChange does the same. executeBindings then reads the title, button label, current
 * page and subtitle once and pushes them to the views. The subtitle decides whether the image or
 * the list and subtitle are shown.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.OnBoardingViewModel;
import com.cylara.news.core.binding.BindingAdapterKt;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {
  /**
   * Bit 0x1 marks the view model as changed and bit 0x2 a full invalidation; executeBindings acts
   * when either is set.
   */
  public long mDirtyFlags;

  public FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView bodyText, View divider, AppCompatImageView imageView, RecyclerView recyclerView,
      ConstraintLayout layout, TextView subtitleText, TextView titleText) {
    super(bindingComponent, root, bodyText, divider, imageView, recyclerView, layout, subtitleText, titleText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2l;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the only observed field, so any other slot id is ignored and reports no change.
      switch (localFieldId) {
        case 0: 
          return onChangeViewModel((OnBoardingViewModel) object, fieldId);
      }
    return false;
  }
  private boolean onChangeViewModel(OnBoardingViewModel ViewModel, int fieldId) {
      // Only a change of the whole observable marks the view model dirty
      if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
      }
    return false;
  }

  public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Only ID 24 is accepted, and it goes through setViewModel so the model is also registered for
    // observation; other IDs return false.
    if (24 == variableId) {
      setViewModel((OnBoardingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(OnBoardingViewModel viewModel) {
    // Registering slot 0 stops observing the previous model and starts observing the new one, so
    // changes to a replaced model no longer trigger rebinds.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock lets a change made during this pass set new bits
    // for the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelButtonLabel = null;
    String viewModelTitle = null;
    int viewModelCurrentPage = 0;
    boolean imageViewVisibilityCalculatedVisibility = false;
    boolean viewModelSubtitleNotEmpty = false;
    String viewModelSubtitle = null;
    OnBoardingViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getButtonLabel()
                viewModelButtonLabel = viewModel.getButtonLabel();
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getCurrentPage()
                viewModelCurrentPage = viewModel.getCurrentPage();
                // read viewModel.getSubtitle().length() > 0
                viewModelSubtitleNotEmpty = viewModel.getSubtitle().length() > 0;
                // read viewModel.getSubtitle()
                viewModelSubtitle = viewModel.getSubtitle();
            }

        // A null view model leaves every value at its default, so the image is shown and the list
        // and subtitle are hidden. Likewise a subtitle of length 0 gives notEmpty false and shows
        // the image, while any non-empty subtitle hides the image and shows both.
        imageViewVisibilityCalculatedVisibility = !viewModelSubtitleNotEmpty;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.bodyText, viewModelTitle);
        this.imageView.setImageResource(viewModelCurrentPage);
        BindingAdapterKt.setVisible(this.imageView, imageViewVisibilityCalculatedVisibility);
        BindingAdapterKt.setVisible(this.recyclerView, viewModelSubtitleNotEmpty);
        TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        BindingAdapterKt.setVisible(this.subtitleText, viewModelSubtitleNotEmpty);
        TextViewBindingAdapter.setText(this.titleText, viewModelButtonLabel);
    }
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentOnboardingBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Six slots, 0 to 5: the ConstraintLayout, then titleText, bodyText, subtitleText, the
    // RecyclerView and the image view.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null);
    // No slot holds the divider, so null is passed and that field stays null for bindings made
    // here.
    final FragmentOnboardingBindingImpl instance = new FragmentOnboardingBindingImpl(bindingComponent, view, (android.widget.TextView) bindings[2], null, (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
    // invalidateAll below overwrites this with 2, so the first rebind runs on the invalidation bit
    // alone, which still passes the 0x3 mask.
    instance.mDirtyFlags = -1L;
    // Every view captured from the bindings array has its tag cleared, so the order of
    // these calls does not matter. They must still run before invalidateAll() is called.
    instance.titleText.setTag(null);
    instance.imageView.setTag(null);
    instance.recyclerView.setTag(null);
    instance.layout.setTag(null);
    instance.subtitleText.setTag(null);
    instance.bodyText.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    instance.invalidateAll();
    return instance;
  }
}

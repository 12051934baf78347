/*
 * Concrete binding for one gallery slide layout. Its views come from the static create method,
 * which maps the root into a five-slot array, casts the entries into the parent's fields and
 * finishes set-up on the new instance. It accepts one variable id, 17, typed as Slide, and tracks
 * pending rebinds in mDirtyFlags, which invalidateAll sets to 0x2 and executeBindings clears.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.ExpandableTextView;
import com.cylara.news.network.model.Slide;
import com.cylara.news.ui.view.ZoomableImageView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentGalleryDetailBindingImpl extends FragmentGalleryDetailBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots: R.id.img_map is 1 and becomes slideImageView, R.id.text_title 2 titleText,
    // R.id.text_description 3 descriptionText and R.id.text_photo_credit 4 photoCreditText.
    sViewsWithIds.put(R.id.img_map, 1);
    sViewsWithIds.put(R.id.text_title, 2);
    sViewsWithIds.put(R.id.text_description, 3);
    sViewsWithIds.put(R.id.text_photo_credit, 4);
  }

  public FragmentGalleryDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      ConstraintLayout rootLayout, ZoomableImageView slideImageView,
      ExpandableTextView descriptionText, TextView titleText, TextView photoCreditText) {
    super(bindingComponent, root, rootLayout, slideImageView, descriptionText, titleText, photoCreditText);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so it also replaces the all-ones value that create sets first.
        mDirtyFlags = 0x2L;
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
    // Only id 17 is reported as set; any other id returns false, which setVariable callers read as
    // the layout having no such variable.
    switch (variableId) {
      case 17 : {
        variableSet = true;
          // A non-null value that is not a Slide throws ClassCastException; null passes the cast.
          Slide slide = (Slide) variable;
        break;
      }
      default: {
        variableSet = false;
      }
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentGalleryDetailBindingImpl create(DataBindingComponent component, View view) {
    // Slot count 5 covers the root at 0 plus slots 1 to 4; no include table is passed.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentGalleryDetailBindingImpl.sViewsWithIds);
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ZoomableImageView zoomableImage = (ZoomableImageView) bindings[1];
    ExpandableTextView captionText = (ExpandableTextView) bindings[3];
    TextView creditText = (TextView) bindings[4];
    TextView titleText = (TextView) bindings[2];
    // Arguments follow the constructor order: root, image (slot 1), description (slot 3), title
    // (slot 2), credit (slot 4).
    FragmentGalleryDetailBindingImpl binding = new FragmentGalleryDetailBindingImpl(component, view, rootLayout, zoomableImage, captionText, titleText, creditText);
    binding.mDirtyFlags = -1L;
    // Clears the root's tag before setRootTag attaches this binding to the same view;
    // invalidateAll then schedules the first rebind.
    binding.rootLayout.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Binds an in-app message Card to a variant layout with a title, a body and two buttons. setCard,
 * or setVariable with id 4, stores the card, sets dirty bit 0 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, copies the card's four strings
 * into the views, and hides each view whose string is empty. create passes null for rootLayout, so
 * that field is null on bindings built here.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.cylara.news.firebase.inAppMessage.Card;

/**
 * Layout firebase inapp card binding sw 600 dp impl
 */
public class LayoutFirebaseInappCardBindingSw600dpImpl extends LayoutFirebaseInappCardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 5 to 7, one fewer than the other variant, so create sizes the
        // array at 8.
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.closeIcon, 7);
    }


    // bit 0: card changed, bit 1: full rebind requested
    public long mDirtyFlags;

    public LayoutFirebaseInappCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, ImageView indicator,
            View rootLayout, MaterialButton startButton, MaterialButton endButton, TextView subtitle, TextView title) {
        super(bindingComponent, root, indicator, rootLayout, startButton, endButton, subtitle, title);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit. executeBindings tests it together with the card bit
            // through mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the card variable. Any other id stores nothing and returns false.
        if (4 == variableId) {
            setCard((com.cylara.news.firebase.inAppMessage.Card) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCard(com.cylara.news.firebase.inAppMessage.Card Card) {
        // The field is written before the dirty bit, so the scheduled bind reads the new card.
        this.card = Card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a card set mid-bind schedules another pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety 'card'
        String cardHeadline = null;
        String cardStartLabel = null;
        int startButtonVisibility = 0;
        int subtitleVisibility = 0;
        int endButtonVisibility = 0;
        String cardBody = null;
        String cardEndLabel = null;
        int titleVisibility = 0;
        com.cylara.news.firebase.inAppMessage.Card card = this.card;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null card leaves the texts null and the visibilities 0, which is View.VISIBLE, so
            // the views show empty.
            if (card != null) {
                cardHeadline = card.headline;
                cardStartLabel = card.startLabel;
                // All four card strings must be non-null here. An empty string hides its view: a
                // body of "" gives length 0, so the subtitle is GONE.
                startButtonVisibility = (((cardStartLabel).length() > 0) ? View.VISIBLE : View.GONE);
                subtitleVisibility = (((card.body).length() > 0) ? View.VISIBLE : View.GONE);
                endButtonVisibility = (((card.endLabel).length() > 0) ? View.VISIBLE : View.GONE);
                cardBody = card.body;
                cardEndLabel = card.endLabel;
                titleVisibility = (((card.headline).length() > 0) ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Texts are set even on hidden views, so each view always holds the current card's
            // value.
            TextViewBindingAdapter.setText(this.startButton, cardStartLabel);
            this.startButton.setVisibility(startButtonVisibility);
            TextViewBindingAdapter.setText(this.endButton, cardEndLabel);
            this.endButton.setVisibility(endButtonVisibility);
            TextViewBindingAdapter.setText(this.subtitle, cardBody);
            this.subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.title, cardHeadline);
            this.title.setVisibility(titleVisibility);
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutFirebaseInappCardBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Eight slots and no includes. The tagged views are 1 to 4 and the id-mapped views are 5 to 7.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LayoutFirebaseInappCardBindingSw600dpImpl.sViewsWithIds);
    ImageView imageView = (ImageView) bindings[7];
    Guideline guideline = (Guideline) bindings[6];
    MaterialButton primaryButton = (MaterialButton) bindings[3];
    MaterialButton secondaryButton = (MaterialButton) bindings[4];
    Guideline endGuideline = (Guideline) bindings[5];
    TextView messageText = (TextView) bindings[2];
    TextView titleText = (TextView) bindings[1];
    // Slot 7 becomes indicator and rootLayout is null. Slots 3 and 4 become the buttons, slot 2
    // subtitle and slot 1 title.
    LayoutFirebaseInappCardBindingSw600dpImpl binding = new LayoutFirebaseInappCardBindingSw600dpImpl(component, view, imageView, null, primaryButton, secondaryButton, messageText, titleText);
    // Marks every bit dirty until invalidateAll replaces the value with 0x2 and schedules the
    // first bind.
    binding.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags that mapBindings used to find the bound views, so they are not left on the
    // views.
    binding.startButton.setTag(null);
    binding.endButton.setTag(null);
    binding.subtitle.setTag(null);
    binding.title.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

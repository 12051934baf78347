/*
 * Shows an article's title and thumbnail image in a floating card. setArticle stores the article
 * and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears the bits
 * under the lock, then writes both values if either bit was set. create maps the root's views into
 * seven slots and builds the binding on three of them.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class WatchReadFloatingLayoutBindingImpl extends WatchReadFloatingLayoutBinding  {

    /**
     * Id-bearing views take slots 3 to 6. Slots 0 to 2 are the root ConstraintLayout, the
     * thumbnail and the title text, whose tags create clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watchAndReadLeadVideoCard, 3);
        sViewsWithIds.put(R.id.watchAndReadPlayIcon, 4);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.title, 5);
        sViewsWithIds.put(R.id.watchReadClose, 6);
    }

    /**
     * Bit 0x1 means the article was set; bit 0x2 means a full invalidation. Guarded by this.
     */
    public long mDirtyFlags;

    public WatchReadFloatingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView,
            ThumbnailView thumbnail, ImageView imageView) {
        super(bindingComponent, root, textView, thumbnail, imageView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 3 is routed to setArticle; any other id returns false.
        if (3 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setArticle(Article Article) {
        // The article is not registered for observation, so changes inside it show only after
        // another setArticle or invalidateAll.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleTitle = null;
        String articleThumbnailImage = null;

        // For example, after create the flags are 0x2 and no article is set, so both the text and
        // the thumbnail receive null. Once setArticle runs, both values come from that article.
        if ((dirtyFlags & 0x3L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleThumbnailImage = article.getThumbnailImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, articleTitle);
            BindingAdapterKt.setThumbnail(this.thumbnail, articleThumbnailImage);
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static WatchReadFloatingLayoutBindingImpl create(DataBindingComponent component, View view) {
    // Asks for seven slots, indexes 0 to 6, where 6 is the highest index in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, WatchReadFloatingLayoutBindingImpl.sViewsWithIds);
    // Slot 2 holds the text view that receives the article title; slot 5 is the separate view
    // carrying the title id.
    TextView titleText = (TextView) bindings[2];
    TextView labelText = (TextView) bindings[5];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    CardView cardView = (CardView) bindings[3];
    ImageView playImage = (ImageView) bindings[4];
    ImageView closeImage = (ImageView) bindings[6];
    // The image view passed in is the close icon from slot 6.
    WatchReadFloatingLayoutBindingImpl binding = new WatchReadFloatingLayoutBindingImpl(component, view, titleText, thumbnailView, closeImage);
    binding.mDirtyFlags = -1L;
    binding.textView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    binding.thumbnail.setTag(null);
    // Attaches the binding to the root before invalidateAll replaces the -1 flags with 0x2 and
    // requests the first bind.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

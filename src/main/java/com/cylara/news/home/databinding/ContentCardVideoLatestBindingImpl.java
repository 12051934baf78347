/*
 * Binds one article to a video card: the article and an item-click listener arrive through
 * setVariable, each marks its dirty bit and schedules a rebind, and a later executeBindings pass
 * copies the article's duration, thumbnail, timestamp, title and first-post flag into the card's
 * views. The setters and the binding pass share mDirtyFlags, so every read or write of it holds
 * the binding's lock. A click on the root layout goes through one callback to the item-click
 * listener, which is looked up only when the click arrives.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ContentCardVideoLatestBindingImpl extends ContentCardVideoLatestBinding implements OnClickListener.Listener {

    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array;
     * with the tagged views in slots 0 to 6, this fills all 11 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 = article, 2 = item click listener, 4 = initial binding
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Callback with id 1 that routes the root's clicks back into _internalCallbackOnClick; it is
     * installed on mboundView0 only in a pass where the initial bit is dirty.
     */
    public final OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.timelineBottom, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.horizontalDivider, 9);
        sViewsWithIds.put(R.id.playIcon, 10);
    }

    public ContentCardVideoLatestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds all 11 views under root once, either by binding tag or by the ids in
        // sViewsWithIds, and hands the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ContentCardVideoLatestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout: 0 is the root ConstraintLayout, 1 to 6 are the bound
        // views and 7 to 10 the id-only views; a cast throws if the layout and this class
        // disagree.
        super(bindingComponent, root
            , (TextView) bindings[6]
            , (View) bindings[9]
            , (ThumbnailView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (CheckBox) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[4]
            );
        // The views are now held in fields, so the tags that were used for mapping are cleared.
        this.durationView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnailView.setTag(null);
        this.timeView.setTag(null);
        this.checkBox.setTag(null);
        this.firstPostView.setTag(null);
        this.titleView.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Marks only the initial bit and schedules the first pass, which also installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; bit 4 alone is enough because executeBindings tests it
            // together with the article bit (mask 0x5).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a scheduled pass has not run yet.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    // Variable ids: 3 = article, 11 = item click listener
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores the article and flags bit 1; the views change only when the scheduled pass runs.
        // Ids this layout does not use return false.
        if (3 == variableId) {
            this.mArticle = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        // Bit 2 is tested by no mask in executeBindings: the click callback reads
        // mOnItemClickListener when a click arrives, so a new listener takes effect without a view
        // update.
        if (11 == variableId) {
            this.mOnItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change reported here ever dirties it.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a setter running during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        boolean articleFirstPost = false;
        String articleTitle = null;
        String articleThumbnailImage = null;
        int articleFirstPostVisibleGone = 0;
        String articleTimeStamp = null;
        String articleGetFormattedDuration = null;

        // Mask 0x5 is article (1) or initial (4), so the first pass binds even if no article was
        // set. With a null article the locals keep their defaults: null texts, an unchecked box,
        // and visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                if (article != null) {
                    // read article.isFirstPost
                    articleFirstPost = article.isFirstPost();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.isFirstPost ? View.GONE : View.VISIBLE
                    articleFirstPostVisibleGone = articleFirstPost ? View.GONE : View.VISIBLE;
                    // read article.timeStamp
                    articleTimeStamp = article.getTimeStamp();
                    // read article.getFormattedDuration()
                    articleGetFormattedDuration = article.getFormattedDuration();
                    // read article.thumbnailImage
                    articleThumbnailImage = article.getThumbnailImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, articleGetFormattedDuration);
            BindingAdapterKt.setThumbnail(this.thumbnailView, articleThumbnailImage);
            TextViewBindingAdapter.setText(this.timeView, articleTimeStamp);
            CompoundButton button = this.checkBox;
            // Skips the setter when the box already shows the right state.
            if (button.isChecked() != articleFirstPost) {
                button.setChecked(articleFirstPost);
            }
            // A first post hides this view (GONE) and checks the box; any other article shows the
            // view.
            this.firstPostView.setVisibility(articleFirstPostVisibleGone);
            TextViewBindingAdapter.setText(this.titleView, articleTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed once, on the first pass; later passes leave the listener in place.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        // Reads the current fields at click time; position is ignored because this binding creates
        // only one callback. With no listener set, a click does nothing, and a null article is
        // passed on as it is.
        Article article = mArticle;
        NewsFeedAdapter.OnItemClickListener OnItemClickListener = mOnItemClickListener;
        if (OnItemClickListener != null) {
            OnItemClickListener.onItemClick(article);
        }
    }
}

/*
 * Binds an Article and a click listener onto the medium feed card. setVariable stores a value,
 * sets a dirty bit and calls requestRebind, which schedules executeBindings. executeBindings reads
 * the article once and writes two thumbnails, title, duration, timestamp, eyebrow and media icon
 * into the views. The root layout and the action view each carry an OnClickListener, and
 * _internalCallbackOnClick maps its source id to onItemClick (1) or onItemSecondaryClick (2).
 * mDirtyFlags, guarded by the object's lock, links the setters to the bind pass.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Passed to both OnClickListener instances as their Listener, along with the source id that
 * _internalCallbackOnClick switches on.
 */
public class ContentCardMediumBindingImpl extends ContentCardMediumBinding implements OnClickListener.Listener {

    /**
     * The barrier is found by its id and lands in slot 8 of the 9-slot binding array; it is not
     * passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalBarrier, 8);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback9;

    public ContentCardMediumBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ContentCardMediumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 root, 1 thumbnail, 2 action, 3 title, 4 secondary thumbnail, 5 category,
        // 6 icon and 7 subtitle, reordered to match the base constructor's parameter order.
        super(root, (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , bindingComponent, (ThumbnailView) bindings[1]
            , (ThumbnailView) bindings[4]);
        // Clears the tags that mapBindings used to find these views.
        this.thumbnailView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.secondaryThumbnailView.setTag(null);
        this.categoryView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Runs after both callbacks exist, because the first bind installs mCallback9 on the root.
        // It replaces the all-ones field initializer with the initial-bind bit alone.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The listener bit 0x1 counts as pending even though it updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 11 is the listener and id 3 is the article; any other id returns false.
        if (11 == variableId) {
            mListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
            return true;
        }
        if (3 == variableId) {
            mArticle = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change triggers a rebind; only setVariable or invalidateAll refresh the card.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setter that runs
            // mid-bind schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleTitle = null;
        int articleEyebrowTextColor = 0;
        int articleTitleVisibility = 0;
        boolean articleIsEyebrowClickable = false;
        int articleIconVisibility = 0;
        int articleEyebrowVisibility = 0;
        String articleFormattedPublishedTime = null;
        String articleEyebrow = null;
        int articleIconResource = 0;
        String articleDuration = null;
        String articleMediumThumbnailUrl = null;
        String articleThumbnailUrl = null;
        int articleTimestampVisibility = 0;
        int articleDurationVisibility = 0;

        // Mask 0x6 covers the article bit and the initial-bind bit, so a listener-only change does
        // no view work. With a null article all values stay at their defaults: null strings,
        // visibility 0 (VISIBLE), false and resource 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleEyebrowTextColor = article.getEyebrowColor();
                    articleTitleVisibility = article.getTitleVisibility();
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    // Example: kind "GALLERY" gives VISIBLE, while a null or any other kind gives
                    // GONE.
                    articleIconVisibility = ((("VIDEO".equals(article.getKind()) || "GALLERY".equals(article.getKind()))) ? android.view.View.VISIBLE : android.view.View.GONE);
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // The timestamp is computed for categoryView and shown there below, while the
                    // duration goes into subtitleView.
                    articleFormattedPublishedTime = article.getDisplayTimeStamp(categoryView);
                    articleEyebrow = article.getEyebrow();
                    articleIconResource = article.getMediaIconResId();
                    articleDuration = article.getFormattedDuration();
                    articleMediumThumbnailUrl = article.getDartPixelUrl();
                    articleThumbnailUrl = article.getThumbnailImage();
                    articleTimestampVisibility = article.getTimeStampVisibility();
                    articleDurationVisibility = article.getDurationVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null article both thumbnails receive a null URL.
            BindingAdapterKt.setThumbnail(this.thumbnailView, articleThumbnailUrl);
            TextViewBindingAdapter.setText(this.subtitleView, articleDuration);
            this.subtitleView.setVisibility(articleDurationVisibility);
            TextViewBindingAdapter.setText(this.titleView, articleTitle);
            this.titleView.setVisibility(articleTitleVisibility);
            this.iconView.setVisibility(articleIconVisibility);
            this.iconView.setImageResource(articleIconResource);
            this.actionView.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.setTextOrResource(this.actionView, articleEyebrow);
            BindingAdapterKt.setTextColorResource(this.actionView, articleEyebrowTextColor);
            // Attaches mCallback8 and then sets clickable from the article, so a non-clickable
            // action view ignores taps but keeps the listener.
            ViewBindingAdapter.setOnClick(this.actionView, mCallback8, articleIsEyebrowClickable);
            BindingAdapterKt.setThumbnail(this.secondaryThumbnailView, articleMediumThumbnailUrl);
            TextViewBindingAdapter.setText(this.categoryView, articleFormattedPublishedTime);
            this.categoryView.setVisibility(articleTimestampVisibility);
        }
        // The root listener is fixed, so it is only set on the first bind or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceId) {
        // Id 2 comes from the action view and id 1 from the root; any other id is ignored.
        switch(__sourceId) {
            case 2: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                // With no listener the click is dropped; a null article is still passed on.
                if (listener != null) {
                    listener.onItemSecondaryClick(article);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                if (listener != null) {
                    listener.onItemClick(article);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L listener, 0x2L article, 0x4L initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds an Article and a click listener onto the large video card. setVariable stores a value,
 * sets a dirty bit and calls requestRebind, which schedules executeBindings. executeBindings reads
 * the article once and writes two thumbnails, title, eyebrow, summary, timestamp, duration and the
 * live badge into the views. The root layout carries mCallback10 (id 1, onItemClick) and the
 * eyebrow carries mCallback11 (id 2, onItemSecondaryClick), both handled in
 * _internalCallbackOnClick. mDirtyFlags, changed only under the object's lock, connects the
 * setters and the bind pass.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Passed to both OnClickListener instances as their Listener, along with the source id used by
 * _internalCallbackOnClick.
 */
public class ContentCardVideoLargeBindingImpl extends ContentCardVideoLargeBinding implements OnClickListener.Listener {

    /**
     * The play icon is found by its id into slot 9 of the 10-slot array and is not passed to the
     * base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayIcon, 9);
    }
    // listeners
    public final OnClickListener mCallback10;
    public final OnClickListener mCallback11;

    public ContentCardVideoLargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, which is passed to the base class as the ConstraintLayout
        // rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ContentCardVideoLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ThumbnailView) bindings[1]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (ThumbnailView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.thumbnailView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.eyebrowView.setTag(null);
        this.summaryView.setTag(null);
        this.secondaryThumbnailView.setTag(null);
        this.timeStampView.setTag(null);
        this.durationView.setTag(null);
        this.liveBadgeView.setTag(null);
        // Stores this binding on the root view so it can later be found from it.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        // Runs after the callbacks exist, because the first bind installs mCallback10 on the root.
        // It replaces the all-ones initial flags with the initial-bind bit.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, because both update blocks in executeBindings test
                // masks that contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The listener bit 0x1 also counts as pending even though no view depends on it.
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
        // No field change is acted on; only setVariable or invalidateAll mark the card for
        // rebinding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step keeps bits that a concurrent
            // setter adds for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleTitle = null;
        int articleEyebrowTextColor = 0;
        int articleTitleVisibility = 0;
        int summaryVisibility = 0;
        boolean articleIsEyebrowClickable = false;
        int articleEyebrowVisibility = 0;
        String articleFormattedPublishedTime = null;
        int liveBadgeVisibility = 0;
        String articleEyebrow = null;
        String articleDuration = null;
        String articleMediumThumbnailUrl = null;
        String articleSummary = null;
        String articleThumbnailUrl = null;
        int articleTimestampVisibility = 0;
        int articleDurationVisibility = 0;

        // Mask 0x6 covers the article bit and the initial-bind bit, so a listener-only change does
        // no view work. With a null article all values stay at their defaults: null text,
        // visibility 0 (VISIBLE) and false.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleEyebrowTextColor = article.getEyebrowColor();
                    articleTitleVisibility = article.getTitleVisibility();
                    // the summary is shown only when it has text
                    summaryVisibility = article.getSummary().length() > 0 ? 0 : 8;
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // The formatted time is computed for timeStampView, the same view that
                    // displays it below.
                    articleFormattedPublishedTime = article.getDisplayTimeStamp(timeStampView);
                    // The badge starts at 0 (VISIBLE) and becomes 8 (GONE) only for an article
                    // that is not a live stream. With a null article it stays visible.
                    if (!article.isLiveStream()) {
                        liveBadgeVisibility = 8;
                    }
                    articleEyebrow = article.getEyebrow();
                    articleDuration = article.getFormattedDuration();
                    articleMediumThumbnailUrl = article.getDartPixelUrl();
                    articleSummary = article.getSummary();
                    articleThumbnailUrl = article.getThumbnailImage();
                    articleDurationVisibility = article.getDurationVisibility();
                    articleTimestampVisibility = article.getTimeStampVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapterKt.setThumbnail(this.thumbnailView, articleThumbnailUrl);
            TextViewBindingAdapter.setText(this.titleView, articleTitle);
            this.titleView.setVisibility(articleTitleVisibility);
            this.eyebrowView.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.setTextOrResource(this.eyebrowView, articleEyebrow);
            BindingAdapterKt.setTextColorResource(this.eyebrowView, articleEyebrowTextColor);
            // setOnClick attaches mCallback11 and then applies clickable, so a non-clickable
            // eyebrow keeps the listener but does not respond to taps.
            ViewBindingAdapter.setOnClick(this.eyebrowView, mCallback11, articleIsEyebrowClickable);
            TextViewBindingAdapter.setText(this.summaryView, articleSummary);
            this.summaryView.setVisibility(summaryVisibility);
            BindingAdapterKt.setThumbnail(this.secondaryThumbnailView, articleMediumThumbnailUrl);
            TextViewBindingAdapter.setText(this.timeStampView, articleFormattedPublishedTime);
            this.timeStampView.setVisibility(articleTimestampVisibility);
            TextViewBindingAdapter.setText(this.durationView, articleDuration);
            this.durationView.setVisibility(articleDurationVisibility);
            this.liveBadgeView.setVisibility(liveBadgeVisibility);
        }
        // The root listener never changes, so it is installed only on the first bind or after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceId) {
        // Id 1 comes from the root and id 2 from the eyebrow; any other id does nothing.
        switch(__sourceId) {
            case 1: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                // Without a listener the click is dropped; the article is passed even when it is
                // null.
                if (listener != null) {
                    listener.onItemClick(article);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                if (listener != null) {
                    listener.onItemSecondaryClick(article);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L listener, 0x2L article, 0x4L initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

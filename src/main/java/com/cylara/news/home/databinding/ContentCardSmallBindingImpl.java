/*
 * Binds an Article and a click listener onto the small feed card. setVariable stores a value, sets
 * a dirty bit and calls requestRebind, which schedules executeBindings. executeBindings reads the
 * article once and writes thumbnail, title, duration, timestamp, eyebrow and media icon into the
 * views. The root layout carries mCallback4 (id 1, onItemClick) and the action view carries
 * mCallback5 (id 2, onItemSecondaryClick), both routed through _internalCallbackOnClick.
 * mDirtyFlags, guarded by the object's lock, is the state shared between the setters and the bind
 * pass.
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
 * Passed to both OnClickListener instances as their Listener, together with the id that
 * _internalCallbackOnClick switches on.
 */
public class ContentCardSmallBindingImpl extends ContentCardSmallBinding implements OnClickListener.Listener {

    /**
     * The barrier is located by its id into slot 7 of the 8-slot array and is not passed to the
     * base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalBarrier, 7);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback5;

    public ContentCardSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ContentCardSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 root, 1 thumbnail, 2 action, 3 title, 4 duration, 5 icon and 6 subtitle,
        // in the base constructor's parameter order.
        super(bindingComponent, root
            , (ThumbnailView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the views.
        this.thumbnailView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.durationView.setTag(null);
        // Stores this binding on the root view for later lookup from it.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Must follow the callback assignments, because the first bind puts mCallback4 on the
        // root. It replaces the all-ones initial flags with the initial-bind bit.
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
            // True for any set bit, including the listener bit that no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 11 is the listener and id 3 is the article; other ids return false.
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
        // Returning false means only setVariable or invalidateAll can refresh the card.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags as one locked step keeps a concurrent setter's bit
            // for the next pass.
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
        String articleThumbnailUrl = null;
        int articleTimestampVisibility = 0;
        int articleDurationVisibility = 0;

        // Mask 0x6 is the article bit plus the initial-bind bit; a listener-only change skips this
        // block. A null article leaves every value at its default: null, 0 (VISIBLE), false or
        // resource 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleEyebrowTextColor = article.getEyebrowColor();
                    articleTitleVisibility = article.getTitleVisibility();
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    // A null kind falls to GONE because equals is called on the literal.
                    articleIconVisibility = ((("VIDEO".equals(article.getKind()) || "GALLERY".equals(article.getKind()))) ? android.view.View.VISIBLE : android.view.View.GONE);
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // The timestamp is computed for durationView and shown there, while the
                    // duration text goes into subtitleView.
                    articleFormattedPublishedTime = article.getDisplayTimeStamp(durationView);
                    articleEyebrow = article.getEyebrow();
                    articleIconResource = article.getMediaIconResId();
                    articleDuration = article.getFormattedDuration();
                    articleThumbnailUrl = article.getThumbnailImage();
                    articleTimestampVisibility = article.getTimeStampVisibility();
                    articleDurationVisibility = article.getDurationVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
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
            // Sets the listener first and clickable second, so a non-clickable action view keeps
            // mCallback5 but does not react to taps.
            ViewBindingAdapter.setOnClick(this.actionView, mCallback5, articleIsEyebrowClickable);
            TextViewBindingAdapter.setText(this.durationView, articleFormattedPublishedTime);
            this.durationView.setVisibility(articleTimestampVisibility);
        }
        // The root listener is constant, so it is only installed when the initial-bind bit is set.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceId) {
        // Id 1 comes from the root and id 2 from the action view; any other id does nothing.
        switch(__sourceId) {
            case 1: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                // Clicks before a listener is set are dropped; a null article is passed on as is.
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

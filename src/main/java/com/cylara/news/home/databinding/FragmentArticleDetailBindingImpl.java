/*
 * Binds an article and its URL to the article detail screen and drives two included layouts as
 * child bindings. The setters mark dirty bits and schedule a rebind, and executeBindings then
 * derives the caption line, the lead media settings and two visibilities from the article, pushes
 * the article and the URL into the children and runs the children's passes within the same pass.
 * Invalidation, pending checks and the lifecycle owner all fan out to both children, and a change
 * reported by a child sets the parent's own dirty bit.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.core.ui.view.DraggableView;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.cylara.news.news.ui.atoms.UpNextAccordionView;
import com.cylara.news.ui.atom.LeadMediaType;
import com.cylara.news.browser.NbcWebView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentArticleDetailBindingImpl extends FragmentArticleDetailBinding {

    /**
     * Sixteen slots in all; setIncludes records which included layout lives inside which container
     * slot.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 = floating layout, 2 = native components, 4 = article, 8 = article url, 16 = initial binding
    public long mDirtyFlags = -1L;

    static {
        // The native components layout sits inside the view at slot 1, and its binding is stored
        // in slot 6.
        sIncludes.setIncludes(1,
            new String[] {"article_native_components"}, new int[] {6}, new int[] {R.layout.article_native_components});
        // The floating layout sits inside slot 5, the motion layout, and its binding is stored in
        // slot 7.
        sIncludes.setIncludes(5,
            new String[] {"watch_read_floating_layout"}, new int[] {7}, new int[] {R.layout.watch_read_floating_layout});
        // Id-only views fill slots 8 to 15; slot 10, the barrier, has no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.embedLoader, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.upNextView, 11);
        sViewsWithIds.put(R.id.webView, 12);
        sViewsWithIds.put(R.id.draggableView, 13);
        sViewsWithIds.put(R.id.featured_video_container, 14);
        sViewsWithIds.put(R.id.close, 15);
    }

    public FragmentArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing sIncludes makes mapBindings also place the two included layouts' bindings in
        // their slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[15]
            , (TextView) bindings[4]
            , (DraggableView) bindings[13]
            , (ProgressBar) bindings[9]
            , (NbcWebView) bindings[3]
            , (FragmentContainerView) bindings[14]
            , (LeadMediaLayout) bindings[2]
            , (MotionLayout) bindings[5]
            , (ArticleNativeComponentsBinding) bindings[6]
            , (NestedScrollView) bindings[8]
            , (UpNextAccordionView) bindings[11]
            , (WatchReadFloatingLayoutBinding) bindings[7]
            , (NbcWebView) bindings[12]
            );
        // Clears the mapping tags on the tagged views, including the ConstraintLayouts at slots 0
        // and 1, which have no fields.
        this.headlineView.setTag(null);
        this.bodyWebView.setTag(null);
        this.leadMediaLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.motionLayout.setTag(null);
        // Registers each included binding as a child, so a rebind that the child requests is
        // routed to this binding.
        setContainedBinding(this.articleNativeComponentsLayout);
        setContainedBinding(this.watchReadFloatingBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, the initial bit, which every mask in executeBindings includes, so
            // the next pass rebinds everything.
            mDirtyFlags = 0x10L;
        }
        // Invalidates the children too, so their next pass also starts from scratch.
        articleNativeComponentsLayout.invalidateAll();
        watchReadFloatingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either child still has dirty bits; the children are
            // checked only when this binding is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (articleNativeComponentsLayout.hasPendingBindings()) {
            return true;
        }
        if (watchReadFloatingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 3 = article, 7 = article url
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            // Routes through the setters so that dirty bits and notifications are handled in one
            // place; ids other than 3 and 7 return false.
            setArticle((Article) variable);
            return true;
        }
        if (7 == variableId) {
            setArticleUrl((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            // Bit 4 marks the article; the pass picks it up through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setArticleUrl(String ArticleUrl) {
        this.mArticleUrl = ArticleUrl;
        synchronized (this) {
            // Bit 8 marks the URL; the pass picks it up through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both children observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        articleNativeComponentsLayout.setLifecycleOwner(lifecycleOwner);
        watchReadFloatingBinding.setLifecycleOwner(lifecycleOwner);
    }

    // Local field 0 is the floating layout, 1 the native components; field id 0 means any change
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true, and sets the matching bit, only when a watched child reports fieldId 0;
        // other field ids or local ids return false and change nothing.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
        } else {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a setter racing this pass dirties the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleUrl = mArticleUrl;
        LeadMediaType articleGetLeadMediaType = null;
        boolean articleHasLeadVideo = false;
        int captionVisibility = 0;
        String articleLargeImage = null;
        String articleBrandingLogo = null;
        String captionText = null;

        // Mask 0x14 is article (4) or initial (16). Bits 1 and 2, from child changes, enter no
        // mask here; the children are refreshed by the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x14L) != 0) {
                if (article != null) {
                    // read article.largeImage
                    articleLargeImage = article.getLargeImage();
                    // read article.hasLeadVideo()
                    articleHasLeadVideo = article.hasLeadVideo();
                    // hide the caption line when both caption and credit are empty
                    if (article.getCredit().length() <= 0 && article.getCaption().length() <= 0) {
                        // Otherwise captionVisibility stays 0, View.VISIBLE; with a null article
                        // the caption view is also visible, but its text is null.
                        captionVisibility = View.GONE;
                    }
                    // read article.getLeadMediaType()
                    articleGetLeadMediaType = article.getLeadMediaType();
                    // caption and credit joined by ". ", or whichever of them is not empty
                    captionText = article.getCaption().length() > 0 && article.getCredit().length() > 0
                            ? article.getCaption() + ". " + article.getCredit()
                            : article.getCaption().length() > 0 && article.getCredit().length() == 0 ? article.getCaption()
                            : article.getCaption().length() == 0 && article.getCredit().length() > 0 ? article.getCredit() : "";
                    // read article.brandingLogo
                    articleBrandingLogo = article.getBrandingLogo();
                }
        }
        // Example: caption "Flood" and credit "Staff" give "Flood. Staff"; when only one is
        // present, that one is shown alone; when both are empty the text is "" and the view is
        // GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.headlineView, captionText);
            this.headlineView.setVisibility(captionVisibility);
            // The web view gets hasLeadVideo, and the lead media layout below gets its negation.
            BindingAdapterKt.bindVisibility(this.bodyWebView, articleHasLeadVideo);
            this.leadMediaLayout.setBrandingLogo(articleBrandingLogo);
            this.leadMediaLayout.setImageUrl(articleLargeImage);
            BindingAdapterKt.bindVisibility(this.leadMediaLayout, !articleHasLeadVideo);
            this.leadMediaLayout.setMediaType(articleGetLeadMediaType);
            // Both children receive the same article, null included.
            this.articleNativeComponentsLayout.setArticle(article);
            this.watchReadFloatingBinding.setArticle(article);
        }
        // Mask 0x18 is article URL (8) or initial (16), so the URL reaches the child on the first
        // pass even if it was never set.
        if ((dirtyFlags & 0x18L) != 0) {
            this.articleNativeComponentsLayout.setSponsorText(articleUrl);
        }
        // Runs each child's pending pass right after its variables were set, so parent and
        // children update together; these calls run on every pass, not only when a mask matched.
        executeBindingsOn(this.articleNativeComponentsLayout);
        executeBindingsOn(this.watchReadFloatingBinding);
    }
}

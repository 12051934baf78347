/*
 * Binds the wide-landscape video-detail layout, which embeds the lead-video-text layout as a child
 * binding and forwards the article and click listener to it. The dirty bits are 0x1 for a child
 * change, 0x2 for the article, 0x4 for the listener and 0x8 for a full invalidate. setArticle()
 * and setItemClickListener() store the value, set their bit, notify observers and request a
 * rebind. executeBindings() reads the bits to decide which views and child inputs to refresh, then
 * runs the child's bindings. invalidateAll(), hasPendingBindings() and setLifecycleOwner() also
 * reach into the child, so the child's state follows the parent's.
 */
package com.cylara.news.home.databinding;

import androidx.fragment.app.FragmentContainerView;
import com.cylara.news.player.view.EndVideoCardLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentVideoDetailBindingSw600dpLandImpl extends FragmentVideoDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray landViewIndexes;

    static {
        // Seven slots in total. The include table places the lead-video-text layout in slot 2,
        // inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0,
            new String[]{"video_detail_lead_video_text"},
            new int[]{2},
            new int[]{R.layout.video_detail_lead_video_text});
        landViewIndexes = new SparseIntArray();
        landViewIndexes.put(R.id.featured_video_container, 3);
        landViewIndexes.put(R.id.endVideo, 4);
        landViewIndexes.put(R.id.background, 5);
        landViewIndexes.put(R.id.recommendVideos, 6);
    }

    public long dirtyFlags;

    public FragmentVideoDetailBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root,
                                                     View featuredVideoContainer, ConstraintLayout container, LeadMediaLayout leadMedia,
                                                     VideoDetailLeadVideoTextBinding leadVideoText, RecyclerView recommendVideos) {
        super(bindingComponent, root, featuredVideoContainer, container, leadMedia, leadVideoText, recommendVideos);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets new bits that survive for the next pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        String stringImageUrl = null;
        String stringBrandingLogo = null;
        Article article = mArticle;
        NewsFeedAdapter.OnItemClickListener itemClickListener = mItemClickListener;

        // 0xa is 0x2 or 0x8. After setArticle() alone the flags are 0x2, and 0x2 & 0xa = 0x2, so
        // the article fields are read. After setItemClickListener() alone, 0x4 & 0xa = 0, so they
        // are skipped. With a null article both strings stay null and the lead media receives
        // nulls.
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            if (article != null) {
                // read article.largeImage
                stringImageUrl = article.getLargeImage();
                // read article.brandingLogo
                stringBrandingLogo = article.getBrandingLogo();
            }
        }
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            this.leadMedia.setBrandingLogo(stringBrandingLogo);
            this.leadMedia.setImageUrl(stringImageUrl);
            // The child receives the whole article object, including null.
            this.leadVideoText.setArticle(article);
        }
        // 0xc is 0x4 or 0x8. The listener is pushed only after setItemClickListener() or a full
        // invalidate, not after an article change alone.
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            this.leadVideoText.setOnItemClickListener(itemClickListener);
        }
        // The child's bindings run after its inputs are set, so it renders with the new values in
        // the same pass.
        executeBindingsOn(this.leadVideoText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock. Only when they are zero is
        // the child asked, so pending work in either one reports true.
        return leadVideoText.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full rebind refreshes the child's own views and not
        // only the inputs this binding passes to it.
        this.leadVideoText.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLeadVideoText((VideoDetailLeadVideoTextBinding) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeLeadVideoText(VideoDetailLeadVideoTextBinding LeadVideoText, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies outside both masks, 0xa and 0xc, so a child change alone writes
                // nothing to this binding's views in the next pass. executeBindingsOn() still runs
                // the child.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded so the child uses the same lifecycle owner as this binding.
        this.leadVideoText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Ids 21 (article) and 11 (listener) match the ones the setters pass to
        // notifyPropertyChanged(). Any other id returns false.
        if (21 == localFieldId) {
            setArticle((Article) variable);
        } else if (11 == localFieldId) {
            setItemClickListener((NewsFeedAdapter.OnItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItemClickListener(NewsFeedAdapter.OnItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Unlike the default impl, this marks 0x4 so that executeBindings() pushes the listener to
        // leadVideoText.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentVideoDetailBindingSw600dpLandImpl create(DataBindingComponent component, View view) {
    // Passing sIncludes makes mapBindings() create the child binding for slot 2, which arrives as
    // a VideoDetailLeadVideoTextBinding rather than a plain view.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, FragmentVideoDetailBindingSw600dpLandImpl.sIncludes, FragmentVideoDetailBindingSw600dpLandImpl.landViewIndexes);
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    EndVideoCardLayout endVideoCard = (EndVideoCardLayout) bindings[4];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
    LeadMediaLayout leadMediaLayout = (LeadMediaLayout) bindings[1];
    VideoDetailLeadVideoTextBinding leadVideoText = (VideoDetailLeadVideoTextBinding) bindings[2];
    RecyclerView recyclerView = (RecyclerView) bindings[6];
    FragmentVideoDetailBindingSw600dpLandImpl binding = new FragmentVideoDetailBindingSw600dpLandImpl(component, view, fragmentContainer, rootLayout, leadMediaLayout, leadVideoText, recyclerView);
    // All bits stay set while tags are cleared; invalidateAll() below replaces them with 0x8.
    binding.dirtyFlags = -1L;
    binding.container.setTag(null);
    binding.leadMedia.setTag(null);
    ViewDataBinding leadTextBinding = binding.leadVideoText;
    if (leadTextBinding != null) {
      // Registering the child as contained routes its rebind requests to this binding, so both
      // render in the same pass.
      binding.setContainedBinding(leadTextBinding);
    }
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

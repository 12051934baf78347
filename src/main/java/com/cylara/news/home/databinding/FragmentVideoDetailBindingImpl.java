package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Default (non-landscape-tablet) impl, which binds only the lead media image and logo from the
 * article.
 */
public class FragmentVideoDetailBindingImpl extends FragmentVideoDetailBinding {

    public static final SparseIntArray videoDetailViewIndexes;

    static {
        videoDetailViewIndexes = new SparseIntArray();
        videoDetailViewIndexes.put(R.id.featured_video_container, 2);
        videoDetailViewIndexes.put(R.id.recommendVideos, 3);
    }

    /**
     * The bits are 0x1 for a child change, 0x2 for the article, and 0x8 for a full rebind; 0xa is
     * 0x2 plus 0x8.
     */
    public long dirtyFlags;

    public FragmentVideoDetailBindingImpl(
        DataBindingComponent bindingComponent, View root,
        View featuredVideoContainer, ConstraintLayout container, LeadMediaLayout leadMedia
        , VideoDetailLeadVideoTextBinding leadVideoText, RecyclerView recommendVideos
    ) {
        super(bindingComponent, root, featuredVideoContainer, container, leadMedia, leadVideoText, recommendVideos);
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock so that any change arriving during the
        // rebind is queued for the next pass.
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        String stringImageUrl = null;
        String stringBrandingLogo = null;
        Article article = mArticle;

        if ((dirtyFlagsLocal & 0xaL) != 0) {
            // A null article leaves both strings null, so the lead media is cleared rather than
            // left stale.
            if (article != null) {
                // read article.largeImage
                stringImageUrl = article.getLargeImage();
                // read article.brandingLogo
                stringBrandingLogo = article.getBrandingLogo();
            }
        }
        // This uses the same 0xa mask, so an article change or a full rebind both push the values;
        // a child change (0x1) alone does not.
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            this.leadMedia.setBrandingLogo(stringBrandingLogo);
            this.leadMedia.setImageUrl(stringImageUrl);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Variable id 21 is the article and 11 is the click listener; these must match the ids
        // used in notifyPropertyChanged() calls.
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
                // The bit is recorded, but executeBindings() never tests 0x1, so child changes do not trigger
                // any view writes here.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItemClickListener(NewsFeedAdapter.OnItemClickListener ItemClickListener) {
        // No dirty bit is set and nothing is bound from the listener in this layout, so the value
        // is only stored.
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    public final void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            // 0x2 marks the article as changed; notifyPropertyChanged(21) then notifies observers, and requestRebind() schedules
            // the rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentVideoDetailBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, FragmentVideoDetailBindingImpl.videoDetailViewIndexes);
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
    LeadMediaLayout leadMediaLayout = (LeadMediaLayout) bindings[1];
    RecyclerView recyclerView = (RecyclerView) bindings[3];
    // null fills the leadVideoText slot missing from the default layout. No
    // containing binding is set, because there is no included child.
    FragmentVideoDetailBindingImpl binding = new FragmentVideoDetailBindingImpl(component, view, fragmentContainer, rootLayout, leadMediaLayout, null, recyclerView);
    binding.dirtyFlags = -1L;
    binding.container.setTag(null);
    binding.leadMedia.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

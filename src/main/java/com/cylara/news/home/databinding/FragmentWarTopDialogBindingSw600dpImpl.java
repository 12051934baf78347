/*
 * Binds the wide-screen war-top dialog layout to one Article, using the same dirty bits and
 * property reads as the phone variant. setArticle() sets 0x1 and invalidateAll() sets 0x2. When
 * either bit is set, executeBindings() writes the article into the title, eyebrow, subtitle,
 * timestamp and thumbnail views. The layout has a MaterialCardView root and ten slots. create()
 * passes null for scrollIcon and motionLayout, so those base fields are null for this binding.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import com.google.android.material.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentWarTopDialogBindingSw600dpImpl extends FragmentWarTopDialogBinding {

    public static final SparseIntArray warTopViewIndexes;

    static {
        // R.id.close takes slot 7 and becomes logo. R.id.description takes slot 8, a LinearLayout
        // that is not passed to the base class.
        warTopViewIndexes = new SparseIntArray();
        warTopViewIndexes.put(R.id.warTop, 6);
        warTopViewIndexes.put(R.id.close, 7);
        warTopViewIndexes.put(R.id.description, 8);
        warTopViewIndexes.put(R.id.seeFullStory, 9);
    }

    public long dirtyFlags;

    public FragmentWarTopDialogBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
                                                  ImageView logo, TextView subtitle, ImageView scrollIcon
        , MotionLayout motionLayout, TextView description, Button seeFullStory, TextView
                                                      credit, ThumbnailView thumbnail, TextView
                                                      skipLabel, ConstraintLayout content) {
        super(bindingComponent, root, logo, subtitle, scrollIcon, motionLayout, description, seeFullStory, credit, thumbnail, skipLabel, content);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a setArticle() call that arrives
            // mid-pass leaves 0x1 set for the next pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // With a null article the strings stay null and the visibility values stay 0, which is
        // View.VISIBLE. The views therefore stay shown while the text adapters receive null.
        int arcitleTitleVisibility = 0;
        String stringArticleLargeImage = null;
        String stringArticleTitle = null;
        String stringArticleTimeStamp = null;
        int arcitleEyebrowBackground = 0;
        int arcitleSubtitleVisibility = 0;
        int arcitleEyebrowVisibility = 0;
        String stringArticleSubtitle = null;
        int arcitleTimeStampVisibility = 0;
        String stringArticleEyebrow = null;
        Article article = mArticle;

        // Mask 0x3 joins the 0x1 from setArticle() and the 0x2 from invalidateAll(). For example,
        // after invalidateAll() the flags are 0x2, and 0x2 & 0x3 = 2, so every property is read.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            if (article != null) {
                // read article.largeImage
                stringArticleLargeImage = article.getLargeImage();
                // read article.title
                stringArticleTitle = article.getTitle();
                // read article.timeStamp
                stringArticleTimeStamp = article.getTimeStamp();
                // read article.eyebrowBackground
                arcitleEyebrowBackground = article.getEyebrowBackground();
                // read article.titleVisibility
                arcitleTitleVisibility = article.getTitleVisibility();
                // read article.subtitle
                stringArticleSubtitle = article.getSubtitle();
                // read article.eyebrowVisibility
                arcitleEyebrowVisibility = article.getEyebrowVisibility();
                // read article.subtitleVisibility
                arcitleSubtitleVisibility = article.getSubtitleVisibility();
                // read article.eyebrow
                stringArticleEyebrow = article.getEyebrow();
                // read article.timeStampVisibility
                arcitleTimeStampVisibility = article.getTimeStampVisibility();
            }
        }
        // subtitle takes the article title, description the eyebrow with its background, credit
        // the article subtitle, thumbnail the large image, and skipLabel the timestamp.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, stringArticleTitle);
            this.subtitle.setVisibility(arcitleTitleVisibility);
            this.description.setVisibility(arcitleEyebrowVisibility);
            BindingAdapterKt.setBackgroundResource(this.description, arcitleEyebrowBackground);
            BindingAdapterKt.setTextOrResource(this.description, stringArticleEyebrow);
            TextViewBindingAdapter.setText(this.credit, stringArticleSubtitle);
            this.credit.setVisibility(arcitleSubtitleVisibility);
            BindingAdapterKt.setThumbnail(this.thumbnail, stringArticleLargeImage);
            TextViewBindingAdapter.setText(this.skipLabel, stringArticleTimeStamp);
            this.skipLabel.setVisibility(arcitleTimeStampVisibility);
        }
    }

    /**
     * Any leftover bit reports pending work, including the all-ones value that create() sets
     * before invalidateAll().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This sets 0x2 so the next executeBindings() passes the 0x3 mask and binds everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only id 3 routes to setArticle(); any other id returns false.
        if (3 == localFieldId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentWarTopDialogBindingSw600dpImpl create(DataBindingComponent component, View view) {
    // Ten slots: 0 is the MaterialCardView root, 1 to 5 are the views bound to article data, and 6
    // to 9 are matched by ID.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, FragmentWarTopDialogBindingSw600dpImpl.warTopViewIndexes);
    ImageView closeImage = (ImageView) bindings[7];
    LinearLayout buttonLayout = (LinearLayout) bindings[8];
    TextView headerText = (TextView) bindings[3];
    TextView titleText = (TextView) bindings[2];
    Button actionButton = (Button) bindings[9];
    TextView bodyText = (TextView) bindings[4];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    TextView footerText = (TextView) bindings[5];
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
    // scrollIcon and motionLayout receive null. Slot 3 becomes subtitle, 2 description, 4 credit,
    // 1 thumbnail, 5 skipLabel, 9 seeFullStory and 6 content.
    FragmentWarTopDialogBindingSw600dpImpl binding = new FragmentWarTopDialogBindingSw600dpImpl(component, view, closeImage, headerText, null, null, titleText, actionButton, bodyText, thumbnailView, footerText, contentLayout);
    // All bits stay set during setup; invalidateAll() below replaces them with 0x2.
    binding.dirtyFlags = -1L;
    binding.subtitle.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    binding.description.setTag(null);
    binding.credit.setTag(null);
    binding.thumbnail.setTag(null);
    binding.skipLabel.setTag(null);
    // The root is tagged with the binding before invalidateAll() schedules the first pass.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

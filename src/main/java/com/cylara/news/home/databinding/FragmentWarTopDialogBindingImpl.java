/*
 * Binds the phone war-top dialog layout to one Article. setArticle() stores it, sets dirty bit 0x1
 * and schedules a rebind; invalidateAll() sets 0x2. executeBindings() takes and clears the flags
 * under the lock. When either bit is set, it reads ten article properties and writes them to the
 * title, eyebrow, subtitle, timestamp and thumbnail views. create() maps eleven slots from the
 * inflated tree and hands them to the base constructor in its parameter order.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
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

public class FragmentWarTopDialogBindingImpl extends FragmentWarTopDialogBinding {

    /**
     * Views matched by ID take slots 6 to 10. Slots 0 to 5 hold the root and the tagged views,
     * whose tags create() clears.
     */
    public static final SparseIntArray warTopViewIndexes;

    static {
        warTopViewIndexes = new SparseIntArray();
        warTopViewIndexes.put(R.id.warTop, 6);
        warTopViewIndexes.put(R.id.iv_stationlogo, 7);
        warTopViewIndexes.put(R.id.seeFullStory, 8);
        warTopViewIndexes.put(R.id.scrollToSkip, 9);
        warTopViewIndexes.put(R.id.scrollIcon, 10);
    }

    public long dirtyFlags;

    public FragmentWarTopDialogBindingImpl(DataBindingComponent bindingComponent, View root,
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
            // Copying and clearing under the lock means a setArticle() call that lands during this
            // pass sets 0x1 again, and the next pass picks it up.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // These defaults apply when the article is null. Every string is null and every visibility
        // is 0, which is View.VISIBLE, so the views stay shown rather than hidden.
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

        // 0x3 covers both 0x1 from setArticle() and 0x2 from invalidateAll(), so either one
        // triggers the full read. For example, flags of 0x1 give 0x1 & 0x3 = 1.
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
        // subtitle shows the article title, description the eyebrow with its background, credit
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

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind sets 0x2, which falls within the 0x3 mask in executeBindings().
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the article, is accepted; it matches notifyPropertyChanged(3) in
        // setArticle(). Other ids return false.
        if (3 == localFieldId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered, so there is never a change to handle.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            // 0x1 marks the article as changed, f(3) notifies observers, and requestRebind() schedules the
            // rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentWarTopDialogBindingImpl create(DataBindingComponent component, View view) {
    // Eleven slots: 0 is the MotionLayout root, 1 to 5 are the tagged views that executeBindings()
    // writes, and 6 to 10 are the ID-matched views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, FragmentWarTopDialogBindingImpl.warTopViewIndexes);
    TextView headerText = (TextView) bindings[3];
    ImageView closeImage = (ImageView) bindings[7];
    MotionLayout motionLayout = (MotionLayout) bindings[0];
    TextView titleText = (TextView) bindings[2];
    AppCompatImageView arrowImage = (AppCompatImageView) bindings[10];
    TextView labelText = (TextView) bindings[9];
    Button actionButton = (Button) bindings[8];
    TextView bodyText = (TextView) bindings[4];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    TextView footerText = (TextView) bindings[5];
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
    // The argument order follows the base constructor. Slot 7 becomes logo, 3 subtitle, 10
    // scrollIcon, 0 motionLayout, 2 description, 8 seeFullStory, 4 credit, 1 thumbnail, 5
    // skipLabel and 6 content.
    FragmentWarTopDialogBindingImpl binding = new FragmentWarTopDialogBindingImpl(component, view, closeImage, headerText, arrowImage, motionLayout, titleText, actionButton, bodyText, thumbnailView, footerText, contentLayout);
    // All bits stay set while tags are cleared; invalidateAll() below then sets the flags to 0x2.
    binding.dirtyFlags = -1L;
    binding.subtitle.setTag(null);
    binding.motionLayout.setTag(null);
    binding.description.setTag(null);
    binding.credit.setTag(null);
    binding.thumbnail.setTag(null);
    binding.skipLabel.setTag(null);
    // The root is tagged with this binding before the first rebind is requested.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}

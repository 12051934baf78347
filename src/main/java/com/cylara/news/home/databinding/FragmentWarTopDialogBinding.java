/*
 * Base binding for the war-top dialog layout, shared by its phone and wide variants. It holds ten
 * view references and the article variable. Variants pass the views to the constructor in a fixed
 * order and must implement setArticle(). bind() attaches to an already inflated view through the
 * data-binding runtime with no binding component. The wide variant passes null for scrollIcon and
 * motionLayout, so those fields can be null.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class FragmentWarTopDialogBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView logo;
    public final TextView subtitle;
    public final ImageView scrollIcon;
    public final MotionLayout motionLayout;
    public final TextView description;
    public final Button seeFullStory;
    public final TextView credit;
    public final ThumbnailView thumbnail;
    public final TextView skipLabel;
    public final ConstraintLayout content;
    public Article mArticle;

    static {
        NONE = 0;
    }

    public FragmentWarTopDialogBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView logo, TextView subtitle, ImageView scrollIcon
        , MotionLayout motionLayout, TextView textView, Button seeFullStory
        , TextView headline, ThumbnailView thumbnail, TextView skipLabel,
                                          ConstraintLayout content) {
        // Zero observable local fields are registered, so onFieldChange() in the variants has
        // nothing to react to.
        super(_bindingComponent, _root, 0);
        this.logo = logo;
        this.subtitle = subtitle;
        this.scrollIcon = scrollIcon;
        this.motionLayout = motionLayout;
        // The textView argument becomes description, which the variants fill with the article
        // eyebrow and its background.
        this.description = textView;
        this.seeFullStory = seeFullStory;
        // The parameter named headline is stored as credit, which executeBindings() fills with the article
        // subtitle.
        this.credit = headline;
        this.thumbnail = thumbnail;
        this.skipLabel = skipLabel;
        this.content = content;
    }

    public abstract void setArticle(Article article);


    public static FragmentWarTopDialogBinding bind(View view) {
        return (FragmentWarTopDialogBinding) ViewDataBinding.bind(null, view, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog);
    }
}

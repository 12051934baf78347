/*
 * Declares the abstract binding for the video end card: it holds public references to the card's
 * views, its four included next-video card bindings and the view model, and leaves setViewModel()
 * to subclasses. The three subclasses below pass their mapped views through this constructor. Each
 * one fills a different subset, so some fields stay null depending on which subclass built the
 * binding.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class LayoutVideoEndCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final ImageView closeIcon;

    public final Group controlsGroup;

    public final View divider;

    public final TextView flyoutTimer;

    public final ConstraintLayout nextVideoContainer;

    public final TextView playNowText;

    public final TextView subtitleText;

    public final ConstraintLayout suggestedVideoContainer;

    public final TextView timerText;

    public final TextView titleText;

    public final ThumbnailView videoThumbnail;

    /**
     * Not final, unlike the view fields: subclasses assign it in setViewModel() or setVariable(),
     * and it stays null until one of them runs.
     */
    public VideoEndCardViewModel viewModel;

    public final TextView upNext;

    public final LayoutNextVideoCardBinding primaryVideoCard;

    public final LayoutNextVideoCardBinding firstVideoCard;

    public final LayoutNextVideoCardBinding secondVideoCard;

    public final LayoutNextVideoCardBinding thirdVideoCard;

    public LayoutVideoEndCardBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, View view2, TextView textView2, LayoutNextVideoCardBinding layoutNextVideoCardBinding, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, TextView textView5, LayoutNextVideoCardBinding layoutNextVideoCardBinding2, LayoutNextVideoCardBinding layoutNextVideoCardBinding3, LayoutNextVideoCardBinding layoutNextVideoCardBinding4, ThumbnailView thumbnailView, TextView textView6, Group group) {
        // The 5 is the number of observable slots, matching ids 0 to 4 handled in the subclasses'
        // onFieldChange(): four included cards plus the view model.
        super(dataBindingComponent, view, 5);
        // Parameter order differs from field order, so match arguments by position. For example,
        // the first TextView parameter becomes timerText and the sixth becomes flyoutTimer.
        this.timerText = textView;
        this.closeIcon = imageView;
        this.suggestedVideoContainer = constraintLayout;
        this.divider = view2;
        this.upNext = textView2;
        this.primaryVideoCard = layoutNextVideoCardBinding;
        this.titleText = textView3;
        this.subtitleText = textView4;
        this.nextVideoContainer = constraintLayout2;
        this.playNowText = textView5;
        this.firstVideoCard = layoutNextVideoCardBinding2;
        this.secondVideoCard = layoutNextVideoCardBinding3;
        this.thirdVideoCard = layoutNextVideoCardBinding4;
        this.videoThumbnail = thumbnailView;
        this.flyoutTimer = textView6;
        this.controlsGroup = group;
    }

    /**
     * Each subclass decides whether setting the model also registers an observer and schedules a
     * rebind; the three implementations below differ on this.
     */
    public abstract void setViewModel(VideoEndCardViewModel video);
}

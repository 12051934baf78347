package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.cylara.news.player.model.VideoEndCardViewModel;

/**
 * Base binding for the full-screen video end card (layout_video_end_card_fullscreen): the
 * suggested video's thumbnail and texts, and the three included next-video cards, in the order
 * the Impls pass them.
 */
public abstract class LayoutVideoEndCardFullscreenBinding extends ViewDataBinding {
  public final ConstraintLayout suggestedVideoContainer;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout nextVideoContainer;

  /**
   * Each included card has its own binding, so its views are reached through these fields and not
   * directly.
   */
  public final LayoutNextVideoCardBinding nextVideoCard;

  public final LayoutNextVideoCardBinding playNowCard;

  public final LayoutNextVideoCardBinding cancelCard;

  public final ThumbnailView thumbnail;

  /**
   * The one variable of this layout; it is also one of the four observed fields.
   */
  public VideoEndCardViewModel viewModel;

  public LayoutVideoEndCardFullscreenBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout suggestedVideoContainer, View divider, TextView titleText,
      TextView subtitleText, ConstraintLayout nextVideoContainer,
      LayoutNextVideoCardBinding nextVideoCard, LayoutNextVideoCardBinding playNowCard,
      LayoutNextVideoCardBinding cancelCard, ThumbnailView thumbnail) {
    // The three included cards and the view model are observed: local fields 0 to 3.
    super(_bindingComponent, _root, 4);
    // The constructor only stores the views; nothing is bound until the variable is set and
    // bindings run.
    this.suggestedVideoContainer = suggestedVideoContainer;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nextVideoContainer = nextVideoContainer;
    this.nextVideoCard = nextVideoCard;
    this.playNowCard = playNowCard;
    this.cancelCard = cancelCard;
    this.thumbnail = thumbnail;
  }
}

/*
 * Declares the data-binding base for a live game card, holding both teams' logos, scores and
 * names, the game title, and the LiveGamesViewModel that feeds them. A concrete subclass supplies
 * setViewModel and the expression updates, while inflate asks the data-binding runtime to build
 * the card layout and returns it as this type.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.cylara.news.ui.model.LiveGamesViewModel;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for one live game card: the two teams, their scores and the game title.
 */
public abstract class LiveGameCardItemBinding extends ViewDataBinding {
  public final ThumbnailView awayTeamLogo;

  public final TextView awayTeamScore;

  public final TextView awayTeamName;

  public final TextView gameTitle;

  public final ThumbnailView homeTeamLogo;

  public final TextView homeTeamScore;

  public final TextView homeTeamName;

  /**
   * Public and not final; assigning it directly skips whatever the subclass's setViewModel does,
   * so updates should go through that setter.
   */
  public LiveGamesViewModel viewModel;

  public LiveGameCardItemBinding(DataBindingComponent _bindingComponent, View _root,
      ThumbnailView awayTeamLogo,
      TextView awayTeamScore,
      TextView awayTeamName,
      TextView gameTitle,
      ThumbnailView homeTeamLogo,
      TextView homeTeamScore,
      TextView homeTeamName) {
    // one observed field: the view model the Impl registers as field 0
    super(_bindingComponent, _root, 1);
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamScore = awayTeamScore;
    this.awayTeamName = awayTeamName;
    this.gameTitle = gameTitle;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamScore = homeTeamScore;
    this.homeTeamName = homeTeamName;
  }

  public abstract void setViewModel(LiveGamesViewModel viewModel);

  /**
   * Passes no binding component, and attachToRoot behaves as in LayoutInflater.inflate; the
   * generic result is returned as this base type.
   */
  public static LiveGameCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_game_card_item, root, attachToRoot, null);
  }
}

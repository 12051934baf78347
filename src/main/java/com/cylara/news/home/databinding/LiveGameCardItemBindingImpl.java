/*
 * Binds a LiveGamesViewModel to a live game card. setViewModel() registers the model for change
 * events and marks bit 0x1, and invalidateAll() marks bit 0x2. executeBindings() copies the away
 * and home team names, logos and scores, plus an away-at-home title, into the card's views
 * whenever either bit is set. The constructor maps thirteen view slots, casts seven of them to the
 * base-class fields, keeps the card itself in cardView and runs a first invalidateAll().
 * onFieldChange() marks the same 0x1 bit when the observed model reports field 0.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.network.model.LiveEvent;
import com.cylara.news.network.model.LiveEventTeam;
import com.cylara.news.ui.model.LiveGamesViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LiveGameCardItemBindingImpl extends LiveGameCardItemBinding {

    /**
     * Views with no binding expression take slots 8 to 12. They come after the root card in slot 0
     * and the seven bound views in slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.txt_Inprogress, 9);
        sViewsWithIds.put(R.id.watchCTA, 10);
        sViewsWithIds.put(R.id.guidelineStart, 11);
        sViewsWithIds.put(R.id.guidelineEnd, 12);
    }

    /**
     * Bit 0x1 marks a new or changed view model, and bit 0x2 is the full-rebind flag from invalidateAll(); -1
     * keeps everything dirty until the first pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root card from slot 0, whose tag holds the current view model after each bind.
     */
    public final MaterialCardView cardView;

  public LiveGameCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 13 covers slot 0 plus slots 1 to 12, which the constructor and sViewsWithIds use.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private LiveGameCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ThumbnailView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (ThumbnailView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.awayTeamLogo.setTag(null);
    this.awayTeamScore.setTag(null);
    this.awayTeamName.setTag(null);
    this.gameTitle.setTag(null);
    this.homeTeamLogo.setTag(null);
    this.homeTeamScore.setTag(null);
    this.homeTeamName.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Points the root's dataBinding tag at this binding before the first invalidation.
        setRootTag(root);
        invalidateAll();
  }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change marked during this pass stays
        // dirty for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveGamesViewModel viewModel = this.viewModel;
        String awayName = null;
        String awayLogo = null;
        String awayScore = null;
        String homeName = null;
        String homeLogo = null;
        String homeScore = null;
        String matchupText = null;

        // A null model skips these reads and leaves every value null, and the block below still
        // writes those nulls to the views.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            LiveEvent liveEvent = viewModel.getLiveEvent();
            LiveEventTeam awayTeam = liveEvent != null ? liveEvent.getAwayTeam() : null;
            LiveEventTeam homeTeam = liveEvent != null ? liveEvent.getHomeTeam() : null;

            awayName = awayTeam != null ? awayTeam.getName() : null;
            // Missing names and logos become empty strings, so an unnamed away team facing
            // "Eagles" gives the title " @ Eagles".
            if (awayName == null) {
                awayName = "";
            }
            awayLogo = awayTeam != null ? awayTeam.getLogo() : null;
            if (awayLogo == null) {
                awayLogo = "";
            }
            Integer homeScoreValue = homeTeam != null ? homeTeam.getScore() : null;
            // Scores arrive as boxed Integers and are turned into text with String.valueOf, so 21
            // becomes "21".
            homeScore = String.valueOf(homeScoreValue);
            homeLogo = homeTeam != null ? homeTeam.getLogo() : null;
            if (homeLogo == null) {
                homeLogo = "";
            }
            Integer awayScoreValue = awayTeam != null ? awayTeam.getScore() : null;
            awayScore = String.valueOf(awayScoreValue);
            homeName = homeTeam != null ? homeTeam.getName() : null;
            if (homeName == null) {
                homeName = "";
            }

            // "away @ home"
            matchupText = awayName + " @ " + homeName;
        }
        // Runs for a new model and for a full rebind alike, since the mask 0x3 covers both bits.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.setImageUrl(this.awayTeamLogo, awayLogo);
            TextViewBindingAdapter.setText(this.awayTeamScore, awayScore);
            TextViewBindingAdapter.setText(this.awayTeamName, awayName);
            TextViewBindingAdapter.setText(this.gameTitle, matchupText);
            BindingAdapterKt.setImageUrl(this.homeTeamLogo, homeLogo);
            TextViewBindingAdapter.setText(this.homeTeamScore, homeScore);
            TextViewBindingAdapter.setText(this.homeTeamName, homeName);
            // Stores the model on the card, so code that holds the card view can read back the
            // model it shows.
            this.cardView.setTag(viewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, which drops any pending 0x1. The
                // pass still runs, because the 0x3 mask in executeBindings() covers 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the model registered by setViewModel(), with fieldId 0 marks the card
        // dirty. Any other field or property id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
    boolean variableSet = true;
        // The value 13 is the view-model variable id. Any other id returns false, so the caller
        // knows the value was not applied.
        if (13 == variableId) {
            setViewModel((LiveGamesViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

    @Override
    public final void setViewModel(LiveGamesViewModel viewModel) {
        // Registers the new model as observed field 0 before storing it, so its change events
        // reach onFieldChange().
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 13 changed; requestRebind() then schedules
        // executeBindings() to apply the new model.
        notifyPropertyChanged(13);
        requestRebind();
    }
}

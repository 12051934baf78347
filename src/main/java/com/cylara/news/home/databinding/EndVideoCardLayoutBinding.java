/*
 * Holds typed references to the views of the end-video card layout so callers can reach them
 * without repeated id lookups. inflate builds the view tree and passes its root to bind. bind
 * looks up each required id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Four nested card bindings each wrap one card frame and the card
 * inside it, and each looks that card up only within its own frame. All view fields are final and
 * set once in the constructor, so one binding describes one inflated tree.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * View binding for end_video_card_layout.xml: its root and the views with ids.
 */
public final class EndVideoCardLayoutBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; rootLayout points at the same object.
   */
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView, exposed as a public field under the root's own id.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout container;

  public final FrameLayout leadCard;

  public final ImageView playIcon;

  public final LinearLayout footer;

  public final TextView timerText;

  public final TextView cancel;

  public final FirstCardBinding firstCard;

  /**
   * Found by R.id.card from the outer root, the same id each nested card binding resolves inside
   * its own frame, so this field holds whichever view with that id the search reaches first.
   */
  public final MaterialCardView card;

  public final SecondCardBinding secondCard;

  public final ThirdCardBinding thirdCard;

  public final FourthCardBinding fourthCard;

  public final TextView flyoutTimer;

  public final ImageView closeIcon;

  /**
   * Stores views that were already found and does no null checks of its own; bind passes only
   * non-null views.
   */
  public EndVideoCardLayoutBinding(ConstraintLayout rootView, LinearLayout container, FrameLayout leadCard, ImageView playIcon, LinearLayout footer, TextView timerText, TextView cancel, FirstCardBinding firstCard, MaterialCardView card, SecondCardBinding secondCard, ThirdCardBinding thirdCard, FourthCardBinding fourthCard, TextView flyoutTimer, ImageView closeIcon) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.container = container;
    this.leadCard = leadCard;
    this.playIcon = playIcon;
    this.footer = footer;
    this.timerText = timerText;
    this.cancel = cancel;
    this.firstCard = firstCard;
    this.card = card;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.flyoutTimer = flyoutTimer;
    this.closeIcon = closeIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returned with its concrete ConstraintLayout type, so callers need no cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static EndVideoCardLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   */
  public static EndVideoCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below means bind always receives the inflated root;
    // with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.end_video_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding all the ids below, or the final cast
   * throws ClassCastException.
   */
  public static EndVideoCardLayoutBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break the error names exactly the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.leadCard;
      FrameLayout leadCard = ViewBindings.findChildViewById(rootView, id);
      if (leadCard == null) {
        break missingId;
      }
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      // Each nested card is first found as a plain View and then passed to its own bind, which can
      // throw for a missing inner card before the remaining outer ids are checked.
      id = R.id.firstCard;
      View firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }
      FirstCardBinding firstCard = FirstCardBinding.bind(firstCardView);
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.secondCard;
      View secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }
      SecondCardBinding secondCard = SecondCardBinding.bind(secondCardView);
      id = R.id.thirdCard;
      View thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }
      ThirdCardBinding thirdCard = ThirdCardBinding.bind(thirdCardView);
      id = R.id.fourthCard;
      View fourthCardView = ViewBindings.findChildViewById(rootView, id);
      if (fourthCardView == null) {
        break missingId;
      }
      FourthCardBinding fourthCard = FourthCardBinding.bind(fourthCardView);
      id = R.id.flyoutTimer;
      TextView flyoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (flyoutTimer == null) {
        break missingId;
      }
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      return new EndVideoCardLayoutBinding((ConstraintLayout) rootView, container, leadCard, playIcon, footer, timerText, cancel, firstCard, card, secondCard, thirdCard, fourthCard, flyoutTimer, closeIcon);
    }
    // If footer is found but timerText is not, id still holds R.id.timerText at the break, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Wraps one card frame and the MaterialCardView inside it; the second, third and fourth card
   * bindings follow the same shape.
   */
  public static final class FirstCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Alias of rootView, named after the id the outer layout gives this frame.
     */
    public final FrameLayout firstCard;

    public final MaterialCardView card;

    public FirstCardBinding(FrameLayout rootView, MaterialCardView card) {
      this.rootView = rootView;
      this.firstCard = rootView;
      this.card = card;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * The search runs only inside this frame, so R.id.card resolves to this frame's own card even
     * though the outer layout repeats the id; the root must be a FrameLayout.
     */
    public static FirstCardBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.card;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          break missingId;
        }
        return new FirstCardBinding((FrameLayout) rootView, card);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Same structure as FirstCardBinding, bound to the second card's frame.
   */
  public static final class SecondCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout secondCard;

    public final MaterialCardView card;

    public SecondCardBinding(FrameLayout rootView, MaterialCardView card) {
      this.rootView = rootView;
      this.secondCard = rootView;
      this.card = card;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * Same steps as FirstCardBinding.bind, limited to the second frame.
     */
    public static SecondCardBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.card;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          break missingId;
        }
        return new SecondCardBinding((FrameLayout) rootView, card);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Same structure as FirstCardBinding, bound to the third card's frame.
   */
  public static final class ThirdCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout thirdCard;

    public final MaterialCardView card;

    public ThirdCardBinding(FrameLayout rootView, MaterialCardView card) {
      this.rootView = rootView;
      this.thirdCard = rootView;
      this.card = card;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * Same steps as FirstCardBinding.bind, limited to the third frame.
     */
    public static ThirdCardBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.card;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          break missingId;
        }
        return new ThirdCardBinding((FrameLayout) rootView, card);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /**
   * Same structure as FirstCardBinding, bound to the fourth card's frame.
   */
  public static final class FourthCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout fourthCard;

    public final MaterialCardView card;

    public FourthCardBinding(FrameLayout rootView, MaterialCardView card) {
      this.rootView = rootView;
      this.fourthCard = rootView;
      this.card = card;
    }

    @Override
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * Same steps as FirstCardBinding.bind, limited to the fourth frame.
     */
    public static FourthCardBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.card;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
          break missingId;
        }
        return new FourthCardBinding((FrameLayout) rootView, card);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

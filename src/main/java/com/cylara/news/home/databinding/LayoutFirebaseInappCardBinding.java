package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.firebase.inAppMessage.Card;

/**
 * Layout firebase inapp card binding
 */
public abstract class LayoutFirebaseInappCardBinding extends ViewDataBinding {

    /**
     * Always 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Card
     */
    public Card card;
    /**
     * Indicator
     */
    public final ImageView indicator;
    /**
     * Root layout
     */
    public final View rootLayout;
    /**
     * Start button
     */
    public final MaterialButton startButton;
    /**
     * End button
     */
    public final MaterialButton endButton;
    /**
     * Subtitle
     */
    public final TextView subtitle;
    /**
     * Title
     */
    public final TextView title;

    /**
     * Layout firebase inapp card binding
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param indicator         indicator
     * @param rootLayout        root layout
     * @param startButton       start button
     * @param endButton         end button
     * @param subtitle          subtitle
     * @param title             title
     */
    public LayoutFirebaseInappCardBinding(DataBindingComponent _bindingComponent, View _root, ImageView indicator, View rootLayout, MaterialButton startButton, MaterialButton endButton, TextView subtitle, TextView title) {
        // No observed local fields; the card is set through setCard.
        super(_bindingComponent, _root, 0);
        this.indicator = indicator;
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.endButton = endButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Set card
     *
     * @param Card Card
     */
    public abstract void setCard(Card Card);

}

/*
 * Click handler for an InAppMessageView that chooses its behavior by the action code fixed at
 * construction. One code animates the message out and hands the end of the animation to
 * RemoveViewAnimatorListener, and every other code forwards the click to the companion's
 * handleClick.
 */
package com.cylara.news.news.topnews;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class InAppMessageCloseListener implements View.OnClickListener {
    public InAppMessageCloseListener(InAppMessageView v, int i) {
        this.action = i;
        this.view = v;
    }
    public final InAppMessageView view;
    // 0 slides the message out and removes it; anything else delegates to the view
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        InAppMessageView messageView = view;
        switch (action) {
            case 0:
                InAppMessageView.Companion companion = InAppMessageView.Companion;
                // The view slides up by its own height while fading to transparent over 500 ms,
                // slowing as it goes. For a view 120 px tall, translationY ends at -120.
                messageView.animate()
                    .translationY(-(float) messageView.getHeight())
                    .alpha(0.0f)
                    .setDuration(500L)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new RemoveViewAnimatorListener(messageView))
                    .start();
                return;
            default:
                // Every non-zero action value lands here.
                InAppMessageView.Companion.handleClick(messageView);
                return;
        }
    }
}

/*
 * Ends an in-app message highlight. When the DynamicAnimation it is registered on ends, whether
 * finished or canceled, onAnimationEnd forwards the end value to a, which sets the held view's
 * highlight off.
 */
package com.cylara.news.news.topnews;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class InAppMessageAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    public InAppMessageAnimationEndListener(InAppMessageView inAppMessageView) {
        this.view = inAppMessageView;
    }
    public final InAppMessageView view;

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        a(value);
    }

    public final void a(float value) {
        InAppMessageView.Companion companion = InAppMessageView.Companion;
        // Runs regardless of the canceled flag, so a canceled animation also leaves the view
        // unhighlighted.
        this.view.setHighlighted(false);
    }
}

/*
 * Slides a content view sideways to reveal or hide a menu view, either with timed open and close
 * animations or by following a finger drag. Every movement is drawn as a TranslateAnimation on the
 * content. When an open or close settles, the animation is cleared and the offset moves into the
 * content's layout margins, and contentX returns to 0 as the start for the next drag. The owner
 * must pass touch events to onTouchEvent. A drag runs touch-down, then repeated moves through
 * dragContent, then release through dragDisable, which picks the end state from the direction of
 * the last real move.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class SlideMenuHelper {

    /**
     * Length of a full open or close started by showMenu, hideMenu or toggle.
     */
    private static final int DURATION_MS = 250;
    /**
     * Length of the shorter settle animation that finishes a drag after the finger lifts.
     */
    private static final int DURATION_DRAG_MS = 130;

    private ContentLayout content;
    private RelativeLayout menu;
    private int contentOffset;
    /**
     * Set only by the open and close animation listeners; while true, showMenu, hideMenu and
     * toggle do nothing. Drag settle animations leave it untouched.
     */
    private boolean inAnimation = false;
    private int menuWidth;
    private Animation openAnimation;
    private Animation closeAnimation;
    /**
     * True from a qualifying touch-down until the settle animation after release has ended.
     */
    private boolean dragEnabled = false;
    /**
     * True from release until the settle animation ends; onTouchEvent swallows moves during this
     * time.
     */
    private boolean dragDisablePending = false;
    /**
     * Settled state. It can differ from isMenuShown: a drag or an open animation makes the menu
     * visible while this is still false.
     */
    private boolean isMenuOpen = false;
    private int lastMove;
    /**
     * Last per-step movement larger than 2 px. Its sign decides whether a released drag ends open
     * or closed, and it returns to 0 after each release.
     */
    private int lastValidMove = 0;
    /**
     * Current translation of the content relative to its laid-out position, in px; 0 after every
     * settle.
     */
    private float contentX = 0;
    /**
     * Raw screen x used as the reference for the next drag step.
     */
    private float startX;
    private Animation dragAnimation;
    /**
     * Width in px of the left-edge strip (20 dip) where a drag can start while the menu is closed.
     */
    private float xTriggerDrag;

    public SlideMenuHelper(Activity activity, boolean showMenuOnStart) {
        content = (ContentLayout) activity.findViewById(R.id.content);
        menu = (RelativeLayout) activity.findViewById(R.id.menu_placeholder);

        Resources resources = activity.getResources();
        menuWidth = resources.getDimensionPixelSize(R.dimen.menu_fragment_width_size);
        contentOffset = resources.getDimensionPixelSize(R.dimen.menu_fragment_content_offset);
        xTriggerDrag = VerveUtils.pixFromDip(20, activity);

        initAnimations();
        initMenu(showMenuOnStart);
    }


    /**
     * Based on visibility, so it is also true during a drag that began with the menu closed.
     */
    public boolean isMenuShown() {
        return menu.getVisibility() == View.VISIBLE;
    }


    public void showMenu() {
        if (inAnimation || isMenuShown()) {
            return;
        }
        content.startAnimation(openAnimation);

    }


    public void hideMenu() {
        if (inAnimation || !isMenuShown()) {
            return;
        }
        content.startAnimation(closeAnimation);
    }

    /**
     * Goes by the settled isMenuOpen flag, not visibility, so it still opens when a drag has
     * already made the menu visible.
     */
    public void toggle() {
        if (inAnimation) {
            return;
        }

        if (isMenuOpen) {
            content.startAnimation(closeAnimation);
        } else {
            content.startAnimation(openAnimation);
        }
    }

    private void initMenu(boolean showMenuOnStart) {

        if (showMenuOnStart) {
            menu.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Same margins that menuOpenOnAnimationEnd sets, so starting open matches the state
            // after an open animation.
            lp.leftMargin = menuWidth - VerveUtils.pixFromDip(20, VerveApplication.getInstance().getBaseContext());
            lp.rightMargin = -menuWidth;
            content.setLayoutParams(lp);

        } else {
            menu.setVisibility(View.GONE);
        }
        this.isMenuOpen = showMenuOnStart;
    }

    /**
     * init animations - plus listeners for the move
     */
    private void initAnimations() {

        // Shifts the content right by menuWidth from its laid-out place. Fill-after holds it there
        // until the end listener replaces the offset with margins.
        openAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, menuWidth,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        openAnimation.setDuration(DURATION_MS);
        openAnimation.setFillAfter(true);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SlideMenuHelper.this.inAnimation = true;
                // The menu becomes visible as the content starts to move, so it shows while the
                // slide is running.
                SlideMenuHelper.this.menu.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SlideMenuHelper.this.inAnimation = false;
                menuOpenOnAnimationEnd();
            }
        });

        closeAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -menuWidth,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        closeAnimation.setDuration(DURATION_MS);
        closeAnimation.setFillAfter(true);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                SlideMenuHelper.this.inAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SlideMenuHelper.this.inAnimation = false;
                menuCloseOnAnimationEnd();
            }
        });

    }

    private void menuCloseOnAnimationEnd() {
        menu.setVisibility(View.GONE);
        isMenuOpen = false;
        // Clears the filled translation first so it is not added on top of the new margins. With
        // menuWidth 300 px and 20 dip = 40 px, the open left margin is 260 and the closed one is
        // -40, a gap of exactly menuWidth.
        content.setAnimation(null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = -VerveUtils.pixFromDip(20, VerveApplication.getInstance().getBaseContext());
        content.setLayoutParams(lp);
        contentX = 0;

    }


    private void menuOpenOnAnimationEnd() {
        // Same order as in menuCloseOnAnimationEnd: the translation is dropped, then the margins
        // carry the open offset.
        content.setAnimation(null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = menuWidth - VerveUtils.pixFromDip(20, VerveApplication.getInstance().getBaseContext());
        lp.rightMargin = -menuWidth;
        content.setLayoutParams(lp);
        contentX = 0;
        isMenuOpen = true;

    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Raw x is in screen coordinates, so it can be compared with the edge strip and menuWidth
        // however far the content has moved; y is local to the view.
        float x = ev.getRawX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (dragEnabled) {
                    return true;
                }
                // When closed, a drag starts only if y is below contentOffset and x lies inside
                // the left strip. When open, it starts when x is at or past menuWidth, provided y
                // is below contentOffset or x is past the strip.
                if (y > contentOffset || x > xTriggerDrag) {
                    if (!isMenuOpen) {
                        if (x <= xTriggerDrag) {
                            dragEnable(x);
                            return true;
                        }
                    } else if (x >= menuWidth) {
                        dragEnable(x);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release still returns false, so the up or cancel event is not reported as
                // consumed.
                if (dragEnabled) {
                    dragDisable();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // After release, moves are swallowed until the settle animation ends.
                if (dragDisablePending) {
                    return true;
                }
                if (dragEnabled) {

                    // startX advances only when the step was applied. Sub-threshold moves
                    // therefore add up: three 1 px moves from startX 100 give a 3 px step at x
                    // 103.
                    if (dragContent(startX, x)) {
                        startX = x;
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    private void dragDisable() {
        dragDisablePending = true;

        // A release with no move over 2 px while the menu is open counts as a tap on the content
        // and closes it. The flags are cleared first because hideMenu runs the normal close
        // animation.
        if (lastValidMove == 0 && isMenuOpen) {
            lastValidMove = 0;
            dragEnabled = false;
            dragDisablePending = false;
            hideMenu();
        } else {

            // A rightward last move ends open: closed, contentX 180 with menuWidth 300, last step
            // +5 animates 180→300. A leftward or zero last move ends closed: contentX 180, last
            // step -5 animates 180→0.
            if (lastValidMove > 0) {
                dragAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, contentX,
                        Animation.ABSOLUTE, isMenuOpen ? 0 : menuWidth,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0);
                dragAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dragEnabled = false;
                        dragDisablePending = false;
                        menuOpenOnAnimationEnd();
                    }
                });
            } else {
                dragAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, contentX,
                        Animation.ABSOLUTE, isMenuOpen ? -menuWidth : 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0);

                dragAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dragEnabled = false;
                        dragDisablePending = false;
                        menuCloseOnAnimationEnd();
                    }
                });
            }
            // Reset so the next drag starts with no remembered direction.
            lastValidMove = 0;
            dragAnimation.setDuration(DURATION_DRAG_MS);
            // No fill-after here. The end listener sets the final margins and clears both drag
            // flags.
            content.startAnimation(dragAnimation);
        }
    }

    private void dragEnable(float x) {
        startX = x;
        dragEnabled = true;
        // The menu is shown as soon as a drag starts so it is visible while the content moves.
        menu.setVisibility(View.VISIBLE);
    }

    private boolean dragContent(float startX, float x) {
        // The cast applies to (startX - x) before negation, giving x - startX truncated toward
        // zero: startX 50.7 and x 54.2 give (int)(-3.5) = -3, so lastMove is 3.
        lastMove = (int) (startX - x) * -1;
        // Returns false for moves of 2 px or less, so the caller keeps the old startX.
        if (Math.abs(lastMove) > 2) {
            lastValidMove = lastMove;
            float dest = contentX + lastMove;


            // Allowed range is [0, menuWidth] when closed and [-menuWidth, 0] when open. A step
            // that would leave it is dropped whole, yet returns true, so startX moves on and
            // lastValidMove keeps its direction.
            if (!isMenuOpen && dest > menuWidth) {
                return true;
            }

            if (isMenuOpen && dest > 0) {
                return true;
            }

            if (!isMenuOpen && dest < 0) {
                return true;
            }
            if (isMenuOpen && dest < -menuWidth) {

                return true;
            }

            // A zero-length, fill-after animation places the content at dest at once.
            dragAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, contentX,
                    Animation.ABSOLUTE, dest,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);
            dragAnimation.setFillAfter(true);
            dragAnimation.setDuration(0);
            content.startAnimation(dragAnimation);
            contentX = dest;
            return true;
        }
        return false;
    }
}

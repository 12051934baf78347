/*
 * Switches which of two sibling views is shown: this layout or the view right after it in the same
 * parent. All four public calls go through swap, which makes the incoming view visible and hides
 * the outgoing one either at once or with a 250 ms cross-fade. The animating flag is shared across
 * calls and stays set for the length of a fade, so any switch asked for during that time returns
 * false.
 */
package com.veldato.nbcots.nbcphiladelphia.android.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A bar that switches between two faces: itself (first) and the view that follows it in its
 * parent (second, e.g. the search bar). A switch is refused while another one is animating.
 */
public class AnimRelativeLayout extends RelativeLayout {

	private static final long DURATION = 250;
	private boolean animating;

	public AnimRelativeLayout(Context context) {
		super(context);
	}

	public AnimRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean showFirst() {
		return this.swap(this.second(), this, true);
	}

	public boolean showSecond() {
		return this.swap(this, this.second(), true);
	}

	public boolean showFirstWithoutAnimation() {
		return this.swap(this.second(), this, false);
	}

	public boolean showSecondWithoutAnimation() {
		return this.swap(this, this.second(), false);
	}

	/**
	 * Returns null when the layout has no parent or is its parent's last child, and swap then
	 * returns false.
	 */
	private View second() {
		ViewGroup parent = (ViewGroup) this.getParent();
		if (parent == null) return null;
		int i = parent.indexOfChild(this);
		return i + 1 < parent.getChildCount() ? parent.getChildAt(i + 1) : null;
	}

	private boolean swap(final View out, View in, boolean animate) {
		if (this.animating || out == null || in == null) return false;
		in.setVisibility(View.VISIBLE);
		if (!animate) {
			out.setVisibility(View.GONE);
			return true;
		}
		this.animating = true;
		in.setAlpha(0f);
		in.animate().alpha(1f).setDuration(DURATION).start();
		out.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
			public void run() {
				out.setVisibility(View.GONE);
				// Alpha goes back to 1 so that a later switch without animation, which only
				// changes visibility, shows this view opaque.
				out.setAlpha(1f);
				AnimRelativeLayout.this.animating = false;
			}
		}).start();
		return true;
	}
}

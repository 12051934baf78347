/*
 * Reports this FrameLayout's measured width and height to one optional listener after each measure
 * pass, so a caller can size children from the container's real size. The listener runs after
 * super.onMeasure has set the sizes and can be called several times per layout.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells a listener its measured size after each measure pass.
 */
public class LFrameLayout extends FrameLayout {

	public interface MeasureListener {
		void onMeasureFinished(int containerWidth, int containerHeight);
	}

	private MeasureListener measureListener;

	public LFrameLayout(Context context) {
		super(context);
	}

	public LFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMeasureListener(MeasureListener listener) {
		this.measureListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no listener set, measuring works as in a plain FrameLayout.
		if (this.measureListener != null) {
			this.measureListener.onMeasureFinished(getMeasuredWidth(), getMeasuredHeight());
		}
	}
}

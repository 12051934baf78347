package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A panel laid over content (e.g. an image caption) on a half-transparent dark background.
 */
public class TransparentPanel extends LinearLayout {

	public TransparentPanel(Context context) {
		this(context, null);
	}

	public TransparentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Alpha 160 of 255, about 63% opaque black. It is set in code, so both constructors get
		// it.
		setBackgroundColor(Color.argb(160, 0, 0, 0));
	}
}

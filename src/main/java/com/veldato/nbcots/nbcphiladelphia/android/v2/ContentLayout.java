package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The navigation screen's content pane (its bars, content and ad stacked top to bottom), which the
 * side menu slides aside.
 */
public class ContentLayout extends LinearLayout {

	public ContentLayout(Context context) {
		this(context, null);
	}

	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Always vertical: this overrides any orientation given in layout XML.
		setOrientation(VERTICAL);
	}
}

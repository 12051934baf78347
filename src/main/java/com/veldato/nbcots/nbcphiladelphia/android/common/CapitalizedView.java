/*
 * Upper-cases whatever text reaches setText, whether it is set from XML or from code; null passes
 * through unchanged.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text in capitals.
 */
public class CapitalizedView extends TextView {

	public CapitalizedView(Context context) {
		super(context);
	}

	public CapitalizedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// toUpperCase uses the device's default locale, and toString turns any styled text into
		// plain text.
		super.setText(text == null ? null : text.toString().toUpperCase(), type);
	}
}

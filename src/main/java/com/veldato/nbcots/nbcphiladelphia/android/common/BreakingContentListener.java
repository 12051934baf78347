/*
 * Callback pair for breaking content: one method gets the received list, the other gets the
 * exception on failure.
 */
package com.veldato.nbcots.nbcphiladelphia.android.common;

import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;

import java.util.List;

public interface BreakingContentListener {
	void onContentRecieved(final List<VerveApplication.BreakingContent> breakingContent);
	void onContentFailed(final Exception ex);
}

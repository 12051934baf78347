/*
 * One callback class whose mode picks the action on a shared state: 0 stops and blanks the web
 * view held in state, 1 destroys the given view and empties state, 2 loads the state's URL, 3 pads
 * text and any other mode stores a layout size.
 */
package com.cylara.news.ui.compose

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import com.cylara.news.browser.NbcWebView

class ComposeCallback(
	val state: MutableState<Any?>,
	val mode: Int
):
	Function1<Any, Unit> {
	override fun invoke(p1: Any) {
		when(mode) {
			0 -> {
				p1 as NbcWebView
				(state.value as WebView?)?.stopLoading()
				(state.value as WebView?)?.loadUrl("about:blank")
				(state.value as WebView?)?.clearHistory()
			}
			1 -> {
				p1 as NbcWebView
				p1.destroy()
				state.value = null
			}
			2 -> {
				p1 as NbcWebView
				p1.loadUrl(state.value as String)
			}
			3 -> {
				p1 as TextLayoutResult
				val currentLines = p1.lineCount
				val requiredLines = 3
				// Pads the text with line breaks so it always takes at least three lines.
				if (currentLines < requiredLines) {
					// With one laid-out line, two newlines are appended.
					state.value = (state.value as String) + "\n".repeat(requiredLines - currentLines)
				}
			}
			else -> {
				p1 as LayoutCoordinates
				state.value = IntSize(p1.size.width, p1.size.height)
			}
		}
	}
}

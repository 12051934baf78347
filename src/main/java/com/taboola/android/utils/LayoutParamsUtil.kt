/*
 * Builds layout parameters that fill the parent's width and wrap content in height, using the
 * parameter class of the parent's layout type; any other parent gets plain ViewGroup parameters.
 */
package com.taboola.android.utils

import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

object LayoutParamsUtil {

    @JvmStatic
    fun createWrapContentLayoutParamsBasedOnParentView(parentView: ViewParent): ViewGroup.LayoutParams {
        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        val matchParentWidth = -1
        val wrapContentHeight = -2

        return when (parentView) {
            is LinearLayout -> {
                LinearLayout.LayoutParams(matchParentWidth, wrapContentHeight)
            }
            is FrameLayout -> {
                FrameLayout.LayoutParams(matchParentWidth, wrapContentHeight)
            }
            is RelativeLayout -> {
                RelativeLayout.LayoutParams(matchParentWidth, wrapContentHeight)
            }
            else -> {
                ViewGroup.LayoutParams(matchParentWidth, wrapContentHeight)
            }
        }
    }
}

/*
 * Binding helpers that apply nullable or resource-id values to views: backgrounds, text colours,
 * visibility, thumbnails and text that may name a string resource. Many functions forward to a
 * shared helper, so changing a base function changes each function that forwards to it.
 */
package com.cylara.news.core.binding

import android.content.res.Resources
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.cylara.news.news.ui.atoms.ThumbnailView

public fun setBackgroundResource(view: View, @DrawableRes resId: Int) {
    // An id of zero or below clears the background instead of looking up a drawable.
    if (resId > 0) {
        view.background = view.context.getDrawable(resId)
    } else {
        view.background = null
    }
}

public fun setThumbnail(view: ThumbnailView, url: String?) {
    view.loadImageOrDefault(url)
}

public fun setVisible(view: View, visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

// Shows the string resource whose id the value holds, or the value itself.
public fun setTextOrResource(view: TextView, value: String?) {
    // A null or non-numeric value gives id 0, which the check below rejects; "Breaking" is shown
    // as is.
    val resId = value?.toIntOrNull() ?: 0
    val hasResource = try {
        // getResourceName throws when no resource has this id, so a plain number such as "42"
        // falls back to being shown as text.
        view.context.resources.getResourceName(resId) != null && resId > 0
    } catch (e: Resources.NotFoundException) {
        false
    }
    if (hasResource) view.setText(view.context.getString(resId)) else view.text = value
}

public fun setTextColorResource(view: TextView, @ColorRes colorResId: Int) {
    // With an id of zero or below, the current colour is left unchanged.
    if (colorResId > 0) view.setTextColor(view.context.getColor(colorResId))
}

public fun bindVisibility(view: View, visible: Boolean) {
    setVisible(view, visible)
}

public fun loadImage(view: ThumbnailView, url: String?) {
    view.loadImageOrDefault(url)
}

public fun setImageUrl(view: ThumbnailView, url: String?) {
    view.loadImageOrDefault(url)
}

public fun setBadgeText(view: TextView, text: String?) {
    setTextOrResource(view, text)
}

public fun setEyebrowText(view: TextView, text: String?) {
    setTextOrResource(view, text)
}

public fun setBadgeColor(view: TextView, @ColorRes colorResId: Int) {
    setTextColorResource(view, colorResId)
}

public fun setTextColor(view: TextView, @ColorRes colorResId: Int) {
    setTextColorResource(view, colorResId)
}

public fun setBackground(view: View, @DrawableRes resId: Int) {
    setBackgroundResource(view, resId)
}

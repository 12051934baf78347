package com.cylara.identity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.cylara.identity.crossapp.AndroidCrossAppDataSource
import com.cylara.news.network.model.Gallery

/**
 * Two-argument function bound to [context]. Kind 0 is the `single {}`
 * definition for [AndroidCrossAppDataSource]; other kinds open the gallery
 * screen at a selected position.
 */
class ContextBoundFactory(
    val context: Context,
    val kind: Int
) : (Any?, Any?) -> Any {

    /**
     * Dispatches to the branch selected by [kind].
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        // The application context is used so that the singleton does not hold on to a short-lived
        // Activity context.
        0 -> AndroidCrossAppDataSource(
            context.applicationContext
        )

        else -> {
            // p1 must be an Int and p2 a Gallery; other types throw ClassCastException before the
            // activity is launched.
            val position = p1 as Int
            val gallery = p2 as Gallery
            // startActivity returns Unit, which becomes this branch's result.
            context.startActivity(
                Intent().apply {
                    setComponent(
                        ComponentName(
                            context,
                            "com.cylara.news.gallery.GalleryActivity"
                        )
                    )
                    // A null title is sent as an empty string, so the receiving screen always gets
                    // a non-null title.
                    putExtra("args_title", gallery.title ?: "")
                    putExtra("args_selected_position", position)
                    putExtra("args_gallery", gallery)
                    putExtra("args_section", "weather")
                }
            )
        }
    }
}

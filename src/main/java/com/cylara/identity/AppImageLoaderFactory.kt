package com.cylara.identity

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import coil3.request.transitionFactory
import coil3.svg.SvgDecoder
import coil3.transition.CrossfadeTransition
import coil3.util.DebugLogger

/**
 * Factory that builds the app-wide [ImageLoader] from the provided [Context],
 * with a crossfade transition, SVG decoding and debug logging.
 */
class AppImageLoaderFactory : SingletonImageLoader.Factory {
    /** Composes the [ImageLoader] for the app. */
    override fun newImageLoader(context: Context): ImageLoader {
        val builder = ImageLoader.Builder(context)
            .transitionFactory(CrossfadeTransition.Factory(durationMillis = 200))
            .components { add(SvgDecoder.Factory()) }
        // The lazy initializer defers its work until the loader first needs it, so building the
        // loader does not create it up front.
        builder.memoryCache(IdentityLazyInitializer(context, 0) as () -> MemoryCache?)
        // The DebugLogger is attached in every build, not only in debug variants.
        return builder.logger(DebugLogger()).build()
    }
}

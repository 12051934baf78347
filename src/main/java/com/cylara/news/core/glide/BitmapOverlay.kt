/*
 * Glide transformation that draws a transparent colour over the bitmap in place with SRC_ATOP and
 * returns the same bitmap. Its cache key, equality and hash depend only on the class, so all
 * instances share cached results.
 */
package com.cylara.news.core.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.charset.Charset
import java.security.MessageDigest

class BitmapOverlay : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Draws on toTransform directly rather than on a pooled bitmap, so pool, outWidth and
        // outHeight are not read.
        Canvas(toTransform).drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id_bytes)
    }

    override fun equals(other: Any?): Boolean {
        return other is BitmapOverlay
    }

    override fun hashCode(): Int {
        // A constant hash agrees with equals, under which any two instances are equal.
        return -1005226433
    }

    companion object {
        private val id_bytes: ByteArray =
            "com.bumptech.glide.transformations.BitmapOverlay".toByteArray(Charset.forName("UTF-8"))
    }
}

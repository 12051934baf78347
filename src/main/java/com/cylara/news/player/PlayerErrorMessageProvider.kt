/*
 * Turns a playback exception into text for the media3 player UI, using the fragment's string
 * resources. Every error starts from the generic message. Only a cause of decoder initialization
 * failure gets a more specific message, chosen by whether a codec was found and, if not, why.
 */
package com.cylara.news.player

import android.util.Pair
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.veldato.nbcots.nbcphiladelphia.android.R

class PlayerErrorMessageProvider(private val fragment: PlayerFragment)
    : ErrorMessageProvider<PlaybackException> {
    override fun getErrorMessage(e: PlaybackException)
    : Pair<Int, String> {
        // Fallback kept for every exception whose cause is not a decoder initialization failure.
        var errorString = fragment.getString(R.string.error_generic)
        val cause = e.cause
        if (cause is MediaCodecRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            val decoderInitializationException = cause
            errorString =
                if (decoderInitializationException.codecInfo == null) {
                    // No codec info means no decoder was selected; the nested cause and the secure
                    // flag pick one of three messages, two of which include the MIME type.
                    if (decoderInitializationException.cause
                        is MediaCodecUtil.DecoderQueryException) {
                        // Capabilities query failed
                        fragment.getString(R.string.error_querying_decoders)
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        // Secure decoder required
                        fragment.getString(
                            R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType)
                    } else {
                        // Secure decoder not required
                        fragment.getString(
                            R.string.error_no_decoder,
                            decoderInitializationException.mimeType)
                    }
                } else {
                    // Decoder initialization failed
                    fragment.getString(
                        R.string.error_instantiating_decoder,
                        decoderInitializationException.codecInfo!!.name)
                }
        }
        // The integer half is always 0, so only the string carries information.
        return Pair.create(0, errorString)
    }
}

/*
 * Turns SMIL content into an ExoPlayer media source and downloads that content. fetchSmilContent
 * downloads SMIL from an http or https URL and publishes the parsed result through smilContent. A
 * caller then passes the content to buildMediaSource, which calls buildMediaItem, which calls
 * buildSubtitleConfigs. The main stream is read as HLS over HTTP, and each sidecar subtitle is
 * merged in as its own single-sample source.
 */
package com.cylara.news.videoplayer.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.cylara.news.videoplayer.VideoConfig
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.SmilTrack
import com.cylara.news.videoplayer.smil.downloader.SmilDownloader
import timber.log.Timber

class PlayerFragmentViewModel : ViewModel() {
    /**
     * Set only with postValue, so observers get the value on the main thread.
     */
    val smilContent = MutableLiveData<SmilContent>()

    fun buildMediaSource(context: Context, smilContent: SmilContent?): MediaSource {
        val mediaItem = buildMediaItem(smilContent)
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        dataSourceFactory.setUserAgent(
            Util.getUserAgent(
                context,
                "nbc/telemundo"
            )
        )
        // Chunkless preparation is on only when at least one subtitle track exists. For null
        // content or an empty list, isNullOrEmpty is true, and not() makes it false.
        val factory = HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(
            smilContent?.subtitles().isNullOrEmpty().not()
        )
        var mediaSource: MediaSource = factory.createMediaSource(mediaItem)

        // orEmpty covers a null local configuration. With zero subtitle configs, the plain HLS
        // source is returned unchanged.
        mediaItem.localConfiguration?.subtitleConfigurations.orEmpty().let { subTitles ->
            if (subTitles.isNotEmpty()) {
                // This shadows the HTTP factory, because DefaultDataSource can also read local and
                // content URIs for the subtitle files.
                val dataSourceFactory: DataSource.Factory =
                    DefaultDataSource.Factory(context)

                val mediaSourceArray: MutableList<MediaSource> = mutableListOf()
                // The HLS source is child 0, and subtitles follow in config order. For example,
                // two subtitle tracks give a merge of three children.
                mediaSourceArray.add(mediaSource)

                val subtitleSourceFactory =
                    SingleSampleMediaSource.Factory(dataSourceFactory)

                subTitles.forEach { subTitle ->
                    mediaSourceArray.add(
                        subtitleSourceFactory.createMediaSource(
                            subTitle,
                            C.TIME_UNSET
                        )
                    )
                }

                // MergingMediaSource plays all its children together, exposing the subtitle tracks
                // alongside the stream's own tracks.
                mediaSource = MergingMediaSource(
                    *mediaSourceArray.toTypedArray<MediaSource>()
                )
            }
        }
        return mediaSource
    }

    fun buildMediaItem(smilContent: SmilContent?): MediaItem {
        val subTrackConfigs = buildSubtitleConfigs(smilContent?.subtitles())
        return MediaItem.Builder().apply {
            // The URI comes from the src of the content's mediaUrl.
            setUri(Uri.parse(smilContent?.mediaUrl()?.getSrc()))
            setSubtitleConfigurations(subTrackConfigs)
        }.build()
    }

    /**
     * A null list gives an empty list. A track whose getSrc() is null throws at the !! below.
     */
    fun buildSubtitleConfigs(subtitles: ArrayList<SmilTrack>?): ArrayList<MediaItem.SubtitleConfiguration> {
        val subtitleList = arrayListOf<MediaItem.SubtitleConfiguration>()
        subtitles?.forEachIndexed { index, track ->
            val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(
                Uri.parse(
                    track.getSrc()!!
                )
            ).apply {
                setMimeType(track.getSubType())
                setLanguage(track.getLabel())
                // Ids are 1-based, so the track at index 2 gets "nbc_sidecar/3".
                setId("nbc_sidecar/${index + 1}")
                // Every text/vtt track gets the default flag, so several may be flagged. Other
                // MIME types get none.
                if (track.getSubType() == "text/vtt") {
                    setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                }
            }.build()
            subtitleList.add(subtitleConfig)
        }
        return subtitleList
    }

    fun fetchSmilContent(videoConfig: VideoConfig) {
        val smilUrl = videoConfig.getSmilUrl()
        // Anything other than a non-empty http or https URL skips the download, and smilContent
        // keeps its previous value.
        if (smilUrl.isNotEmpty() && (URLUtil.isHttpUrl(smilUrl) || URLUtil.isHttpsUrl(smilUrl))) {
            val downloader = SmilDownloader()
            downloader.download(smilUrl) { smilContent ->
                this.smilContent.postValue(smilContent)
            }
        } else {
            // Nothing is posted on this path, so observers are not notified.
            Timber.d("Network Object Id - %s, Smil Url - %s", videoConfig.getNetworkObjectId(), smilUrl)
        }
    }
}

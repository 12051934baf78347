package com.cylara.news.player.event

import com.cylara.news.model.room.FastGuideItemModel

/**
 * An event sent to the video processor through its event flow.
 */
interface VideoPlayerEvent

object Prepare : VideoPlayerEvent

object StartPictureInPicture : VideoPlayerEvent

object SetPictureInPicture : VideoPlayerEvent

object PausePictureInPicture : VideoPlayerEvent

/**
 * Unlike the objects above, each PlayVideo() is a new instance without equals, so two sends never
 * compare equal.
 */
class PlayVideo : VideoPlayerEvent

class PauseVideo : VideoPlayerEvent

/**
 * A programme of the live channel's schedule has started playing.
 */
class ChapterStarted(val chapter: FastGuideItemModel) : VideoPlayerEvent

package com.cylara.news.player.event

/**
 * An event sent to the video processor through its event flow.
 */
interface VideoPlayerEvent

object Prepare : VideoPlayerEvent

object StartPictureInPicture : VideoPlayerEvent

object SetPictureInPicture : VideoPlayerEvent

object PausePictureInPicture : VideoPlayerEvent

class PlayVideo : VideoPlayerEvent

class PauseVideo : VideoPlayerEvent

package com.cylara.news.network.model

/** A carousel of videos in a feed ("video-carousel"). */
class VideoSection : Section()

/** A carousel of podcast episodes in a feed ("podcast-carousel"). */
class PodcastSection : Section()

/*
 * Player event that ends picture-in-picture; endedWithClose chooses PIP_X over PIP_OFF.
 */
package com.cylara.news.player.event

data class EndPictureInPicture(val endedWithClose: Boolean) : VideoPlayerEvent

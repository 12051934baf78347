/*
 * Player event with no data; each instance compares by identity.
 */
package com.cylara.news.player.event

class StartPreroll : VideoPlayerEvent

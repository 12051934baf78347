package com.cylara.news

/**
 * Marks the view models that hold the weather locations (saved, recent and searched).
 */
interface BaseLocationViewModel

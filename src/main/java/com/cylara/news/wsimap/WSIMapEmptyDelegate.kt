/*
 * A delegate interface with no members of its own that extends WSIMapDelegate.
 */
package com.cylara.news.wsimap

import com.wsi.mapsdk.map.WSIMapDelegate

interface WSIMapEmptyDelegate : WSIMapDelegate

// Stand-in for the ad, creative and rendition types of FreeWheel's ad response (tv.freewheel
// AdManager SDK), which the registry does not serve: the parts the app's ad analytics reads.
package tv.freewheel.ad

class Ad(val adId: Int, val creatives: List<Creative>?)

class Creative(val duration: Double?, val creativeRenditions: List<CreativeRendition>?)

class CreativeRendition(val primaryCreativRenditionAsset: Any?)

class CreativeRenditionAsset(val name: String?)

// Stand-in for the Criteo Publisher SDK's ad unit model (com.criteo.publisher.model), which the
// registry does not serve.
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)

abstract class AdUnit(val adUnitId: String)

class BannerAdUnit(adUnitId: String, val size: AdSize) : AdUnit(adUnitId)

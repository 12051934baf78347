// Stand-in for FreeWheel's ad response type (tv.freewheel AdManager SDK), which the registry does
// not serve; the analytics contract names it, and no ad request is ever answered.
package tv.freewheel.ad

class AdResponse(val ads: List<Ad> = emptyList())

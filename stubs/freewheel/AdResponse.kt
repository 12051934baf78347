// Stand-in for FreeWheel's ad response type (tv.freewheel AdManager SDK), which the registry does
// not serve: the ads an ad context's answer holds (AdContext.java), which the analytics read.
package tv.freewheel.ad

class AdResponse(val ads: List<Ad> = emptyList())

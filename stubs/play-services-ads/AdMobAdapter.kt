// Stand-in for the AdMob mediation adapter class (com.google.ads.mediation.admob, part of
// play-services-ads), which the registry does not serve; the app names it only as the key of its
// network extras.
package com.google.ads.mediation.admob

class AdMobAdapter

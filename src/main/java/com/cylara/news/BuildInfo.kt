package com.cylara.news

import javax.inject.Inject

/**
 * Facts about this build, handed to the weather settings screen's view model by Hilt.
 */
class BuildInfo @Inject constructor()

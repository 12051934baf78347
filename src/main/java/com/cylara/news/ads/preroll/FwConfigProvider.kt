/*
 * Builds one ad config per environment when the object is first used, all sharing the same server
 * URL and each with a site target derived from its site id and the current market. Callers read
 * them through getConfig.
 */
package com.cylara.news.ads.preroll

import com.cylara.news.utils.MarketUtils
import com.cylara.news.videoplayer.ads.FwAdConfig
import com.cylara.news.videoplayer.ads.FwConfig
import java.util.HashMap

internal object FwConfigProvider {

    enum class FwEnvironment {
        DEV,
        PROD,
    }

    private val environmentConfigs = HashMap<FwEnvironment, FwAdConfig>()

    val configs = HashMap<FwEnvironment, FwConfig>()

    /**
     * The market check in buildSiteTarget runs once here, so a later market change does not alter
     * these configs.
     */
    init {
        environmentConfigs[FwEnvironment.DEV] =
            createConfig(382113, 74606048, 74605864)

        environmentConfigs[FwEnvironment.PROD] =
            createConfig(382114, 75666126, 75666164)
    }

    private fun createConfig(siteId: Int, homeId: Int, placeHolderId: Int) =
        FwAdConfig(
            "https://5d4a1.v.fwmrm.net/",
            siteId,
            homeId,
            placeHolderId,
            buildSiteTarget(siteId),
        )

    fun getConfig(fwEnvironment: FwEnvironment): FwAdConfig {
        // Both enum values are filled in init, so the non-null assertion holds for DEV and PROD.
        return environmentConfigs[fwEnvironment]!!
    }

    /**
     * For siteId 382114 this gives "382114:ots_telemundo_android" for a Telemundo market, else
     * "382114:ots_android".
     */
    private fun buildSiteTarget(siteId: Int) =
        "$siteId:ots" + (if (MarketUtils.isTelemundo()) "_telemundo_" else "_") + "android"
}

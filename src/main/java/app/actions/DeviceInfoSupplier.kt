/*
 * Builds one localized line of device information for the feedback report, chosen by index. invoke
 * first works out the raw content for that index and puts a placeholder in place of any null or
 * empty value. A second when on the same index then picks the string resource that wraps the
 * content. The two when blocks must stay in step: an index added to only one of them would get the
 * connection content or the connection label.
 */
package app.actions

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.cylara.news.core.utils.ReportingUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.UAirship

/**
 * Builds one localized line of device information for the feedback report,
 * selected by [index]; any index other than the named ones yields the connection type.
 */
class DeviceInfoSupplier(
    val utils: ReportingUtils,
    val index: Int
) : () -> String  {

    override fun invoke(): String {
        // Each named branch returns its value, or UNKNOWN_VALUE when the value is null or empty.
        // Only the else branch checks connectivity, so any index outside 0–3, such as 7, reports
        // the network.
        val content = when (index) {
            OS_VERSION -> {
                "${Build.VERSION.RELEASE.ifNullOrEmpty(UNKNOWN_VALUE)}"
            }
            DEVICE_VERSION -> {
                "${Build.MODEL.ifNullOrEmpty(UNKNOWN_VALUE)}"
            }
            URBAN_AIRSHIP_ID -> {
                "${UAirship.i().i.i.b().ifNullOrEmpty(UNKNOWN_VALUE)}"
            }
            // Reads the id through the twcIdSource held by utils, so this branch depends on that
            // source being ready when invoke runs.
            TWC_ID -> {
                "${utils.twcIdSource.getTwcId().ifNullOrEmpty(UNKNOWN_VALUE)}"
            }
            else -> {
                val context = utils.context
                // Begins as UNKNOWN_CONNECTION and is replaced only for a connected Wi-Fi or
                // mobile network. No active network, a network that is not connected, or any other
                // network type leaves it as Unknown.
                var connectionType = UNKNOWN_CONNECTION

                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                // The safe call compared with true treats a null activeNetworkInfo the same as a
                // network that is not connected.
                if (activeNetwork?.isConnected == true) {
                    when (activeNetwork.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            connectionType = "WIFI"
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            // Mobile subtypes are grouped by generation. Any subtype that is not
                            // listed below falls through to UNKNOWN_CONNECTION.
                            connectionType = when (activeNetwork.subtype) {
                                11 /*TelephonyManager.NETWORK_TYPE_IDEN*/,
                                1 /*TelephonyManager.NETWORK_TYPE_GPRS*/,
                                2 /*TelephonyManager.NETWORK_TYPE_EDGE*/,
                                4 /*TelephonyManager.NETWORK_TYPE_CDMA*/,
                                16 /*TelephonyManager.NETWORK_TYPE_GSM*/,
                                7 /*TelephonyManager.NETWORK_TYPE_1xRTT*/ ->
                                    "2G"
                                3 /*TelephonyManager.NETWORK_TYPE_UMTS*/,
                                8 /*TelephonyManager.NETWORK_TYPE_HSDPA*/,
                                10 /*TelephonyManager.NETWORK_TYPE_HSPA*/,
                                6 /*TelephonyManager.NETWORK_TYPE_EVDO_A*/,
                                15 /*TelephonyManager.NETWORK_TYPE_HSPAP*/,
                                12 /*TelephonyManager.NETWORK_TYPE_EVDO_B*/,
                                14 /*TelephonyManager.NETWORK_TYPE_EHRPD*/,
                                5 /*TelephonyManager.NETWORK_TYPE_EVDO_0*/,
                                9 /*TelephonyManager.NETWORK_TYPE_HSUPA*/,
                                17 /*TelephonyManager.NETWORK_TYPE_TD_SCDMA*/ ->
                                    "3G"
                                // IWLAN is grouped with LTE, so a mobile network that reports
                                // subtype 18 is shown as 4G.
                                18 /*TelephonyManager.NETWORK_TYPE_IWLAN*/,
                                13 /*TelephonyManager.NETWORK_TYPE_LTE*/ ->
                                    "4G"
                                20 /*TelephonyManager.NETWORK_TYPE_NR*/ ->
                                   "5G"
                                else -> UNKNOWN_CONNECTION
                            }
                        }
                    }
                }
                connectionType
            }
        }

        // Picks the resource by the same index as the first when. Content from the else branch is
        // therefore always formatted with the connection-name resource.
        return when(index) {
            OS_VERSION -> utils.context.getString(R.string.feedback_os_version, content)
            DEVICE_VERSION -> utils.context.getString(R.string.feedback_device_version, content)
            URBAN_AIRSHIP_ID -> utils.context.getString(R.string.feedback_urban_airship, content)
            TWC_ID -> utils.context.getString(R.string.feedback_twc_id, content)
            else -> utils.context.getString(R.string.feedback_connection_name, content)
        }
    }

    /**
     * Returns the receiver unless it is null or empty; in those cases it returns defaultValue.
     * Every named branch above uses it.
     */
    private fun String?.ifNullOrEmpty(defaultValue: String): String {
        return if (isNullOrEmpty()) defaultValue
        else this
    }

    /**
     * The index constants are private, so callers pass raw ints from 0 to 3 for the named lines.
     * The two unknown strings differ: missing values get the parenthesized form, and the
     * connection type gets the bare word.
     */
    private companion object {
        const val OS_VERSION = 0
        const val DEVICE_VERSION = 1
        const val URBAN_AIRSHIP_ID = 2
        const val TWC_ID = 3
        const val UNKNOWN_VALUE = "(Unknown)"
        const val UNKNOWN_CONNECTION = "Unknown"
    }

}

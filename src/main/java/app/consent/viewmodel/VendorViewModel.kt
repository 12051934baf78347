/*
 * Builds vendor lists for the iab, google and general vendor types from the headless SDK and
 * publishes them into per-type LiveData. updateVendorList reads the current type and, when
 * purposes are selected, narrows the SDK's list by them. It then applies the search query through
 * build, wraps the result into items, hands the JSON to vendorUtils and derives a consent flag.
 * The sdk and vendorUtils fields start null and must be set before any list can come back
 * non-empty. The purpose maps and the type LiveData are read through requireValue.
 */
package app.consent.viewmodel

import app.consent.sdk.internal.data.storage.ConsentStorage
import app.consent.sdk.internal.data.storage.VendorListFilter
import app.consent.sdk.internal.data.util.build
import app.consent.sdk.internal.data.util.requireValue
import app.consent.sdk.internal.data.util.wrapVendorJson
import app.consent.sdk.internal.ui.model.ConsentChoice
import app.consent.sdk.internal.ui.model.PurposeItemData
import app.consent.sdk.internal.ui.model.VendorListData
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils
import org.json.JSONObject

class VendorViewModel(
    application: Application,
    val vendorListProvider : ConsentStorage) : AndroidViewModel(application) {

    /**
     * Theme 11 selects the dark fallback background in getBackgroundColor.
     */
    var selectedTheme = 0
    /**
     * Passed to build as the search filter on each updateVendorList call.
     */
    var searchQuery = ""

    val colorLiveData = MutableLiveData<VendorListData>()
    /**
     * Starts as "iab". The type checks compare it ignoring case, but updateVendorList's when
     * branches match it exactly.
     */
    val vendorTypeLiveData = MutableLiveData("iab")

    val consentStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Selected purposes per type; an empty map means the unfiltered SDK list is used.
     */
    val iabPurposesLiveData = MutableLiveData<Map<String, String>>(LinkedHashMap<String, String>())
    val generalPurposesLiveData = MutableLiveData<Map<String, String>>(LinkedHashMap<String, String>())

    val iabVendorsLiveData = MutableLiveData<List<PurposeItemData>>()
    val googleVendorsLiveData = MutableLiveData<List<PurposeItemData>>()
    val generalVendorsLiveData = MutableLiveData<List<PurposeItemData>>()

    fun getBackgroundColor(): String? {
            // Example: a null or empty backgroundColor with selectedTheme 11 gives "#2F2F2F", and
            // any other theme gives "#FFFFFF".
            return colorLiveData.requireValue().backgroundColor
            .takeIf { !it.isNullOrEmpty() }
            ?: if (selectedTheme == 11) "#2F2F2F" else "#FFFFFF"
    }

    fun isGeneralVendorType(): Boolean {
        return "general".equals(vendorTypeLiveData.requireValue(), true)
    }

    fun isIabVendorType(): Boolean {
        return "iab".equals(vendorTypeLiveData.requireValue(), true)
    }

    var vendorUtils : OTVendorUtils? = null
    var sdk: OTPublishersHeadlessSDK? = null

    fun updateVendorList() {
        val vendorJson = when(vendorTypeLiveData.value) {
            "iab" -> {
                val purposesData = iabPurposesLiveData.requireValue()
                // Filtering goes through vendorUtils, so a null vendorUtils with selected purposes
                // yields a null response and an empty JSONObject.
                val vendorResponse = if (purposesData.isNotEmpty()) {
                    vendorUtils?.getVendorsByPurpose(purposesData, sdk?.getVendorListUI("iab"))
                } else {
                    sdk?.getVendorListUI("iab")
                }

                (if (vendorResponse != null) build(false, searchQuery, vendorResponse, vendorResponse) else JSONObject())
                    .also { vendorJson ->
                        iabVendorsLiveData.l(vendorJson.wrapVendorJson(false))
                    }
            }
            "google" -> {
                val vendorResponse = sdk?.getVendorListUI("google")

                (if (vendorResponse != null) build(false, searchQuery, vendorResponse, vendorResponse) else JSONObject())
                    .also { vendorJson ->
                        googleVendorsLiveData.l(vendorJson.wrapVendorJson(false))
                    }
            }
            "general" -> {
                val generalData = generalPurposesLiveData.requireValue()
                val vendorResponse = if (generalData.isNotEmpty()) {
                    // General vendors use VendorListFilter instead of vendorUtils, and build and
                    // wrapVendorJson get true for this type.
                    VendorListFilter.filterByPurposes(generalData, sdk?.getVendorListUI("general"))
                } else {
                    sdk?.getVendorListUI("general")
                }

                (if (vendorResponse != null) build(true, searchQuery, vendorResponse, vendorResponse) else JSONObject())
                    .also { vendorJson ->
                        generalVendorsLiveData.l(vendorJson.wrapVendorJson(true))
                    }
            }
            else -> {
                // An unknown type produces no list update, only an empty JSON for the steps below.
                JSONObject()
            }
        }

        vendorTypeLiveData.value?.let { vendorType ->
            vendorUtils?.setFilteredList(
                vendorType,
                vendorJson,
                true
            )

            // The value passed is true only when no item of the current type is Deny. It is null
            // when that list was never set, and unknown types read the iab list.
            consentStatusLiveData.l(
                when(vendorType) {
                    "iab" -> iabVendorsLiveData.value?.any { it.consent == ConsentChoice.Deny }
                    "general" -> generalVendorsLiveData.value?.any { it.consent == ConsentChoice.Deny }
                    "google" -> googleVendorsLiveData.value?.any { it.consent == ConsentChoice.Deny }
                    else -> iabVendorsLiveData.value?.any { it.consent == ConsentChoice.Deny }
                }?.not()
            )
        }
    }

    class VendorViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val provider = ConsentStorage(application)
            return VendorViewModel(application, provider) as T
        }
    }
}

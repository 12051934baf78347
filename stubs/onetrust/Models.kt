// Stand-in for the OneTrust consent SDK's start-up parameters and responses
// (com.onetrust.otpublishers.headless.Public.DataModel / .Response), which the registry does not
// serve.
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(val countryCode: String) {
    class SdkParamsBuilder {
        private var countryCode = ""

        fun setOTCountryCode(code: String): SdkParamsBuilder = apply { countryCode = code }

        fun build(): OTSdkParams = OTSdkParams(countryCode)
    }
}

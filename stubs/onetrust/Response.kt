// Stand-in for the OneTrust consent SDK's response type (com.onetrust.otpublishers.headless.Public
// .Response), which the registry does not serve.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String, val responseData: String) {
    override fun toString(): String = "OTResponse(type=$responseType, code=$responseCode, message=$responseMessage)"
}

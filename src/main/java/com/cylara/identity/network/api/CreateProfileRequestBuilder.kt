/*
 * Configures a profile-creation request on an IdentityRequestBuilder, choosing one of three
 * request shapes by caseIndex. Case 0 sends identifier as an id_token header with a third-party
 * JSON body that includes email. Case 1 sends a serialized CreateProfileWithEmailRequest. Any
 * other index sends identifier and email as the client_type and id_token headers, with a
 * third-party JSON body built without an email. The same two string fields therefore mean
 * different things in each case.
 */
package com.cylara.identity.network.api

import com.cylara.identity.model.Gender
import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.parser.encodeToString
import com.cylara.identity.network.requests.CreateProfileWithEmailRequest
import com.cylara.identity.network.requests.buildThirdPartyRequestJson

/**
 * identifier and email are reused per case: in case 1 they hold the login address and the
 * password, in the other cases header values or the email passed to the body builder.
 */
class CreateProfileRequestBuilder(
    val identifier: String,
    val email: String,
    val registrationData: FirstPartyRegistrationData,
    val caseIndex: Int
) : (IdentityRequestBuilder) -> Unit {

    /**
     * Builds case 1: emailAddress goes into identifier and password into email, so the invoke
     * branch reads the password from the email field.
     */
    constructor(
        emailAddress: String,
        registrationData: FirstPartyRegistrationData,
        password: String
    ) : this(emailAddress, password, registrationData, 1)


    override fun invoke(p1: IdentityRequestBuilder) {
        when (caseIndex) {
            0 -> {
                p1.headersBuilder().also {
                    it.append("id_token", identifier)
                }
                p1.setTextBody(buildThirdPartyRequestJson(email, registrationData))
            }
            1 -> {
                val emailAddressTrimmed = identifier.trim()
                p1.setTextBody(
                    encodeToString(
                        CreateProfileWithEmailRequest.serializer(),
                        CreateProfileWithEmailRequest(
                            userName = emailAddressTrimmed,
                            password = email,
                            mail = emailAddressTrimmed,
                            gender = registrationData.gender?.takeIf {
                                // Unset-like values become null here, so they can drop out of the
                                // body: Gender.UNKNOWN, a birth year, month or day of 0, and blank
                                // text fields after trimming, for example a lastName of "  " gives
                                // sn = null.
                                it != Gender.UNKNOWN
                            }?.genderSerialName,
                            birthYear = registrationData.birthYear?.takeIf { it != 0 },
                            birthMonth = registrationData.birthMonth?.takeIf { it != 0 },
                            birthDay = registrationData.birthDay?.takeIf { it != 0 },
                            givenName = registrationData.firstName?.trim()?.takeIf { it.isNotBlank() },
                            sn = registrationData.lastName?.trim()?.takeIf { it.isNotBlank() },
                            telephoneNumber = registrationData.telephoneNumber?.trim()?.takeIf { it.isNotBlank() },
                            serviceZip = registrationData.zipCode?.trim()?.takeIf { it.isNotBlank() },
                            stateProvince = registrationData.state?.takeIf { it.isNotBlank() }
                        ),
                        true
                    )
                )
            }
            else -> {
                p1.headersBuilder().also {
                    it.append("client_type", identifier)
                    it.append("id_token", email)
                }
                // Passes null in place of the email, so this shape's body carries only the
                // registration data.
                p1.setTextBody(buildThirdPartyRequestJson(null,registrationData))
            }
        }
    }
}

package com.cylara.identity.network.api.model

import com.cylara.identity.model.Gender

/**
 * Registration data for creating a new account.
 *
 * @property firstName The First name
 * @property lastName The Last name
 * @property telephoneNumber Optional person telephone number
 * @property gender Person gender
 * @property birthYear Person Birth year
 * @property birthMonth Person Birth Month
 * @property birthDay Person Birth Day
 * @property zipCode User zipcode
 * @property state User state.
 */
public data class FirstPartyRegistrationData(
    val firstName: String?,
    val lastName: String?,
    val telephoneNumber: String?,
    val gender: Gender?,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val zipCode: String?,
    val state: String?,
) {
  /**
   * The empty companion object lets extension functions be declared as
   * FirstPartyRegistrationData.Companion members.
   */
  public companion object
}

package com.cylara.identity.mparticle

/**
 * Represents user identification used for reporting analytics with mParticle.
 * @param customerId the customer id of the user.
 * @param email the email of the user, if any.
 * */
 data class UserIdentity(val customerId: String, val email: String?)

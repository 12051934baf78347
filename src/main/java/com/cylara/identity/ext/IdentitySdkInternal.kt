package com.cylara.identity.ext

/** Marks extensions meant for the SDK's own modules. */
annotation class IdentitySdkInternal

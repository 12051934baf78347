package com.cylara.identity.mparticle.params

/** A user action on a screen that leads to another flow. */
enum class InteractionType {
    /**
     * Values carry no analytics string of their own; only the enum name identifies them.
     */
    FORGOT_PASSWORD,
    CREATE_OR_LINK_PROFILE,
}

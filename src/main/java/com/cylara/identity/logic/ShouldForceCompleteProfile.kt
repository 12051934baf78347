package com.cylara.identity.logic

/** Whether the signed-in user must complete the profile before going on. */
internal interface ShouldForceCompleteProfile {
    /**
     * This takes no input, so an implementation reads the user's current state itself.
     */
    operator fun invoke(): Boolean
}

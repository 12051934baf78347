package com.cylara.identity.model

/** Whether the user finished a sign-up or profile-completion flow. */
enum class FlowCompletionStatus {
    COMPLETE,
    INCOMPLETE,
    ;

    companion object {
        fun of(isComplete: Boolean) = if (isComplete) COMPLETE else INCOMPLETE

        /**
         * Same mapping as of: true gives COMPLETE and false gives INCOMPLETE.
         */
        fun statusFrom(isComplete: Boolean) = of(isComplete)
    }
}

/** The flow the user is in: signing in, registering, or neither. */
enum class AuthenticationFlow {
    NONE,
    LOGIN,
    REGISTRATION,
}

package com.cylara.identity.viewmodels.views

/**
 * A view model that signs the user in or up, with progress and outcome of type [STATE].
 */
interface AuthenticationViewModel<STATE>

/*
 * Holds the state for a password credential screen, which starts as Idle and is exposed only as a
 * read-only StateFlow. Its dependencies come from the identity Koin container returned by getKoin.
 */
package com.cylara.identity.android.viewmodel

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.lifecycle.ViewModel
import co.touchlab.kermit.Logger
import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.identityKoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PasswordCredentialManagerViewModel : ViewModel(), IdentityKoinComponent {
    private val mutableState = MutableStateFlow<PasswordCredentialManagerState>(PasswordCredentialManagerState.Idle)
    val state = mutableState.asStateFlow()
    private val context: Context by inject()
    private val remoteConfigDataSource: RemoteConfigDataSource by inject()
    /**
     * Passes the class name as the injection parameter when resolving the logger.
     */
    private val logger: Logger by inject { parametersOf("PasswordCredentialManagerViewModel") }
    /**
     * Created on first access, so the injected context is resolved only then, not when the view
     * model is constructed.
     */
    private val credentialManager by lazy { CredentialManager.create(context) }

    override fun getKoin(): Koin = identityKoin()
}

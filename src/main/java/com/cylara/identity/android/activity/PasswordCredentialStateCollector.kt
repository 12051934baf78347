/*
 * Collects PasswordCredentialManagerState emissions for IdentityActivity and shows a short toast
 * only when an account was saved.
 */
package com.cylara.identity.android.activity

import android.widget.Toast
import com.cylara.identity.android.viewmodel.PasswordCredentialManagerState
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordCredentialStateCollector(private val activity: IdentityActivity) :
    FlowCollector<PasswordCredentialManagerState> {
    override suspend fun emit(value: PasswordCredentialManagerState) {
        // Every other state is ignored.
        if (value is PasswordCredentialManagerState.AccountSaved) {
            Toast.makeText(activity, R.string.identity_credential_manager_account_saved, Toast.LENGTH_SHORT).show()
        }
    }
}

package com.cylara.identity.android

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.android.integration.IdentityCrossAppContract

/**
 * Answers another app's cross-app login request from the confirm dialog: kind 0 (confirm) sends
 * this app's session token back, kind 1 (cancel), or no session, sends a failure.
 */
class CrossAppDialogClickListener(
    private val activity: FragmentActivity,
    private val message: IdentityCrossAppContract.CrossAppMessage,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only the confirm kind reads the session; a null token, such as when no user is signed
        // in, is sent as a failure too.
        val token = if (kind == 0) SharedIdentitySDK.getUserAuthCoordinator().settings.getToken() else null
        val result = if (token != null) {
            IdentityCrossAppContract.CrossAppResult.Success(token)
        } else {
            IdentityCrossAppContract.CrossAppResult.Failure
        }
        // The result goes to the package named in the request message.
        IdentityCrossAppContract.sendResultToApp(activity, result, message.packageName)
    }
}

/*
 * Represents a profile tap as a function object whose two constructor values are untyped and are
 * cast inside invoke according to kind. Each caller must pass the pair that its kind expects: a
 * view model and a Context for kind 0, otherwise a callback and a launcher. A wrong pair only
 * fails at tap time with a ClassCastException.
 */
package com.cylara.news.news.dashboard

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityResult
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.DashboardActionName
import com.cylara.news.analytics.adobe.Template

// kind 0 opens profile management (view model, context); otherwise starts sign-in (callback, launcher)
class DashboardProfileAction(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val model = primary as DashboardComposeViewModel
                val context = secondary as Context
                // The tap is tracked before the profile screen is requested from the view model.
                model.analytics.trackDashboardTap(Template.DASHBOARD_LANDING, ActionModule.DASHBOARD_CLICK, DashboardActionName.MANAGE_PROFILE)
                model.manageProfile(context)
            }
            else -> {
                val onSignInClick = primary as () -> Unit
                // Generic types are erased at runtime, so this cast and the lambda cast above
                // check only the raw type. A mismatched type argument fails only later, when the
                // value is used.
                val loginLauncher = secondary as ManagedActivityResultLauncher<IdentityArgs, IdentityResult>
                // The callback runs first, so its work happens before the identity launcher
                // starts.
                onSignInClick()
                loginLauncher.launch(IdentityArgs())
            }
        }
    }
}

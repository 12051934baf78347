/*
 * Turns a dashboard click into a no-argument function object that a composable can hold as a click
 * handler. Each of the three paths sends an analytics event for the dashboard landing template,
 * and two of them also call the view model.
 */
package com.cylara.news.news.dashboard

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.DashboardActionName
import com.cylara.news.analytics.adobe.Template

// kind 0 syncs the profile, 1 signs out, anything else tracks a sign-in click
class DashboardClickAction(
    private val viewModel: DashboardComposeViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.syncUserProfile()
                viewModel.analytics.trackTemplate(Template.DASHBOARD_LANDING)
            }
            1 -> {
                // The event is tracked before logout runs, so it is sent before the view model
                // starts signing out.
                viewModel.analytics.trackDashboard(Template.DASHBOARD_LANDING, ActionModule.DASHBOARD_CLICK, DashboardActionName.SIGN_OUT)
                viewModel.logout()
            }
            else -> viewModel.analytics.trackDashboard(Template.DASHBOARD_LANDING, ActionModule.SIGN_IN_CLICK, DashboardActionName.CENTER)
        }
    }
}

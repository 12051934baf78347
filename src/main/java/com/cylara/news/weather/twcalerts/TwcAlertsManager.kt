package com.cylara.news.weather.twcalerts

/**
 * Keeps the weather alert (TWC push) registration in step with the saved locations and settings.
 * The members with bodies are the other names callers use for the same update.
 */
interface TwcAlertsManager {
    fun updateAlerts()

    fun updateAlertSubscription() = updateAlerts()
    fun refreshAlertSubscriptions() = updateAlerts()
    /**
     * By default pause runs the same full update. Implementations may override it.
     */
    fun pause() = updateAlerts()
}

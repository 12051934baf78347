/*
 * Tracks the checked value of each opt-in id in optInValuesState. It also derives which opt-in
 * checkboxes and links this page shows. The checkbox list combines the page's ids from
 * OptInsDataSource config, external events per id, opt-ins the user already stored and a remote
 * SMS flag. updateExternalEvents and updateOptIn are the entry points that change state. onAttach
 * must run before the first read of optInsUiState or linksState, because both flows are created
 * lazily with stateIn on that scope and keep it afterwards.
 */
package com.cylara.identity.viewmodels.base

import kotlinx.coroutines.CoroutineScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.datasource.OptInsDataSource
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.PageName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class OptInsViewModelImpl internal constructor(
    private val pageName: PageName,
    private val remoteConfig: RemoteConfigDataSource,
    private val authCoordinator: UserAuthenticationCoordinator,
) : OptInsViewModel {
    private var scope: CoroutineScope? = null
    private var eventDispatcher: SimpleEventDispatcherViewModel? = null
    private val optInsConfig: OptInsConfig = OptInsDataSource.getConfig()

    /**
     * sms_consent starts with one PhoneNumberValidationChange(false) event; whether that hides it
     * depends on that event's isActive().
     */
    private val externalEventsState = MutableStateFlow<Map<String, List<OptInsExternalEvents>>>(
        mapOf("sms_consent" to listOf(OptInsExternalEvents.PhoneNumberValidationChange(false)))
    )
    private val optInValuesState = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * Mirrors the sms_consent checked value and is written only by updateOptIn.
     */
    internal val smsConsentState = MutableStateFlow(false)

    /**
     * stateIn with scope!! throws if onAttach was not called. WhileSubscribed(5_000) keeps the
     * upstream running 5 s after the last subscriber leaves. Until the first mapping, the state
     * holds an empty UIState.
     */
    private val optInsUiStateLazy =
        lazy {
            // Recomputed only when externalEventsState emits, so the stored opt-ins and the config
            // are re-read at those moments.
            externalEventsState
                .map { externalEvents ->
                    val cfg = optInsConfig

                    // Pages outside these branches get no opt-ins at all.
                    val ids = when (pageName) {
                        PageName.CREATE_PROFILE_FIRST_PARTY,
                        PageName.CREATE_PROFILE_THIRD_PARTY_APPLE,
                        PageName.CREATE_PROFILE_THIRD_PARTY_GOOGLE,
                        -> cfg.signUp

                        PageName.COMPLETE_PROFILE_ADHOC, PageName.COMPLETE_PROFILE_CREATE, PageName.COMPLETE_PROFILE_LOGIN -> cfg.completeProfile
                        PageName.LOGIN_EMAIL_ONLY -> cfg.emailOnlySignIn
                        PageName.ENTER_ONE_TIME_CODE_AUTH,
                        PageName.ENTER_ONE_TIME_CODE_PASSWORDLESS,
                        -> cfg.oneTimeCode

                        PageName.LOGIN, PageName.LOGIN_WITH_PASSWORD -> cfg.signIn

                        PageName.ADD_SHIPPING_ADDRESS -> cfg.addShippingAddress
                        PageName.CREATE_PROFILE_EMAIL_ONLY -> cfg.emailOnlySignUp
                        PageName.UPDATE_PROFILE -> cfg.updateProfile
                        else -> emptyList()
                    }

                    // Opt-ins the user already accepted are not asked again; read each time the
                    // external events change, not on every subscription.
                    val blocked = authCoordinator.settings.getOptins()

                    // Order follows ids. For example, with ids [sms_consent, news], an inactive
                    // sms_consent event drops sms_consent, while news has no events and stays
                    // unless it is already stored. Ids with no matching checkbox are then dropped.
                    val optins = ids
                        .filter { id ->
                            // An opt-in stays visible only while all of its external events allow it
                            externalEvents[id]?.all { it.isActive() } ?: true
                        }
                        .filter { id ->
                            if (id == "sms_consent") {
                                // sms_consent ignores the stored list and depends on the remote
                                // flag instead.
                                getSmsConsentEnabled()
                            } else {
                                id !in blocked
                            }
                        }
                        .mapNotNull { id ->
                            cfg.checkboxes.firstOrNull { it.identifier == id }
                        }

                    // Links are the full config list on every page.
                    OptInsViewModel.UIState(optIns = optins, links = cfg.links)
                }
                .stateIn(scope!!, SharingStarted.WhileSubscribed(5_000), OptInsViewModel.UIState(optIns = emptyList(), links = emptyList()))
        }

    /**
     * Reading this forces creation of the UI-state flow too, so both need the attached scope.
     */
    private val linksStateLazy = lazy {
        optInsUiStateLazy.value.map { uiState -> uiState.links }
            .stateIn(scope!!, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    private fun getSmsConsentEnabled(): Boolean = smsConsentEnabledLazy.value

    /**
     * The remote flag is read once and cached for this object's lifetime.
     */
    private val smsConsentEnabledLazy = lazy {
        remoteConfig.isSmsConsentEnabled
    }

    override val optInsFlow: StateFlow<Map<String, Boolean>> = optInValuesState.asStateFlow()
    override val optInsUiState: StateFlow<OptInsViewModel.UIState>
        get() = optInsUiStateLazy.value

    override val linksState: StateFlow<List<OptInsConfig.Link>>
        get() = linksStateLazy.value

    override val optInStates: Map<String, Boolean>
        get() = optInValuesState.value

    override fun setOptInChecked(
        optIn: OptInsConfig.OptIn,
        checked: Boolean
    ) {
        // Updates the value even when detached; tracking is skipped when no dispatcher is set.
        updateOptIn(optIn.identifier, checked)
        eventDispatcher?.trackNavigation(optIn.analyticsName, pageName)
    }

    override fun onOptInLinkClicked(link: OptInsConfig.Link) {
        // Use global ClickLocation tracking when possible; fallback to navigation with the link's analytics name
        val loc = when (link.analyticsType) {
            "SMS_CONSENT" -> ClickLocation.SMS_CONSENT_TERMS_LINK
            "TERMS" -> ClickLocation.TERMS_OF_USE_LINK
            "PRIVACY" -> ClickLocation.PRIVACY_POLICY_LINK
            else -> null
        }
        // Known analytics types map to a click location. Any other type tracks navigation under
        // analyticsName, or under identifier when that is null.
        if (loc != null) eventDispatcher?.trackClick(loc, pageName) else
            eventDispatcher?.trackNavigation(link.analyticsName ?: link.identifier, pageName)
    }

    override fun onAttach(
        scope: CoroutineScope,
        analyticsDispatcher: AnalyticsDispatcher,
    ) {
        this.scope = scope
        // The cast throws ClassCastException unless the dispatcher is a
        // SimpleEventDispatcherViewModel.
        eventDispatcher = analyticsDispatcher as SimpleEventDispatcherViewModel
    }

    override fun onDetach() {
        // Flows created before detaching keep running on the scope they captured.
        scope = null
        eventDispatcher = null
    }

    fun updateExternalEvents(event: OptInsExternalEvents) {
        // Events are always stored under sms_consent. The new event goes first and replaces any
        // earlier event of the same class: [PhoneNumberValidationChange(false)] plus
        // PhoneNumberValidationChange(true) gives [PhoneNumberValidationChange(true)].
        externalEventsState.update { map ->
            map.toMutableMap().also { mutableMap ->
                val optl = mutableMap["sms_consent"] ?: emptyList()
                mutableMap["sms_consent"] = listOf(event) + optl.filter { it::class != event::class }
            }
        }

        // An invalid phone number also unchecks sms_consent.
        if (event is OptInsExternalEvents.PhoneNumberValidationChange && !event.isValid) {
            updateOptIn("sms_consent", false)
        }
    }

    fun updateOptIn(
        key: String,
        checked: Boolean
    ) {
        // Adding a pair replaces any existing value for the key, so repeated calls are harmless.
        optInValuesState.update { map -> map + (key to checked) }

        if (key == "sms_consent") {
            smsConsentState.value = checked
        }
    }
}

/*
 * Builds one dependency per call for Koin, choosing what to build by the fixed integer given at
 * construction. Indices 0–5 build repository implementations, 6–11 build coroutine, analytics and
 * remote-config helpers, and 12 onward build view models. Every other index, including negative
 * ones, falls to the passwordless fork view model. Each branch fetches its collaborators from the
 * Koin `Scope` by class, so every requested type must already be bound there or resolution fails.
 * View-model branches also read a `PageName` from the call's `ParametersHolder` through
 * `pageNameParam`. The class implements `Function2<Scope, ParametersHolder, Any>`, the shape Koin
 * uses for a definition lambda, and the built object is returned untyped as `Any`.
 */
package app.dispatch2

import co.touchlab.kermit.Logger
import com.cylara.identity.DeviceContext
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.analytics.CovaticEventLogger
import com.cylara.identity.analytics.EventService
import com.cylara.identity.analytics.NoOpCovaticEventLogger
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.coordinators.DeletionCoordinator
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.emailonly.BaseCreateProfileEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.BaseLoginEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.OneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.emailonly.RequestOTPCoordinator
import com.cylara.identity.di.repositoryModule
import com.cylara.identity.di.thirdPartyModule
import com.cylara.identity.di.viewModelModule
import com.cylara.identity.getWith
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.AnalyticsLoggerImpl
import com.cylara.identity.mparticle.ConfigurationEventAttributesProvider
import com.cylara.identity.mparticle.ConfigurationEventAttributesProviderImpl
import com.cylara.identity.mparticle.EventLogger
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.api.AddressApi
import com.cylara.identity.network.api.MiscAPI
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.SessionApi
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.MiscRepository
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.repository.TokenRepository
import com.cylara.identity.repository.impl.AddressRepositoryImpl
import com.cylara.identity.repository.impl.EmailOnlyFlowRepositoryImpl
import com.cylara.identity.repository.impl.MiscRepositoryImpl
import com.cylara.identity.repository.impl.OAuthRepositoryImpl
import com.cylara.identity.repository.impl.PasskeyRepositoryImpl
import com.cylara.identity.repository.impl.TokenRepositoryImpl
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.validator.PasswordValidator
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.ForgotPasswordViewModel
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.LoginViewModel
import com.cylara.identity.viewmodels.ManageProfileViewModel
import com.cylara.identity.viewmodels.SuccessViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.WhatsIncludedViewModel
import com.cylara.identity.viewmodels.base.BaseAuthenticationViewModel
import com.cylara.identity.viewmodels.base.BaseViewModel
import com.cylara.identity.viewmodels.base.PasskeyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlySuccessViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition factory; [caseIndex] selects which dependency is built. */
class DefinitionFactory(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Dispatches only on `caseIndex`, with no range check. For example, 29 or -1 both reach `else`
     * and yield a `LoginPasswordlessForkViewModel`. The `with(module)` wrappers only change the
     * receiver, and no branch calls anything on it, so which module is named does not affect the
     * object built.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (caseIndex) {
        // The arguments are positional, so their order must match the constructor's parameter
        // order. The `CoroutineScope` comes from the scope, and case 6 is the branch here that can
        // produce one, via `MainScope()`.
        0 -> with(repositoryModule) { EmailOnlyFlowRepositoryImpl(scope.get(SessionApi::class), scope.get(ProfileApi::class), scope.get(RemoteConfigProvider::class), scope.get(SharedSettingsHelper::class), scope.get(AnalyticsLogger::class), scope.get(CoroutineScope::class)) }
        // Requests `TokenRepository` from the scope, so a binding for it must exist before this
        // resolves. Case 4 constructs a `TokenRepositoryImpl` for that role.
        1 -> with(repositoryModule) { PasskeyRepositoryImpl(scope.get(RemoteConfigProvider::class), scope.get(AnalyticsLogger::class), scope.get(PasskeyApi::class), scope.get(SharedSettingsHelper::class), scope.get(TokenRepository::class), scope.get(CoroutineScope::class)) }
        // Needs only the address API and the token repository.
        2 -> with(repositoryModule) { AddressRepositoryImpl(scope.get(AddressApi::class), scope.get(TokenRepository::class)) }
        3 -> with(repositoryModule) { MiscRepositoryImpl(scope.get(MiscAPI::class), scope.get(SharedSettingsHelper::class)) }
        // Takes the `RemoteConfigDataSource` rather than the `RemoteConfigProvider` used by its
        // sibling repositories. Case 9 builds a `DefaultRemoteConfigDataSource` from that
        // provider.
        4 -> with(repositoryModule) { TokenRepositoryImpl(scope.get(SharedSettingsHelper::class), scope.get(SessionApi::class), scope.get(OAuthAPI::class), scope.get(RemoteConfigDataSource::class)) }
        // Takes the largest dependency set of the repositories, mixing OAuth and profile APIs with
        // the token repository. As in case 80, the argument order must track the constructor.
        5 -> with(repositoryModule) { OAuthRepositoryImpl(scope.get(OAuthAPI::class), scope.get(ProfileApi::class), scope.get(RemoteConfigProvider::class), scope.get(SharedSettingsHelper::class), scope.get(AnalyticsLogger::class), scope.get(TokenRepository::class), scope.get(CoroutineScope::class)) }
        // `MainScope()` creates a new scope on each invocation, backed by a `SupervisorJob` and
        // the main dispatcher. Anything launched in it runs on the main thread unless it switches
        // context.
        6 -> with(thirdPartyModule) { MainScope() }
        // Returns the `EventService` companion object itself, so every call yields the same
        // instance rather than a fresh one.
        7 -> with(thirdPartyModule) { EventService.Companion }
        // Builds a logger whose type name marks it as a no-op, taking no dependencies.
        8 -> with(thirdPartyModule) { NoOpCovaticEventLogger() }
        // Wraps the `RemoteConfigProvider` from the scope, and this data source is what most view
        // models below request.
        9 -> with(thirdPartyModule) { DefaultRemoteConfigDataSource(remoteConfigProvider = scope.get(RemoteConfigProvider::class)) }
        10 -> with(thirdPartyModule) { ConfigurationEventAttributesProviderImpl(remoteConfigProvider = scope.get(RemoteConfigProvider::class)) }
        // Depends on the objects built by cases 9 and 10 and on an `EventLogger` and
        // `CovaticEventLogger`. All of them must resolve before this branch can complete.
        11 -> with(thirdPartyModule) { AnalyticsLoggerImpl(eventLogger = scope.get(EventLogger::class), covaticEventLogger = scope.get(CovaticEventLogger::class), settingsHelper = scope.get(SharedSettingsHelper::class), deviceContext = scope.get(DeviceContext::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), attributesProvider = scope.get(ConfigurationEventAttributesProvider::class)) }
        // From here on, every branch calls `pageNameParam`. Resolving any view model without a
        // `PageName` parameter therefore throws `DefinitionParameterException` before the view
        // model is constructed.
        12 -> with(viewModelModule) { WhatsIncludedViewModel(pageName = pageNameParam(holder), settingsHelper = scope.get(SharedSettingsHelper::class), miscRepository = scope.get(MiscRepository::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Validates input with the `EmailValidator` from the scope and talks to `ProfileApi`
        // directly instead of going through a repository.
        13 -> with(viewModelModule) { ForgotPasswordViewModel(pageName = pageNameParam(holder), profileApi = scope.get(ProfileApi::class), analytics = scope.get(AnalyticsDispatcher::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), validator = scope.get(EmailValidator::class)) }
        14 -> with(viewModelModule) { SuccessViewModel(pageName = pageNameParam(holder), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Needs only the page name and analytics.
        15 -> with(viewModelModule) { PasskeyViewModel(pageName = pageNameParam(holder), analytics = scope.get(AnalyticsDispatcher::class)) }
        16 -> with(viewModelModule) {
            val model: BaseAuthenticationViewModel = LoginViewModel(pageName = pageNameParam(holder), emailAuthCoordinator = scope.get(EmailAuthCoordinator::class), thirdPartyAuthCoordinator = scope.get(ThirdPartyAuthCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), emailValidator = scope.get(EmailValidator::class), passwordValidator = PasswordValidator.Companion.instance(), passkeyRepository = scope.get(PasskeyRepository::class), logger = scope.getWith<Logger>("LoginViewModel"), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class))
            // An optional String parameter pre-fills the login email
            holder.getOrNull<String>()?.let { model.setInitialEmail(it) }
            // Returns the model, with or without a pre-filled email.
            model
        }
        // Combines the cross-app coordinator with settings and the misc repository.
        17 -> with(viewModelModule) { LoginCrossAppViewModel(pageName = pageNameParam(holder), coordinator = scope.get(CrossAppCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class), settingsHelper = scope.get(SharedSettingsHelper::class), miscRepository = scope.get(MiscRepository::class)) }
        18 -> with(viewModelModule) { LoginEmailOnlyViewModel(pageName = pageNameParam(holder), coordinator = scope.get(BaseLoginEmailOnlyCoordinator::class), emailValidator = scope.get(EmailValidator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Pairs the one-time-code coordinator with the general authentication coordinator.
        19 -> with(viewModelModule) { OneTimeCodeAuthViewModel(pageName = pageNameParam(holder), coordinator = scope.get(OneTimeCodeAuthCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        20 -> with(viewModelModule) { CreateProfileOptionsViewModel(pageName = pageNameParam(holder), emailValidator = scope.get(EmailValidator::class), thirdPartyAuthCoordinator = scope.get(ThirdPartyAuthCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        21 -> with(viewModelModule) { ManageProfileViewModel(pageName = pageNameParam(holder), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), deletionCoordinator = scope.get(DeletionCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Builds an anonymous subclass of `BaseViewModel` with no overrides, so this index gets
        // only the base behaviour for the given page name.
        22 -> with(viewModelModule) { object : BaseViewModel(pageName = pageNameParam(holder), analytics = scope.get(AnalyticsDispatcher::class)) {} }
        // Uses `IdmRepository` together with the user authentication coordinator.
        23 -> with(viewModelModule) { AddShippingAddressViewModel(pageName = pageNameParam(holder), idmRepository = scope.get(IdmRepository::class), userAuthenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        24 -> with(viewModelModule) { CreateProfileFirstPartyViewModel(pageName = pageNameParam(holder), coordinator = scope.get(EmailAuthCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), emailValidator = scope.get(EmailValidator::class), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Mirrors case 24, but takes the email-only creation coordinator instead of
        // `EmailAuthCoordinator`.
        25 -> with(viewModelModule) { CreateProfileEmailOnlyViewModel(pageName = pageNameParam(holder), coordinator = scope.get(BaseCreateProfileEmailOnlyCoordinator::class), emailValidator = scope.get(EmailValidator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Its coordinator is `RequestOTPCoordinator`, and it does not use remote config.
        26 -> with(viewModelModule) { CreateProfileEmailOnlySuccessViewModel(pageName = pageNameParam(holder), coordinator = scope.get(RequestOTPCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        27 -> with(viewModelModule) { CreateProfileThirdPartyViewModel(pageName = pageNameParam(holder), coordinator = scope.get(ThirdPartyAuthCoordinator::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        // Shares `IdmRepository` with case 23 and also reads `SharedSettingsHelper`.
        28 -> with(viewModelModule) { UpdateProfileViewModel(pageName = pageNameParam(holder), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), idmRepository = scope.get(IdmRepository::class), settingsHelper = scope.get(SharedSettingsHelper::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), analytics = scope.get(AnalyticsDispatcher::class)) }
        else -> with(viewModelModule) { LoginPasswordlessForkViewModel(pageName = pageNameParam(holder), emailOnlyCoordinator = scope.get(BaseLoginEmailOnlyCoordinator::class), thirdPartyAuthCoordinator = scope.get(ThirdPartyAuthCoordinator::class), authenticationCoordinator = scope.get(UserAuthenticationCoordinator::class), passkeyRepository = scope.get(PasskeyRepository::class), remoteConfigDataSource = scope.get(RemoteConfigDataSource::class), emailValidator = scope.get(EmailValidator::class), logger = scope.getWith<Logger>("LoginPasswordlessForkViewModel"), analytics = scope.get(AnalyticsDispatcher::class)) }
    }

    /**
     * `getOrNull()` infers `PageName` from the return type and returns the first held value of
     * that type, or null. On null, the exception names the missing type by its qualified name, so
     * the failure shows which parameter was absent. No default page name is ever substituted.
     */
    private fun pageNameParam(holder: ParametersHolder): PageName =
        holder.getOrNull() ?: throw DefinitionParameterException("No value found for type '${PageName::class.qualifiedName}'")
}

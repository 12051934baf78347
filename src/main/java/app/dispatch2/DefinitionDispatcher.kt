/*
 * Builds the identity layer's objects on demand as a Koin definition body. Each
 * DefinitionDispatcher holds a fixed index, and invoke maps that index to one constructor call,
 * resolving every argument from the Koin scope it is handed. The indices cover HTTP API clients
 * (0–8, 26), display-decision rules (9–13), an email validator (14), auth and deletion
 * coordinators (15–23), settings and storage (24, 25) and repositories (27, 28 and else). Objects
 * reach one another only through scope lookups, not direct references. Because invoke returns Any,
 * nothing here ties an index to the type it is registered under.
 */
package app.dispatch2

import co.touchlab.kermit.Logger

import com.cylara.identity.DefaultSharedSettingsHelper
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.coordinators.DeletionCoordinator
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.emailonly.CreateProfileEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.DefaultOneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.emailonly.DefaultRequestOTPCoordinator
import com.cylara.identity.coordinators.emailonly.LoginEmailOnlyCoordinator
import com.cylara.identity.getWith
import com.cylara.identity.logic.DefaultShouldForceCompleteProfile
import com.cylara.identity.logic.DefaultShouldShowAddShippingAddress
import com.cylara.identity.logic.DefaultShouldShowCompleteProfile
import com.cylara.identity.logic.DefaultShouldShowCreatePasskeyScreen
import com.cylara.identity.logic.DefaultShouldShowSuccessScreen
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdmMobileStorageImpl
import com.cylara.identity.network.KtorHttpClient
import com.cylara.identity.network.api.AddressApiImpl
import com.cylara.identity.network.api.EmailValidationApiImpl
import com.cylara.identity.network.api.HealthApiImpl
import com.cylara.identity.network.api.MiscAPIImpl
import com.cylara.identity.network.api.OAuthAPIImpl
import com.cylara.identity.network.api.PasskeyApiImpl
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.SessionApiImpl
import com.cylara.identity.network.api.idm.IdmMobileApiImpl
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.repository.CrossAppConfigRepository
import com.cylara.identity.repository.IdmRepositoryMobileImpl
import com.cylara.identity.repository.impl.SessionRepositoryImpl
import com.cylara.identity.validator.DefaultEmailValidator

import io.ktor.client.plugins.logging.LogLevel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Koin definition body for the identity modules; [index] selects which instance is built.
 */
public class DefinitionDispatcher(
    public val index: Int,
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each argument comes from p1, looked up by the parameter type that Kotlin infers for get().
     * p2 holds the values supplied where the object is requested, and only branch 1 reads from it.
     * Every call runs a constructor, so any reuse of instances depends on how the definition is
     * registered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
            // Any index outside 0–28 falls through to else. For example, 29 and -1 both build a
            // SessionRepositoryImpl.
            when(index) {
                // Branches 0 and 2–8 get the HTTP client through the same
                // getWith<IdentityHttpClient>(true) call. All of them except 2 also receive the
                // IdentityApiConfig object itself.
                0 -> return OAuthAPIImpl(client = p1.getWith<IdentityHttpClient>(true), apiConfig =
                IdentityApiConfig)
                // shouldAddPasskeyAuthHeaders is read from p2, so whoever requests this client
                // must pass that parameter, or the lookup fails. The engine is whatever type the
                // scope provides for that parameter.
                1 -> return KtorHttpClient(logger = p1.getWith<Logger>("HttpClient"),
                engine = p1.get(),
                shouldAddPasskeyAuthHeaders = p2.get(),
                logging = if (IdentityCommonConfig.environment.value == Environment.Prod) {
                    // The environment is read each time this branch runs. With Prod, clients built
                    // afterwards log nothing, while a client that is already built keeps its
                    // level.
                    LogLevel.NONE
                } else {
                    // Every environment other than Prod logs requests and responses in full,
                    // including headers and bodies.
                    LogLevel.ALL
                })
                2 -> return HealthApiImpl(client = p1.getWith<IdentityHttpClient>(true))
                3 -> return ProfileApiImpl(client = p1.getWith<IdentityHttpClient>(true), apiConfig =
                IdentityApiConfig)
                4 -> return SessionApiImpl(client = p1.getWith<IdentityHttpClient>(true), apiConfig =
                IdentityApiConfig)
                5 -> return EmailValidationApiImpl(client = p1.getWith<IdentityHttpClient>(true), apiConfig =
                IdentityApiConfig)
                6 -> return PasskeyApiImpl(client = p1.getWith<IdentityHttpClient>(true), apiConfig =
                IdentityApiConfig)
                7 -> return AddressApiImpl(client = p1.getWith<IdentityHttpClient>(true), apiConfig =
                IdentityApiConfig)
                8 -> return MiscAPIImpl(httpClient = p1.getWith<IdentityHttpClient>(true), apiConfig = IdentityApiConfig)
                // Branches 9–13 each take a remote config source, and 9–11 also take shared
                // settings. Their argument order differs, but named arguments make the order
                // irrelevant.
                9 -> return DefaultShouldShowCompleteProfile(remoteConfigDataSource = p1.get(),
                        sharedSettingsHelper = p1.get())
                10 -> return DefaultShouldShowAddShippingAddress(sharedSettingsHelper = p1.get(),
                        remoteConfigDataSource = p1.get())
                11 -> return DefaultShouldForceCompleteProfile(sharedSettingsHelper = p1.get(),
                        remoteConfigDataSource = p1.get())
                12 -> return DefaultShouldShowSuccessScreen(remoteConfigDataSource = p1.get())
                13 -> return DefaultShouldShowCreatePasskeyScreen(remoteConfigDataSource = p1.get())
                // The validator combines remote config, an email API resolved by type and a logger
                // tagged "EmailValidator".
                14 -> return DefaultEmailValidator(remoteConfig = p1.get(),
                emailAPI = p1.get(),
                logger = p1.getWith<Logger>("EmailValidator"))
                // Branches 16–18 and 20 request a UserAuthenticationCoordinator. Building any of
                // them therefore also resolves this coordinator's four dependencies.
                15 -> return UserAuthenticationCoordinator(sharedSettingsHelper = p1.get(),
                        idmRepository = p1.get(),
                        sessionRepository = p1.get(),
                        remoteConfigDataSource = p1.get())
                16 -> return CrossAppCoordinator(logger = p1.getWith<Logger>("CrossAppCoordinator"),
                userAuthenticationCoordinator = p1.get(),
                sessionRepository = p1.get())
                // This coordinator needs both the email validator and the user authentication
                // coordinator. Resolving it can therefore pull in most of the definitions above.
                17 -> return EmailAuthCoordinator(sharedSettingsHelper = p1.get(),
                emailValidator = p1.get(),
                logger = p1.getWith<Logger>("EmailAuthCoordinator"),
                userAuthenticationCoordinator = p1.get(),
                sessionRepository = p1.get())
                18 -> return ThirdPartyAuthCoordinator(sessionRepository = p1.get(),
                userAuthenticationCoordinator = p1.get(),
                logger = p1.getWith<Logger>("ThirdPartyAuthCoordinator")
                )
                // Only the email validator and a flow repository are needed here, and there is no
                // logger.
                19 -> return LoginEmailOnlyCoordinator(emailValidator = p1.get(),
                flowRepository = p1.get())
                20 -> return DefaultOneTimeCodeAuthCoordinator(repository = p1.get(),
                userAuthenticationCoordinator = p1.get(),
                logger = p1.getWith<Logger>("OneTimeCodeCoordinator"))
                21 -> return DefaultRequestOTPCoordinator(repository = p1.get())
                22 -> return CreateProfileEmailOnlyCoordinator(repository = p1.get(),
                logger = p1.getWith<Logger>("CreateProfileEmailOnlyCoordinator"))
                // Deletion depends on the email auth coordinator, so building it also resolves
                // everything that coordinator needs.
                23 -> return DeletionCoordinator(idmRepository = p1.get(),
                emailAuthCoordinator = p1.get())
                // The two settings stores share the same type and are told apart only by their
                // string qualifiers. getOrNull lets this branch build with a null
                // crossAppSettingsHelper when no such definition exists.
                24 -> return DefaultSharedSettingsHelper(logger = p1.getWith<Logger>("SharedSettingsHelper"),
                encryptedSettings = p1.get(StringQualifier("encryptedSettings")),
                unencryptedSettings = p1.get(StringQualifier("unencryptedSettings")),
                crossAppSettingsHelper = p1.getOrNull())
                // This asks for the same "unencryptedSettings" qualified definition as branch 24.
                25 -> return IdmMobileStorageImpl(settings = p1.get(StringQualifier("unencryptedSettings")),
                logger = p1.getWith<Logger>("IdmMobileStorageImpl"))
                26 -> return IdmMobileApiImpl(logger = p1.getWith<Logger>("IdmApi"), httpClient =
                p1.getWith<IdentityHttpClient>(true))
                // The api and storage arguments are resolved by type, so they come from whichever
                // definitions match, such as those built by branches 25 and 26.
                27 -> return CrossAppConfigRepository(logger = p1.getWith<Logger>("ConfigRepository"),
                api = p1.get(),
                storage = p1.get())
                // This repository and the else branch both take an analytics logger, a token
                // repository and appScope from the scope. The else branch additionally needs the
                // session and OAuth APIs.
                28 -> return IdmRepositoryMobileImpl(profileApi = p1.get(),
                sharedSettingsHelper = p1.get(),
                remoteConfigProvider = p1.get(),
                analyticsLogger = p1.get(),
                remoteConfig = p1.get(),
                tokenRepository = p1.get(),
                appScope = p1.get())
                else -> return SessionRepositoryImpl(sessionApi = p1.get(), profileApi = p1.get(), 
             oAuthApi = p1.get(), remoteConfig = p1.get(), sharedSettingsHelper = p1.get( ), 
             analyticsLogger = p1.get(),
             tokenRepository = p1.get(),
             appScope = p1.get(),
             )
            }
    }
}

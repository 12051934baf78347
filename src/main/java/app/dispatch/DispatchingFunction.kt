/*
 * A single function object whose construction index picks what it does with one untyped argument
 * and what it returns. Most indices fill a Koin module with root-scope definitions, covering
 * network APIs, decision classes, coordinators, storage, repositories, analytics and view models;
 * each definition's creation logic is a CoreDefinitions, ServiceDefinitions or
 * ViewModelDefinitions object picked by number. Other indices configure kotlinx JSON builders or
 * class serial descriptors, set a Compose semantics flag, load Coil placeholder images, or convert
 * bytes, regex matches, bylines and session responses. The index is the only state, and every
 * branch except 23 casts p1 to its expected type, so a mismatched argument throws instead of
 * returning.
 */
package app.dispatch

import android.util.Log

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

import coil3.asImage
import coil3.request.ImageRequest
import coil3.util.getDrawableCompat

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.analytics.CovaticEventLogger
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.DeletionCoordinator
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.emailonly.BaseCreateProfileEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.BaseLoginEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.OneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.emailonly.RequestOTPCoordinator
import com.cylara.identity.logic.ShouldForceCompleteProfile
import com.cylara.identity.logic.ShouldShowAddShippingAddress
import com.cylara.identity.logic.ShouldShowCompleteProfile
import com.cylara.identity.logic.ShouldShowCreatePasskeyScreen
import com.cylara.identity.logic.ShouldShowSuccessScreen
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.ConfigurationEventAttributesProvider
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdmMobileStorage
import com.cylara.identity.network.api.AddressApi
import com.cylara.identity.network.api.EmailValidationApi
import com.cylara.identity.network.api.HealthApi
import com.cylara.identity.network.api.MiscAPI
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.SessionApi
import com.cylara.identity.network.api.idm.IdmMobileApi
import com.cylara.identity.network.parser.serialModule
import com.cylara.identity.network.responses.Session
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.repository.AddressRepository
import com.cylara.identity.repository.CrossAppConfigRepository
import com.cylara.identity.repository.EmailOnlyFlowRepository
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.IdmRepositoryMobile
import com.cylara.identity.repository.MiscRepository
import com.cylara.identity.repository.OAuthRepository
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.repository.SessionRepository
import com.cylara.identity.repository.TokenRepository
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.ForgotPasswordViewModel
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.LoginViewModel
import com.cylara.identity.viewmodels.ManageProfileViewModel
import com.cylara.identity.viewmodels.SuccessViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.WhatsIncludedViewModel
import com.cylara.identity.viewmodels.base.PasskeyViewModel
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlySuccessViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel
import com.cylara.news.network.model.Byline
import com.veldato.nbcots.nbcphiladelphia.android.R

import io.ktor.http.auth.HttpAuthHeaderKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

import definitions.CoreDefinitions
import definitions.ServiceDefinitions
import definitions.ViewModelDefinitions
import registration.KoinRegistration

// Several small function bodies merged into one class; the index picks the body to run.
class DispatchingFunction(val index: Int) : (Any?) -> Any? {
    /**
     * The opt-ins cover the experimental testTagsAsResourceId property used by index 19 and the
     * Koin internal API used by the module-building branches.
     */
    @OptIn(ExperimentalComposeUiApi::class, KoinInternalApi::class)
    override fun invoke(p1: Any?): Any? {
        // Every branch returns, and there is no separate error case: any index outside 0 to 28,
        // including a negative one, falls into the final branch and is treated as a phone-number
        // match.
        when (index) {
            // Casts the argument to a regex match, passes it to HttpAuthHeaderKt.a and returns
            // that call's result unchanged.
            0 -> return HttpAuthHeaderKt.a(p1 as MatchResult)
            // Logs the given reason at error level under the AppleWebViewDialog tag and returns
            // Unit. A null reason fails the cast and throws, so nothing is logged.
            1 -> return Unit.also { val reason = p1 as String; Log.e("AppleWebViewDialog", "Error getting Apple token: $reason") }
            // Registers the network API types. Each definition is in the root scope, has no
            // qualifier and no secondary types, and uses Factory kind, so every resolution builds
            // a new instance through the CoreDefinitions object whose number is given.
            2 -> return Unit.also {
                val module = p1 as Module
                val factoryKind = Kind.Factory
                // With the root scope qualifier, each definition can be resolved through the root
                // scope and does not need a child scope to be opened first.
                val rootScope = ScopeRegistry.rootScopeQualifier

                // KoinDefinition pairs the module with the registered instance factory. Its result
                // is thrown away here; only index 7 uses it, to add a bound type.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, IdentityHttpClient::class, null, CoreDefinitions(1), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, HealthApi::class, null, CoreDefinitions(2), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ProfileApi::class, null, CoreDefinitions(3), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, SessionApi::class, null, CoreDefinitions(4), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, EmailValidationApi::class, null, CoreDefinitions(5), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, PasskeyApi::class, null, CoreDefinitions(6), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, AddressApi::class, null, CoreDefinitions(7), factoryKind, emptyList()), module))

                // MiscAPI is registered inline rather than through
                // KoinRegistration.registerFactory. The factory is built first, then
                // indexPrimaryType files it in the module under MiscAPI, which is what lets a
                // request for MiscAPI find it.
                val miscApiFactory = FactoryInstanceFactory(BeanDefinition(rootScope, MiscAPI::class, null, CoreDefinitions(8), factoryKind, emptyList()))
                module.indexPrimaryType(miscApiFactory)
                KoinDefinition(module, miscApiFactory)

                // Definition numbers do not have to follow registration order. OAuthAPI takes
                // CoreDefinitions(0) but is registered after the entries numbered 1 through 8.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, OAuthAPI::class, null, CoreDefinitions(0), factoryKind, emptyList()), module))
            }
            // Registers the Should* decision classes as factories, so each request gets a new
            // instance, and the email validator as a singleton.
            3 -> return Unit.also {
                val module = p1 as Module
                val factoryKind = Kind.Factory
                val rootScope = ScopeRegistry.rootScopeQualifier

                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ShouldShowCompleteProfile::class, null, CoreDefinitions(9), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ShouldShowAddShippingAddress::class, null, CoreDefinitions(10), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ShouldForceCompleteProfile::class, null, CoreDefinitions(11), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ShouldShowSuccessScreen::class, null, CoreDefinitions(12), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ShouldShowCreatePasskeyScreen::class, null, CoreDefinitions(13), factoryKind, emptyList()), module))

                // Singleton kind keeps one EmailValidator, and every request for that type
                // receives the same instance.
                val singletonKind = Kind.Singleton
                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, EmailValidator::class, null, CoreDefinitions(14), singletonKind, emptyList()), module))
            }
            // Registers the coordinators. UserAuthenticationCoordinator is the only singleton in
            // this group, so anything that holds it shares its state; every other coordinator here
            // is rebuilt on each request.
            4 -> return Unit.also {
                val module = p1 as Module
                val singletonKind = Kind.Singleton
                val rootScope = ScopeRegistry.rootScopeQualifier

                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, UserAuthenticationCoordinator::class, null, CoreDefinitions(15), singletonKind, emptyList()), module))

                val factoryKind = Kind.Factory
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CrossAppCoordinator::class, null, CoreDefinitions(16), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, EmailAuthCoordinator::class, null, CoreDefinitions(17), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ThirdPartyAuthCoordinator::class, null, CoreDefinitions(18), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, BaseLoginEmailOnlyCoordinator::class, null, CoreDefinitions(19), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, OneTimeCodeAuthCoordinator::class, null, CoreDefinitions(20), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, RequestOTPCoordinator::class, null, CoreDefinitions(21), factoryKind, emptyList()), module))

                // Registered inline in the same way as MiscAPI: the factory is built, indexed
                // under BaseCreateProfileEmailOnlyCoordinator, and then wrapped.
                val createProfileFactory = FactoryInstanceFactory(BeanDefinition(rootScope, BaseCreateProfileEmailOnlyCoordinator::class, null, CoreDefinitions(22), factoryKind, emptyList()))
                module.indexPrimaryType(createProfileFactory)
                KoinDefinition(module, createProfileFactory)

                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, DeletionCoordinator::class, null, CoreDefinitions(23), factoryKind, emptyList()), module))
            }
            // SharedSettingsHelper is the only definition in this module, and it is a singleton,
            // so one instance is shared.
            5 -> return Unit.also {
                val module = p1 as Module
                val singletonKind = Kind.Singleton
                val rootScope = ScopeRegistry.rootScopeQualifier

                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, SharedSettingsHelper::class, null, CoreDefinitions(24), singletonKind, emptyList()), module))
            }
            // Storage and the mobile API are both singletons, so every consumer that depends on
            // them reaches the same objects.
            6 -> return Unit.also {
                val module = p1 as Module
                val singletonKind = Kind.Singleton
                val rootScope = ScopeRegistry.rootScopeQualifier

                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, IdmMobileStorage::class, null, CoreDefinitions(25), singletonKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, IdmMobileApi::class, null, CoreDefinitions(26), singletonKind, emptyList()), module))
            }
            // Registers the repositories. CrossAppConfigRepository is a singleton, and the rest
            // are factories.
            7 -> return Unit.also {
                val module = p1 as Module
                val singletonKind = Kind.Singleton
                val rootScope = ScopeRegistry.rootScopeQualifier

                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, CrossAppConfigRepository::class, null, CoreDefinitions(27), singletonKind, emptyList()), module))

                val factoryKind = Kind.Factory
                // bind adds IdmRepository as a secondary type, so a request for IdmRepository
                // returns a new IdmRepositoryMobile. Without the bind, only the concrete type
                // could be resolved.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, IdmRepositoryMobile::class, null, CoreDefinitions(28), factoryKind, emptyList()), module)).bind(IdmRepository::class)
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, SessionRepository::class, null, CoreDefinitions(29), factoryKind, emptyList()), module))
                // Numbering goes on in ServiceDefinitions from 0 once CoreDefinitions reaches 29,
                // so the two classes together cover one running sequence of definitions.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, EmailOnlyFlowRepository::class, null, ServiceDefinitions(0), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, PasskeyRepository::class, null, ServiceDefinitions(1), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, AddressRepository::class, null, ServiceDefinitions(2), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, MiscRepository::class, null, ServiceDefinitions(3), factoryKind, emptyList()), module))

                // TokenRepository is registered inline: the factory is built and indexed under its
                // primary type before it is wrapped.
                val tokenRepositoryFactory = FactoryInstanceFactory(BeanDefinition(rootScope, TokenRepository::class, null, ServiceDefinitions(4), factoryKind, emptyList()))
                module.indexPrimaryType(tokenRepositoryFactory)
                KoinDefinition(module, tokenRepositoryFactory)

                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, OAuthRepository::class, null, ServiceDefinitions(5), factoryKind, emptyList()), module))
            }
            // Registers analytics and configuration types, mixing singletons with two factories in
            // the middle.
            8 -> return Unit.also {
                val module = p1 as Module
                val singletonKind = Kind.Singleton
                val rootScope = ScopeRegistry.rootScopeQualifier

                // A CoroutineScope singleton means every class that asks for a CoroutineScope gets
                // this same scope.
                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, CoroutineScope::class, null, ServiceDefinitions(6), singletonKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, AnalyticsDispatcher::class, null, ServiceDefinitions(7), singletonKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, CovaticEventLogger::class, null, ServiceDefinitions(8), singletonKind, emptyList()), module))

                val factoryKind = Kind.Factory
                // RemoteConfigDataSource and ConfigurationEventAttributesProvider are factories,
                // so each consumer gets a new instance while the analytics singletons around them
                // are shared.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, RemoteConfigDataSource::class, null, ServiceDefinitions(9), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ConfigurationEventAttributesProvider::class, null, ServiceDefinitions(10), factoryKind, emptyList()), module))

                KoinDefinition(module, KoinRegistration.registerSingle(BeanDefinition(rootScope, AnalyticsLogger::class, null, ServiceDefinitions(11), singletonKind, emptyList()), module))
            }
            // Registers the view models, all with Factory kind, so each resolution creates a new
            // view model.
            9 -> return Unit.also {
                val module = p1 as Module
                val factoryKind = Kind.Factory
                val rootScope = ScopeRegistry.rootScopeQualifier

                // The definition numbers are out of order: this entry uses 22, the entries that
                // follow run 14 and 16 through 29, then ViewModelDefinitions 0 to 2, and 12, 13
                // and 15 come last. Each view model must stay paired with its own number.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, SimpleEventDispatcherViewModel::class, null, ServiceDefinitions(22), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, SuccessViewModel::class, null, ServiceDefinitions(14), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, LoginViewModel::class, null, ServiceDefinitions(16), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, LoginCrossAppViewModel::class, null, ServiceDefinitions(17), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, LoginEmailOnlyViewModel::class, null, ServiceDefinitions(18), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, OneTimeCodeAuthViewModel::class, null, ServiceDefinitions(19), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CreateProfileOptionsViewModel::class, null, ServiceDefinitions(20), factoryKind, emptyList()), module))

                // ManageProfileViewModel is registered inline: the factory is built and indexed
                // under its type before it is wrapped.
                val manageProfileFactory = FactoryInstanceFactory(BeanDefinition(rootScope, ManageProfileViewModel::class, null, ServiceDefinitions(21), factoryKind, emptyList()))
                module.indexPrimaryType(manageProfileFactory)
                KoinDefinition(module, manageProfileFactory)

                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, AddShippingAddressViewModel::class, null, ServiceDefinitions(23), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CreateProfileFirstPartyViewModel::class, null, ServiceDefinitions(24), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CreateProfileEmailOnlyViewModel::class, null, ServiceDefinitions(25), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CreateProfileEmailOnlySuccessViewModel::class, null, ServiceDefinitions(26), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CreateProfileThirdPartyViewModel::class, null, ServiceDefinitions(27), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, UpdateProfileViewModel::class, null, ServiceDefinitions(28), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, LoginPasswordlessForkViewModel::class, null, ServiceDefinitions(29), factoryKind, emptyList()), module))
                // ServiceDefinitions stops at 29, so the next view models take
                // ViewModelDefinitions from 0.
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, CreatePasskeyViewModel::class, null, ViewModelDefinitions(0), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, UpdatePasswordWithTokenViewModel::class, null, ViewModelDefinitions(1), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, UpdatePasswordWithPasswordViewModel::class, null, ViewModelDefinitions(2), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, WhatsIncludedViewModel::class, null, ServiceDefinitions(12), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, ForgotPasswordViewModel::class, null, ServiceDefinitions(13), factoryKind, emptyList()), module))
                KoinDefinition(module, KoinRegistration.registerFactory(BeanDefinition(rootScope, PasskeyViewModel::class, null, ServiceDefinitions(15), factoryKind, emptyList()), module))
            }
            // Sets two flags on the JSON builder and leaves the other options at their defaults.
            // Index 11 sets these same two plus more, and index 26 sets only c.
            10 -> return Unit.also {
                val builder = p1 as JsonBuilder
                builder.e = true
                builder.c = true
            }
            // Sets the same two flags as index 10, and also sets a and installs the serializers
            // module.
            11 -> return Unit.also {
                val builder = p1 as JsonBuilder
                builder.e = true
                builder.c = true
                // Installs serialModule, so a Json built from this configuration can use the
                // serializers that module registers. The configurations from indices 10, 12 and 26
                // do not have them.
                builder.serializersModule = serialModule
                builder.a = true
            }
            // Changes only b, setting it to false; every other option stays at the builder's
            // default.
            12 -> return Unit.also {
                val builder = p1 as JsonBuilder
                builder.b = false
            }
            // Gives the signed decimal form of the byte, so 0x0F gives "15" and 0xFF gives "-1".
            // Index 28 gives hex instead.
            13 -> return (p1 as Byte).toString()
            14 -> return (p1 as Byte).toString()
            15 -> return (p1 as Byte).toString()
            // Describes a class with three elements in order: field (string), visible (boolean)
            // and required (boolean). They take element indices 0, 1 and 2, none is marked
            // optional, and none has annotations.
            16 -> return Unit.also {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("field", String.serializer().descriptor, emptyList(), false)
                // The boolean descriptor is fetched once and reused for both boolean elements.
                val booleanDescriptor = Boolean.serializer().descriptor
                builder.element("visible", booleanDescriptor, emptyList(), false)
                builder.element("required", booleanDescriptor, emptyList(), false)
            }
            // Describes a class with four string elements in order: buttonTitle, description,
            // title and url, at indices 0 to 3. None is optional and none has annotations.
            17 -> return Unit.also {
                val builder = p1 as ClassSerialDescriptorBuilder
                val stringDescriptor = String.serializer().descriptor
                builder.element("buttonTitle", stringDescriptor, emptyList(), false)
                builder.element("description", stringDescriptor, emptyList(), false)
                builder.element("title", stringDescriptor, emptyList(), false)
                builder.element("url", stringDescriptor, emptyList(), false)
            }
            // Returns the whole matched text, which is group 0, and ignores any capture groups.
            18 -> return (p1 as MatchResult).value
            // With testTagsAsResourceId set to true, the receiver exposes its testTag values as
            // resource ids in the accessibility tree, so UI test tools can find the nodes.
            19 -> return Unit.also {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
            }
            // True only for a non-null string that has at least one non-whitespace character. For
            // example, null, "" and "  " give false, while " a" gives true.
            20 -> return !(p1 as String?).isNullOrBlank()
            // Returns the byline's name, or an empty string when the name is null, so the caller
            // always gets a non-null string. Index 22 does the same.
            21 -> return (p1 as Byline).name ?: ""
            22 -> return (p1 as Byline).name ?: ""
            // Places nothing.
            23 -> return Unit
            // Loads the placeholder drawable from the request's own context on each call and wraps
            // it as a Coil image. Index 25 does the same.
            24 -> return (p1 as ImageRequest).context.getDrawableCompat(R.drawable.placeholder).asImage()
            25 -> return (p1 as ImageRequest).context.getDrawableCompat(R.drawable.placeholder).asImage()
            // Sets only the c flag, leaving out the other settings that index 11 makes.
            26 -> return Unit.also {
                val builder = p1 as JsonBuilder
                builder.c = true
            }
            // Builds a Session from the response's token and the id of the response's profile.
            27 -> {
                val response = p1 as SessionResponse
                return Session(response.token, response.profile.id)
            }
            // Two-digit hex form of a byte.
            28 -> {
                // Masking with 0xff turns the signed byte into the range 0 to 255 before
                // formatting, so byte -1 becomes 255 and then "ff". Without the mask, toString(16)
                // would give "-1".
                val hex = ((p1 as Byte).toInt() and 0xff).toString(16)
                // Adding a leading zero and keeping the last two characters pads single digits and
                // leaves two-digit values as they are. For example, 0x0A gives "a", then "0a",
                // then "0a", and 0xFF gives "0ff", then "ff". The digits are lowercase.
                val padded = "0$hex"
                return padded.substring(padded.length - 2)
            }
            // Formats phone number groups as "(area) prefix-line".
            else -> {
                // Reached by index 29 and by every other index not listed above.
                val result = p1 as MatchResult
                val builder = StringBuilder()
                // Only groups 1 to 3 produce output. Group 0, the whole match, and any groups
                // after 3 are skipped.
                result.groupValues.forEachIndexed { groupIndex, group ->
                    if (!group.isBlank()) {
                        when (groupIndex) {
                            1 -> builder.append("($group)")
                            2 -> builder.append(" $group")
                            3 -> builder.append("-$group")
                        }
                    }
                }
                // The StringBuilder itself is returned, not a String, so the caller receives a
                // mutable CharSequence.
                return builder
            }
        }
    }
}

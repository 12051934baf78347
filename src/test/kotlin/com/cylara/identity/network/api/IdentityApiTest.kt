/*
 * Tests the identity service client in two ways: against a stub identity server, and against a
 * transport that only records what it is sent. The live test takes one new account through
 * sign-up, one-time-code sign-in, setting a password, password sign-in, token validation and
 * logout. Each step feeds the next: the profile id, the one-time code and the session tokens come
 * from earlier responses. The stub server prints the one-time code to standard output, where
 * printedCode reads it. The passkey and preferences tests hand Recorder to the API classes and
 * check only the path or body those classes built.
 */
package com.cylara.identity.network.api

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import co.touchlab.kermit.Logger
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.ext.toNetworkResult
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHeadersBuilder
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.KtorHttpClient
import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.responses.IdmServerErrorType
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.StubServers
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class IdentityApiTest {

    /**
     * The identity stub is started only for its side effect; its result is dropped, and the config
     * is built for Environment.Prod.
     */
    private val config = StubServers.startIdentity().let { IdentityApiConfig(Environment.Prod) }
    private val client = KtorHttpClient(Logger.withTag("test"), OkHttp.create(), LogLevel.NONE, false)
    private val sessionApi = SessionApiImpl(client, config)
    private val profileApi = ProfileApiImpl(client, config)
    /**
     * Default overrides, passed unchanged to every session call below.
     */
    private val none = RequestOverrides()

    /** The one-time code the service prints to its log when [block] requests one. */
    private fun printedCode(block: () -> Unit): String {
        val out = System.out
        val captured = ByteArrayOutputStream()
        System.setOut(PrintStream(captured, true))
        try { block() } finally { System.setOut(out) }
        return Regex("one-time code for \\S+: (\\d{6})").find(captured.toString())!!.groupValues[1]
    }

    /** A transport that keeps the path and body of the request it is given, and answers no body. */
    private class Recorder : IdentityHttpClient {
        /**
         * Both start empty and each call overwrites them, so they hold the last request's values.
         */
        var path = ""
        var body = ""
        override suspend fun request(url: String, block: IdentityRequestBuilder.() -> Unit): IdentityHttpResponse {
            // Method, headers and form body are ignored; only the text body and encoded path are
            // kept. The response is always 200 "OK" with no body and no headers.
            object : IdentityRequestBuilder {
                override fun setMethod(method: HttpMethod) {}
                override fun headersBuilder() = object : IdentityHeadersBuilder { override fun append(name: String, value: String) {} }
                override fun setTextBody(value: String) { body = value }
                override fun setFormBody(keyValuePairs: List<Pair<String, String>>) {}
                override fun appendEncodedPath(encodedPath: String) { path = encodedPath }
            }.block()
            return IdentityHttpResponse(200, "OK", null, LinkedHashMap())
        }
    }

    /**
     * Converts this package's NetworkResult.Error to the network package's form for the given
     * sign-in type. The cast throws if the conversion does not give an Error.
     */
    private fun serverErrorType(result: NetworkResult.Error, signInType: SignInType) =
        (result.error.toNetworkResult(signInType) as com.cylara.identity.network.NetworkResult.Error).error.serverErrorType

    @Test
    fun signUpThenOneTimeCodeAndPasswordSignInThenSignOut() = runBlocking {
        // The time stamp makes the address new on each run, so sign-up never meets an account left
        // by an earlier run.
        val email = "reader${System.nanoTime()}@example.com"
        val data = FirstPartyRegistrationData("Ada", "Reader", null, null, null, null, null, "19103", null)
        val created = profileApi.createWithEmail("", email, data).getOrThrow()
        assertEquals(email, created.profile.email)
        assertEquals("Ada", created.profile.firstName)

        // printedCode takes a plain block, so the suspending call is wrapped in its own
        // runBlocking.
        val code = printedCode { runBlocking { sessionApi.requestOneTimeCode(email, OTCReason.LOGIN, none).getOrThrow() } }
        // The wrong code always differs from the real one: "000000" is used unless that is the
        // code, in which case "111111" is used.
        val badCode = sessionApi.verifyOneTimeCode(email, "000000".takeIf { it != code } ?: "111111", OTCReason.LOGIN, none) as NetworkResult.Error
        assertTrue(serverErrorType(badCode, SignInType.EMAIL_ONLY) is IdmServerErrorType.AuthenticationFailedOneTimeCode)
        // The real code is sent after the failed attempt, so a failed attempt must not stop a
        // later correct one.
        val otpSession = sessionApi.verifyOneTimeCode(email, code, OTCReason.LOGIN, none).getOrThrow()
        assertEquals(created.profile._id, otpSession.profile._id)

        // The session from the one-time code authorizes setting the password that the next sign-in
        // uses.
        profileApi.updatePassword(otpSession.session.token, created.profile._id, "", "Secret123!", "Secret123!").getOrThrow()
        val session = sessionApi.getSession(email, "Secret123!", none).getOrThrow()
        assertEquals(email, session.profile.email)

        val wrong = sessionApi.getSession(email, "nope", none) as NetworkResult.Error
        // With SignInType.EMAIL, a wrong password maps to AuthenticationFailed.
        assertEquals(IdmServerErrorType.AuthenticationFailed, serverErrorType(wrong, SignInType.EMAIL))

        assertTrue(sessionApi.validate(session.session.token, none) is NetworkResult.Success)
        sessionApi.logout(session.session.token, none).getOrThrow()
        // After logout, the same token fails validation with an ApiException carrying 401.
        assertEquals(401, ((sessionApi.validate(session.session.token, none) as NetworkResult.Error).error as ApiException).code)
    }

    @Test
    fun passkeyDeleteTargetsTheGivenDevice() = runBlocking {
        val recorder = Recorder()
        PasskeyApiImpl(recorder, config).delete("device-1")
        // Only the device id varies in the encoded path.
        assertEquals("api/webauthn/devices/device-1", recorder.path)
    }

    @Test
    fun passkeyRenameSendsTheNewName() = runBlocking {
        val recorder = Recorder()
        PasskeyApiImpl(recorder, config).rename("device-1", "Work phone")
        // The rename body is exactly this JSON, with no other fields.
        assertEquals("""{"deviceName":"Work phone"}""", recorder.body)
    }

    @Test
    fun filterOptionsSendsItsQueryVariables() = runBlocking {
        val recorder = Recorder()
        PreferencesAPIImpl(recorder, config).filterOptions("topics", listOf("interests"), "news")
        // The request body is GraphQL-style JSON; only its variables object is checked.
        val variables = Json.parseToJsonElement(recorder.body).jsonObject["variables"]!!.jsonObject
        // The locale entry is removed before comparing because its value is not checked. Removing
        // a key keeps the order of the rest, so the test also depends on key, steps and q being
        // sent in this order.
        assertEquals("""{"key":"topics","steps":["interests"],"q":"news"}""", JsonObject(variables - "locale").toString())
    }
}

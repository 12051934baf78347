package start

import stubs.identity.IdentityServer
import stubs.server.ContentServer
import java.io.File

/**
 * Starts the local stand-in servers once per test JVM (Robolectric loads this class again in each
 * sandbox, so what is running is kept in system properties): the content server on the port the
 * app's base_url names, the sign-in service on a free port.
 */
object StubServers {

    @Synchronized
    fun start() {
        // The property outlives each sandbox's copy of this object, so only the first call in a
        // JVM starts the servers.
        if (System.getProperty("stubs.server.url") != null) return
        val strings = File("../src/main/res/values/strings_app.xml").readText()
        // The content server must take base_url's own port; no match throws here.
        val baseUrl = Regex("name=\"base_url\">([^<]+)<").find(strings)!!.groupValues[1]
        System.setProperty("stubs.server.url", ContentServer.start(java.net.URI(baseUrl).port).baseUrl())
        startIdentity()
    }

    /** The sign-in service stand-in; the identity Environment reads its URL from this property. */
    @Synchronized
    fun startIdentity(): String =
        System.getProperty("identity.server.url")
            ?: IdentityServer.start(0).url().also { System.setProperty("identity.server.url", it) }
}

package start

import stubs.identity.IdentityServer
import stubs.server.ContentServer
import java.io.File

/** Starts the local stand-in servers once per test JVM, on the port the app's base_url names. */
object StubServers {
    private var content: ContentServer? = null
    private var identity: IdentityServer? = null

    @Synchronized
    fun start() {
        if (content != null) return
        val strings = File("../src/main/res/values/strings_app.xml").readText()
        val baseUrl = Regex("name=\"base_url\">([^<]+)<").find(strings)!!.groupValues[1]
        content = ContentServer.start(java.net.URI(baseUrl).port)
        startIdentity()
    }

    /** The sign-in service stand-in on a free port; the identity Environment reads its URL from this property. */
    @Synchronized
    fun startIdentity(): String {
        val server = identity ?: IdentityServer.start(0).also { identity = it }
        System.setProperty("identity.server.url", server.url())
        return server.url()
    }
}

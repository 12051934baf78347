package com.cylara.identity.sdk_shared_ui_components.generated.resources

/**
 * The shared UI module's resource accessor that the Compose resources build step generates: files
 * are read from the class path under composeResources/<this package>/.
 */
object Res {
    suspend fun readBytes(path: String): ByteArray {
        // path is relative to the package folder, with no leading slash, as class loader resource
        // names have none.
        val name = "composeResources/com.cylara.identity.sdk_shared_ui_components.generated.resources/$path"
        val stream = Res::class.java.classLoader?.getResourceAsStream(name)
            ?: throw IllegalStateException("Missing resource $name")
        // use closes the stream even when reading throws.
        return stream.use { it.readBytes() }
    }
}

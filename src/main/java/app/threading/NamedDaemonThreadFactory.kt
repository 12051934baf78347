/*
 * Creates threads that all share one name and the daemon flag given at construction.
 */
package app.threading

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, name).also { it.isDaemon = daemon }
}

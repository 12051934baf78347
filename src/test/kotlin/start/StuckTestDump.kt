package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener for the test run: a test still running after ten minutes is stuck (the longest take about one),
 * so the stacks of Robolectric's main threads go to the output, where CI shows them, and the run ends there.
 */
class StuckTestDump : RunListener() {
    @Volatile private var started = 0L
    @Volatile private var test: Description? = null

    init {
        // A daemon thread, so it never keeps the JVM alive after the last test.
        Thread {
            while (true) {
                Thread.sleep(30_000)
                // 600_000_000_000 ns is ten minutes; checked every 30 s, a stuck test is reported
                // between 10 and 10.5 minutes after it started.
                if (test != null && System.nanoTime() - started > 600_000_000_000L) {
                    System.err.println(buildString {
                        append("Stuck for ten minutes: $test")
                        Thread.getAllStackTraces().filterKeys { it.name.endsWith("Main Thread") }.forEach { (thread, stack) ->
                            append("\n${thread.name}")
                            stack.forEach { append("\n\tat $it") }
                        }
                    })
                    Thread.sleep(5_000) // for the output to reach Maven
                    // halt ends the JVM without running shutdown hooks.
                    Runtime.getRuntime().halt(1)
                }
            }
        }.apply { isDaemon = true }.start()
    }

    override fun testStarted(description: Description) {
        started = System.nanoTime()
        test = description
    }

    override fun testFinished(description: Description) {
        test = null
    }
}

// Stand-in for Airship core's (com.urbanairship.android:urbanairship-core) Predicate and
// CancelableOperation, which the registry does not serve: an operation that is done or cancelled.
package com.urbanairship

fun interface Predicate<T> {
    fun apply(value: T): Boolean
}

class CancelableOperation {
    var isDone = false
        private set
    var isCancelled = false
        private set

    fun cancel(): Boolean {
        if (isDone) return false
        isCancelled = true
        isDone = true
        return true
    }

    internal fun done() {
        isDone = true
    }
}

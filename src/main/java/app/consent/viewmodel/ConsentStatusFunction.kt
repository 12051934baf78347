/*
 * Wraps a function reference bound to a RetryListener, forwarding an SDK id to the SDK's
 * consent-status lookup; a null sdk throws.
 */
package app.consent.viewmodel

import kotlin.jvm.internal.FunctionReferenceImpl

class ConsentStatusFunction(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<String, Any?> {

    override fun invoke(id: String): Any? {
        return ((receiver as RetryListener).sdk!!).getConsentStatusForSDKId(id)
    }
}

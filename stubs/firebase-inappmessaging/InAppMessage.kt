// Stand-in for Firebase In-App Messaging's message model (com.google.firebase.inappmessaging.model),
// which the registry does not serve.
package com.google.firebase.inappmessaging.model

open class InAppMessage(val campaignId: String?, val campaignName: String?)

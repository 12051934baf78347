package com.cylara.news.firebase.inAppMessage

/**
 * The texts of an in-app campaign card as its layout (layout_firebase_inapp_card) shows them: a
 * headline and body, and the labels of its two buttons; an empty text hides its view.
 */
class Card(
    @JvmField val headline: String,
    @JvmField val body: String,
    @JvmField val startLabel: String,
    @JvmField val endLabel: String,
)

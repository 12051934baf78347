/*
 * Dispatches a view click to one of three behaviours selected by `kind`, with `first`, `second`
 * and `third` cast to whatever that behaviour needs. Kind 0 records the tap in analytics and then
 * opens the consent SDK's preference center over the fragment's activity; any exception from that
 * launch is logged instead of propagating. The other two branches fill a `Bundle` from an adapter
 * and from the clicked row holder's position, and then show dialog `m` through `J` with the
 * activity's fragment manager. Both dialog branches do nothing while the dialog is already added.
 * They differ in the array key, the adapter fields read, the title colour and the fragment tag.
 */
package com.cylara.news.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.home.databinding.SettingsFragmentBinding
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import timber.log.Timber
import app.consent.vendor.k_2
import app.ui.vendorfilter.m

/**
 * Click listener shared by several call sites; [kind] selects the behaviour.
 */
class SettingsClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // `third` is cast before the analytics call, so a wrong SDK argument throws before
                // anything is tracked.
                val sdk = third as OTPublishersHeadlessSDK
                val fragment = first as SettingsFragment
                val manager = fragment.analyticsManager
                val label = (second as SettingsFragmentBinding).preferenceCenterTitle.text.toString()
                manager.trackEvent(ContentType.SETTINGS, null, label, null)
                // `requireActivity` throws if the fragment is detached, and the
                // `AppCompatActivity` cast throws for other hosts; the catch below handles both.
                try {
                    val activity = fragment.requireActivity()
                    // `setupUI` receives the activity first, and `showPreferenceCenterUI` then
                    // receives the same activity.
                    sdk.setupUI(activity as AppCompatActivity, 1)
                    sdk.showPreferenceCenterUI(fragment.requireActivity())
                } catch (e: Exception) {
                    Timber.a.f(e, "Error launching one trust preference center")
                }
            }
            1 -> {
                val adapter = first as k_2
                val dialog = second as m
                // Open the option dialog only once
                if (!dialog.isAdded) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("CUSTOM_PREF_ARRAY", adapter.r)
                    bundle.putString("ITEM_LABEL", adapter.h)
                    bundle.putString("ITEM_DESC", adapter.g)
                    // The position comes from calling `c()` on the row holder passed as `third`.
                    bundle.putInt("ITEM_POSITION", (third as k_2.a_2).c())
                    bundle.putString("DESC_TEXT_COLOR", adapter.e)
                    // This branch always sends a null title colour, while the other branch reuses
                    // the description colour.
                    bundle.putString("TITLE_TEXT_COLOR", null)
                    bundle.putBoolean("PURPOSE_TOGGLE_STATE", adapter.w)
                    dialog.arguments = bundle
                    // `s0` is set on the dialog from the adapter, next to the arguments, before
                    // the dialog is shown.
                    dialog.s0 = adapter.i
                    // Throws `ClassCastException` if the adapter's context field is not a
                    // `FragmentActivity`.
                    val activity = adapter.f_2 as FragmentActivity
                    dialog.J(activity.supportFragmentManager, "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG")
                }
            }
            else -> {
                // This branch runs for every `kind` other than 0 and 1.
                val adapter = first as a.a.a.a.b.f.m
                val dialog = second as m
                if (!dialog.isAdded) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("TOPIC_PREF_ARRAY", adapter.h)
                    bundle.putString("ITEM_LABEL", adapter.g)
                    bundle.putString("ITEM_DESC", adapter.f_2)
                    bundle.putInt("ITEM_POSITION", (third as a.a.a.a.b.f.m.a_2).c())
                    val textColor = adapter.d_2
                    bundle.putString("DESC_TEXT_COLOR", textColor)
                    // The same colour string is used for both the description and the title.
                    bundle.putString("TITLE_TEXT_COLOR", textColor)
                    bundle.putBoolean("PURPOSE_TOGGLE_STATE", adapter.w)
                    dialog.arguments = bundle
                    dialog.s0 = adapter.r
                    val activity = adapter.e as FragmentActivity
                    // The tag differs from kind 1's tag, so the two dialogs are registered under
                    // separate names in the fragment manager.
                    dialog.J(activity.supportFragmentManager, "OT_CONSENT_PREF_FRAGMENT_TAG")
                }
            }
        }
    }
}

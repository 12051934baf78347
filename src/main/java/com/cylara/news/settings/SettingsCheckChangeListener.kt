/*
 * Routes a compound button's checked-change event to one of seven behaviours chosen by the `kind`
 * fixed at construction, with `first` and `second` holding the objects that behaviour casts and
 * works on. Kind 0 saves the settings toggle and reports it to analytics. Kinds 1 to 4 pass the
 * item's `a` and the new state to a callback on the holder and then update the holder. Kind 5 and
 * every other kind hand the state and the list data to a fragment method. If the arguments do not
 * match the `kind`, the first cast throws `ClassCastException` before any side effect.
 */
package com.cylara.news.settings

import android.widget.CompoundButton
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.home.databinding.SettingsFragmentBinding
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import app.consent.tcf.u
import a.a.a.a.b.a.i_2
import a.a.a.a.b.a.k_2
import app.consent.vendor.n
import app.consent.vendor.s
import app.consent.vendor.t

/**
 * Checked-change listener shared by several call sites; [kind] selects the behaviour.
 */
class SettingsCheckChangeListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = first as SettingsFragment
                // The Boolean is stored as an int, 1 when checked and 0 when not.
                fragment.preferenceStorage.setPreference(if (isChecked) 1 else 0)
                val manager = fragment.analyticsManager
                // The label is read from the binding's `toggleTitle` on each change, so analytics
                // records the title as it is shown at that moment.
                val label = (second as SettingsFragmentBinding).toggleTitle.text.toString()
                manager.trackEvent(ContentType.SETTINGS, null, label, null)
            }
            1 -> {
                val holder = first as a.a.a.a.b.f.f.a_2
                val item = second as a.a.a.a.b.a.f
                holder.m0.invoke(item.a, isChecked)
                val toggle = holder.V.g
                val colors = holder.W
                // The `colors` field `g` is used when checked and `h` when unchecked; it is passed
                // along with `i` for the toggle.
                val trackColor = if (isChecked) colors.g else colors.h
                u.o(toggle, colors.i, trackColor)
            }
            2 -> {
                // Kinds 2 to 4 do the same thing for three holder types; only the cast type and
                // the callback field (`Y` or `Z`) differ.
                val holder = first as n.a_2
                val item = second as i_2
                holder.Y.invoke(item.a, isChecked)
                holder.s(isChecked)
            }
            3 -> {
                val holder = first as s.a_2
                val item = second as i_2
                holder.Z.invoke(item.a, isChecked)
                holder.s(isChecked)
            }
            4 -> {
                val holder = first as t.a_2
                val item = second as i_2
                holder.Y.invoke(item.a, isChecked)
                holder.s(isChecked)
            }
            5 -> {
                val fragment = first as a.a.a.a.b.h.h_2
                val sdkListData = second as a.a.a.a.b.a.h_2
                fragment.M(isChecked, sdkListData)
            }
            else -> {
                // This branch runs for any `kind` that is not 0 to 5, including negative values.
                val fragment = first as a.a.a.a.b.h.n
                val vendorListData = second as k_2
                // The new state is logged at level 3 before the fragment receives it.
                OTLogger.a(3, "OneTrust", "onCreateViewSetOnCheckedChangeListener $isChecked")
                fragment.Q(isChecked, vendorListData)
            }
        }
    }
}
